/*
 * Empty abstract class implementing signing.Signer that declares no methods itself.
 */
package crypto.params;

public abstract class AbstractSigner implements signing.Signer {
}
