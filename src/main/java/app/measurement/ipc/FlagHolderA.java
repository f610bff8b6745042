/*
 * Exposes one shared FlagValueA: the static instance gets it from a supplier built by
 * Suppliers.qbxsdq around a LogEventBundleFlag, and isEnabled reads its enabled value.
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;
import f9.HermeticFileOverrides;

public final class FlagHolderA implements HermeticFileOverrides {
    public static FlagHolderA instance = new FlagHolderA();
    public final HermeticFileOverrides supplier;

    public FlagHolderA() {
        this.supplier = Suppliers.qbxsdq(new LogEventBundleFlag());
    }

    public static boolean isEnabled() {
        return ((FlagValueA) instance.get()).enabled();
    }

    @Override
    public final Object get() {
        return (FlagValueA) this.supplier.get();
    }
}
