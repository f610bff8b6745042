/*
 * Static holder for AppFlags. It wraps a supplier built by Suppliers.qbxsdq from an
 * AppFlagsSupplierFactory, and the static accessors cast the result of get() to read each flag.
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;

import supplier.HermeticFileOverrides;

public final class AppFlagsHolder implements HermeticFileOverrides {
    public static AppFlagsHolder instance = new AppFlagsHolder();
    public final HermeticFileOverrides supplier = Suppliers.qbxsdq(new AppFlagsSupplierFactory());

    public static boolean isEnabled() {
        return ((AppFlags) instance.get()).isEnabled();
    }

    public static boolean isAllowed() {
        // Returns the isDefault reading, not isEnabled.
        return ((AppFlags) instance.get()).isDefault();
    }

    @Override
    public final Object get() {
        return (AppFlags) this.supplier.get();
    }
}
