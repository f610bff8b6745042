/*
 * Renders the bytes of a zzij, read through a ByteArraySource, as a printable escaped string:
 * backslash, both quote characters and the common control characters get short backslash escapes,
 * printable ASCII from 32 to 126 is copied, and every other byte becomes a backslash and three
 * octal digits.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzij;

public abstract class BytesEscaper {
    public static String escape(zzij data) {
        ByteIndexed indexed = new ByteArraySource(data);
        // The size is only an initial capacity, since escapes make the output longer.
        StringBuilder sb = new StringBuilder(indexed.size());
        for (int i = 0; i < indexed.size(); i++) {
            byte b = indexed.byteAt(i);
            switch (b) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case 7:
                    sb.append("\\a");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case 11:
                    sb.append("\\v");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                default:
                    if (b >= 32 && b <= 126) {
                        sb.append((char) b);
                        break;
                    } else {
                        // Non-printable bytes become three-digit octal escapes
                        sb.append('\\');
                        // The byte is sign-extended to int, but the masks keep only its eight
                        // bits: byte -1 gives digits 3, 7, 7, so "\377", and byte 31 gives "\037".
                        sb.append((char) (((b >>> 6) & 3) + 48));
                        sb.append((char) (((b >>> 3) & 7) + 48));
                        sb.append((char) ((b & 7) + 48));
                        break;
                    }
            }
        }
        return sb.toString();
    }
}
