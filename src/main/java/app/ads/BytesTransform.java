/*
 * Declares a byte-array transform over input plus additional bytes that may throw
 * GeneralSecurityException.
 */
package app.ads;

import java.security.GeneralSecurityException;

public interface BytesTransform {
    byte[] transform(byte[] input, byte[] additional) throws GeneralSecurityException;
}
