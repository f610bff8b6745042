/*
 * Exposes one shared FlagValueD: the static instance gets it from a supplier built by
 * Suppliers.qbxsdq around a FlagFactoryD, and each of the eight static accessors reads one boolean
 * from it through get.
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;
import f9.HermeticFileOverrides;

public final class FlagHolderD implements HermeticFileOverrides {
    /**
     * Created when the class is initialized, so every static accessor reads through this one
     * supplier.
     */
    public static FlagHolderD instance = new FlagHolderD();
    public final HermeticFileOverrides supplier;

    public FlagHolderD() {
        this.supplier = Suppliers.qbxsdq(new FlagFactoryD());
    }

    public static boolean isSampled() {
        return ((FlagValueD) instance.get()).sampled();
    }

    public static boolean isTracked() {
        return ((FlagValueD) instance.get()).tracked();
    }

    public static boolean isRecorded() {
        return ((FlagValueD) instance.get()).recorded();
    }

    public static boolean isBatched() {
        return ((FlagValueD) instance.get()).batched();
    }

    public static boolean isDeferred() {
        return ((FlagValueD) instance.get()).deferred();
    }

    public static boolean isBlocked() {
        return ((FlagValueD) instance.get()).blocked();
    }

    public static boolean isAllowed() {
        return ((FlagValueD) instance.get()).allowed();
    }

    public static boolean isEnabledFinal() {
        return ((FlagValueD) instance.get()).enabledFinal();
    }

    @Override
    public final Object get() {
        // The cast fails with ClassCastException if the supplier yields anything other than a
        // FlagValueD.
        return (FlagValueD) this.supplier.get();
    }
}
