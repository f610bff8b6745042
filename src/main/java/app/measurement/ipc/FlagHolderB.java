/*
 * Exposes one shared FlagValueB: the static instance gets it from a supplier built by
 * Suppliers.qbxsdq around a FlagFactoryB, and each of the three static accessors reads one boolean
 * from it.
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;
import f9.HermeticFileOverrides;

public final class FlagHolderB implements HermeticFileOverrides {
    public static FlagHolderB instance = new FlagHolderB();
    public final HermeticFileOverrides supplier;

    public FlagHolderB() {
        this.supplier = Suppliers.qbxsdq(new FlagFactoryB());
    }

    /**
     * Each accessor calls get again rather than keeping the value here.
     */
    public static boolean isActive() {
        return ((FlagValueB) instance.get()).active();
    }

    public static boolean isEnabledOther() {
        return ((FlagValueB) instance.get()).enabledOther();
    }

    public static boolean isEnabledAlt() {
        return ((FlagValueB) instance.get()).enabledAlt();
    }

    @Override
    public final Object get() {
        return (FlagValueB) this.supplier.get();
    }
}
