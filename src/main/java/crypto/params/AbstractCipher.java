/*
 * Empty abstract subclass of BaseKeyHolder that inherits its no-argument constructor.
 */
package crypto.params;

public abstract class AbstractCipher extends BaseKeyHolder {
}
