/*
 * Key type manager that creates, parses and validates keys for an r_2 format. createKey copies the
 * format's wre() value into a new q_2, fills it with O0I() random bytes and sets its format field
 * to 0. validateKey checks that size and then checks the params against the held
 * SymmetricKeyManager.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgoe;

import java.security.GeneralSecurityException;

public final class SymmetricKeyFactory extends KeyTypeManager2 {
    public final SymmetricKeyManager keyFormat;

    public SymmetricKeyFactory(SymmetricKeyManager keyFormat, Class cls) {
        super(cls);
        this.keyFormat = keyFormat;
    }

    public static final com.google.android.gms.internal.ads.q_2 createKey(com.google.android.gms.internal.ads.r_2 format) {
        AdSignalProtoBuilder builder = com.google.android.gms.internal.ads.q_2.Ohw();
        builder.setSignal(format.wre());
        // The number of random bytes comes straight from the format; createKey does not check it.
        byte[] keyBytes = SecureRandomBytes.randomBytes(format.O0I());
        // The whole byte array, from offset 0 to its length, becomes the key material.
        builder.setSignalSource(zzgoe.zzv(keyBytes, 0, keyBytes.length));
        builder.setFormat(0);
        return (com.google.android.gms.internal.ads.q_2) builder.build();
    }

    @Override // app.ads.KeyTypeManager2
    public final ByteSerializableMessage createKeyFromFormat(ByteSerializableMessage format) {
        // Casts to r_2, so a message of any other type throws ClassCastException.
        return createKey((com.google.android.gms.internal.ads.r_2) format);
    }

    @Override // app.ads.KeyTypeManager2
    public final ByteSerializableMessage parseKey(zzgoe key) {
        // Parses the bytes as an r_2 format using an empty extension registry.
        return com.google.android.gms.internal.ads.r_2.sah(key, ProtoExtensions.emptyRegistry());
    }

    @Override // app.ads.KeyTypeManager2
    public final void validateKeyFormat(ByteSerializableMessage key) throws GeneralSecurityException {
        validateKey((com.google.android.gms.internal.ads.r_2) key);
    }

    public final void validateKey(com.google.android.gms.internal.ads.r_2 format) throws GeneralSecurityException {
        // The size is checked before the params, so an invalid size is the first failure reported.
        KeySizeValidator.validate(format.O0I());
        SymmetricKeyManager.checkParams(this.keyFormat, format.wre());
    }
}
