/*
 * Factory that turns a serialized key message into a PrimitiveKeyImpl, built from the value that
 * key.sah().zzA() returns.
 */
package app.ads;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory extends KeyFactory {
    public PrimitiveFactory(Class primitiveClass) {
        super(primitiveClass);
    }

    @Override
    public final Object create(ByteSerializableMessage byteString)
            throws GeneralSecurityException {
        // The incoming message must be an a0_2; any other type fails the cast.
        com.google.android.gms.internal.ads.a0_2 key = (com.google.android.gms.internal.ads.a0_2) byteString;
        return new PrimitiveKeyImpl(key.sah().zzA());
    }
}
