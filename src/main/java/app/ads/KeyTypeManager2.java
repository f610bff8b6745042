/*
 * Base for key managers tied to one primitive class. Subclasses validate keys, parse them from a
 * zzgoe value and derive them from a key format, while metadata defaults to an empty immutable
 * map.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoe;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class KeyTypeManager2 {
    public final Class primitiveClass;

    public KeyTypeManager2(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    public Map getMetadata() {
        return Collections.emptyMap();
    }

    /**
     * Signals an invalid key by throwing GeneralSecurityException.
     */
    public abstract void validateKey(ByteSerializableMessage key) throws GeneralSecurityException;

    public abstract ByteSerializableMessage parseKey(zzgoe serializedKey);

    public abstract ByteSerializableMessage deriveKey(ByteSerializableMessage keyFormat);
}
