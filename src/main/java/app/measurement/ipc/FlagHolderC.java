/*
 * Exposes one shared FlagValueC: the static instance gets it from a supplier built by
 * Suppliers.qbxsdq around a FlagFactoryC, and the two static accessors read enabledBoth and
 * enabledDefault from it.
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;
import f9.HermeticFileOverrides;

public final class FlagHolderC implements HermeticFileOverrides {
    public static FlagHolderC instance = new FlagHolderC();
    public final HermeticFileOverrides supplier;

    public FlagHolderC() {
        this.supplier = Suppliers.qbxsdq(new FlagFactoryC());
    }

    public static boolean isEnabledBoth() {
        return ((FlagValueC) instance.get()).enabledBoth();
    }

    public static boolean isEnabledDefault() {
        return ((FlagValueC) instance.get()).enabledDefault();
    }

    @Override
    public final Object get() {
        return (FlagValueC) this.supplier.get();
    }
}
