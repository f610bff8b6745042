/*
 * Static holder for ExtendedBooleanFlag. It is supplied through Suppliers.qbxsdq from an
 * ExperimentFlagsSupplierFactory, and three static accessors each fetch the flag object via get()
 * and read one boolean.
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;

import supplier.HermeticFileOverrides;

public final class ExperimentFlagHolder implements HermeticFileOverrides {
    public static ExperimentFlagHolder instance = new ExperimentFlagHolder();
    public final HermeticFileOverrides supplier = Suppliers.qbxsdq(new ExperimentFlagsSupplierFactory());

    public static boolean isFlagSet() {
        // isFlagSet maps to isOverridden.
        return ((ExtendedBooleanFlag) instance.get()).isOverridden();
    }

    public static boolean isTrackingEnabled() {
        return ((ExtendedBooleanFlag) instance.get()).isEnabled();
    }

    public static boolean isExperimentEnabled() {
        // The experiment check reads isDefault.
        return ((ExtendedBooleanFlag) instance.get()).isDefault();
    }

    @Override
    public final Object get() {
        return (ExtendedBooleanFlag) this.supplier.get();
    }
}
