/*
 * Shared-instance provider that hands out a new SuppliedResult on each get().
 */
package app.ads;

public final class ResultSupplierFactory implements ContextProvider3 {
    public static ResultSupplierFactory create() {
        return ResultSupplierFactoryHolder.instance();
    }

    @Override
    public final Object get() {
        return new SuppliedResult();
    }
}
