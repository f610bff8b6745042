/*
 * Registers Tink AEAD key managers and their serializations once, when the class loads. The static
 * block constructs each key type, builds one registry, points all three fields at it and then
 * calls registerAll. registerAll registers the AEAD wrapper and MAC config, then AES-CTR-HMAC and
 * AES-GCM; in FIPS-only mode it stops there. Otherwise it goes on to add EAX, GCM-SIV,
 * ChaCha20-Poly1305, both KMS types and XChaCha20-Poly1305.
 */
package app.ads;

import java.security.GeneralSecurityException;

public abstract class TinkConfigRegistrar {
    public static final com.google.android.gms.internal.ads.t0_2 registry;
    /**
     * registry, registryAlias and registryFallback all refer to the same instance.
     */
    public static final com.google.android.gms.internal.ads.t0_2 registryAlias;
    public static final com.google.android.gms.internal.ads.t0_2 registryFallback;

    static {
        // Each key type is constructed and discarded before the registry is built.
        new AesCtrHmacAeadKeyType();
        new AesGcmKeyType();
        new AesGcmSivKeyType();
        new AesEaxKeyType();
        new KmsAeadKeyType();
        new KmsEnvelopeAeadKeyType();
        new ChaCha20Poly1305KeyType();
        new XChaCha20Poly1305KeyType();
        registry = com.google.android.gms.internal.ads.t0_2.Ohw();
        registryAlias = registry;
        registryFallback = registryAlias;
        try {
            registerAll();
        } catch (GeneralSecurityException e) {
            // A registration failure becomes ExceptionInInitializerError, so later uses of this
            // class fail instead of running without registrations.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerAll() throws GeneralSecurityException {
        // The wrapper and MAC configuration are registered before any key manager.
        AeadWrapperRegistrar.register();
        MacConfigRegistrar.register();
        KeyRegistry.registerKeyManager(new AesCtrHmacAeadKeyType(), true);
        KeyTypeId typeId = AesCtrHmacAeadSerialization.TYPE_ID;
        AesCtrHmacAeadSerialization.register(SerializationRegistry.globalInstance());
        KeyRegistry.registerKeyManager(new AesGcmKeyType(), true);
        KeyTypeId typeId2 = AesGcmSerialization.TYPE_ID;
        AesGcmSerialization.register(SerializationRegistry.globalInstance());
        // Only the key types above are registered in FIPS-only mode
        if (FipsUtil.useOnlyFips()) {
            return;
        }
        KeyRegistry.registerKeyManager(new AesEaxKeyType(), true);
        KeyTypeId typeId3 = AesEaxSerialization.TYPE_ID;
        AesEaxSerialization.register(SerializationRegistry.globalInstance());
        // GCM-SIV registers through its own static method rather than through KeyRegistry.
        AesGcmSivKeyType.register(true);
        KeyRegistry.registerKeyManager(new ChaCha20Poly1305KeyType(), true);
        KeyTypeId typeId4 = ChaCha20Poly1305Serialization.TYPE_ID;
        ChaCha20Poly1305Serialization.register(SerializationRegistry.globalInstance());
        // Both KMS key types register a manager without a serialization step.
        KeyRegistry.registerKeyManager(new KmsAeadKeyType(), true);
        KeyRegistry.registerKeyManager(new KmsEnvelopeAeadKeyType(), true);
        KeyRegistry.registerKeyManager(new XChaCha20Poly1305KeyType(), true);
        KeyTypeId typeId5 = XChaCha20Poly1305Serialization.TYPE_ID;
        XChaCha20Poly1305Serialization.register(SerializationRegistry.globalInstance());
    }
}
