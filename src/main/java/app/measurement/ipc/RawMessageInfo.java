/*
 * Message metadata decoded from an info string. The constructor packs a flags integer from the
 * string's leading chars, and getSyntax and isMessageSet test bits of it. The schema and object
 * array are kept exactly as passed in.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzlr;

public final class RawMessageInfo implements MessageInfo {
    public final Schema schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(Schema schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        char c = info.charAt(0);
        if (c < '\ud800') {
            this.flags = c;
            return;
        }
        // The flags span several chars: each char >= 0xD800 carries 13 more bits.
        int result = c & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int nextIndex = index + 1;
            char c2 = info.charAt(index);
            if (c2 < '\ud800') {
                // The first char below 0xD800 ends the loop and supplies the highest bits. For
                // example, chars 0xD801 then 0x0002 give 6145 | (2 << 13) = 22529. If every char
                // is at or above 0xD800, charAt runs past the end and throws.
                this.flags = result | (c2 << shift);
                return;
            }
            result |= (c2 & 8191) << shift;
            shift += 13;
            index = nextIndex;
        }
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    @Override
    public final zzlr getSyntax() {
        // Bit 1 is tested before bit 4, so flags 5 give PROTO2. Flags 4 give EDITIONS, and flags 0
        // or 2 give PROTO3.
        if ((this.flags & 1) != 0) {
            return zzlr.PROTO2;
        }
        if ((this.flags & 4) == 4) {
            return zzlr.EDITIONS;
        }
        return zzlr.PROTO3;
    }

    @Override
    public final boolean isMessageSet() {
        // Bit 2 is read independently of the syntax bits.
        return (this.flags & 2) == 2;
    }

    @Override
    public final Schema getSchema() {
        return this.schema;
    }
}
