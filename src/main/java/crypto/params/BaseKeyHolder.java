/*
 * Abstract KeyParameter subclass whose only constructor passes false to its superclass.
 */
package crypto.params;

public abstract class BaseKeyHolder extends params.KeyParameter {
    protected BaseKeyHolder() {
        super(false);
    }
}
