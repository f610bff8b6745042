package app.ads;

import com.google.android.gms.internal.ads.zzglq;
import com.google.android.gms.internal.ads.zzgoe;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Wraps a key template proto made of a type URL, a key value and an output prefix type.
 */
public final class KeysetWrapper {
    public final com.google.android.gms.internal.ads.g0_2 proto;

    public KeysetWrapper(com.google.android.gms.internal.ads.g0_2 proto) {
        this.proto = proto;
    }

    /**
     * Creates a new KeysetWrapper from raw components.
     *
     * @param typeUrl      The type URL of the key.
     * @param keyValue     The serialized key material.
     * @param outputPrefix 1 selects TINK, 2 selects LEGACY, any other value selects RAW.
     * @return A fully initialized KeysetWrapper instance.
     */
    public static KeysetWrapper fromBytes(String typeUrl, byte[] keyValue, int outputPrefix) {
        KeyTemplateBuilder keyBuilder = com.google.android.gms.internal.ads.g0_2.O0I();
        keyBuilder.setTypeUrl(typeUrl);
        // Takes the whole array from offset 0; a null keyValue throws NullPointerException.
        keyBuilder.setValue(zzgoe.zzv(keyValue, 0, keyValue.length));
        // Subtracting 1 maps 1 and 2 to cases 0 and 1; 0, negatives and 3 upward all fall to RAW.
        switch (outputPrefix - 1) {
            case 0:
                keyBuilder.setOutputPrefixType(zzglq.TINK);
                break;
            case 1:
                keyBuilder.setOutputPrefixType(zzglq.LEGACY);
                break;
            default:
                keyBuilder.setOutputPrefixType(zzglq.RAW);
                break;
        }
        return new KeysetWrapper((com.google.android.gms.internal.ads.g0_2) keyBuilder.build());
    }

    /**
     * Parses the stored proto again and converts it with the registry, or wraps it as
     * legacy parameters when the registry has no parser for it.
     *
     * @return The parameters described by this template.
     * @throws GeneralSecurityException If the proto cannot be parsed or converted.
     */
    public final KeyParameters getPrimitives() throws GeneralSecurityException {
        // Serializing then parsing again yields the proto handed to the registry.
        byte[] serializedKey = proto.Il();
        com.google.android.gms.internal.ads.g0_2 parsedKey;
        try {
            // The parser declares no checked exception; this keeps the catch clause legal.
            if (false) {
                throw (IOException) null;
            }
            parsedKey = com.google.android.gms.internal.ads.g0_2
                    .jjs(serializedKey, ProtoRegistry.getEmpty());
        } catch (IOException exception) {
            // Wrapping keeps callers to the one declared checked exception type.
            throw new GeneralSecurityException("Failed to parse proto", exception);
        }

        ParserRegistry registry = ParserRegistry.getInstance();
        SerializedParameters registryWrapper = SerializedParameters.create(parsedKey);

        // A type with no registered parser is not an error; it comes back wrapped as legacy
        // parameters.
        if (!registry.hasParser(registryWrapper)) {
            return new LegacyParameters(registryWrapper);
        }
        return registry.parse(registryWrapper);
    }
}
