/*
 * Converts JDK DSA parameters to DsaDomainParams and renders a key value together with its domain
 * parameters as a string; providers holds two fixed ModelLoader entries.
 */
package crypto.dsa;

import loader.ModelLoader;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;

import common.ArrayUtils;
import common.BaseClient;

import channel.ChannelUtils;

import params.DsaDomainParams;

import registry.LoaderRegistry;

public abstract class DsaUtils {
    public static final ModelLoader[] providers = {ChannelUtils.P1, LoaderRegistry.DEFAULT_LOADER};

    public static DsaDomainParams toParams(DSAParams params) {
        // Null input yields null rather than an exception.
        if (params != null) {
            return new DsaDomainParams(params.getP(), params.getQ(), params.getG());
        }
        return null;
    }

    // String form of the key value joined with the P, Q and G parameters.
    public static String describeKey(BigInteger value, DSAParams params) {
        // Each BigInteger contributes its two's-complement big-endian bytes in the order value, P,
        // Q, G; a null value or params throws NullPointerException.
        return new BaseClient(ArrayUtils.concat(value.toByteArray(), params.getP().toByteArray(), params.getQ().toByteArray(), params.getG().toByteArray())).toString();
    }
}
