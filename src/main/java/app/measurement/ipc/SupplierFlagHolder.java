/*
 * Static holder for ConfigFlags, supplied through Suppliers.qbxsdq from a
 * ConfigFlagsSupplierFactory; its one static accessor reads the flags via get().
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;

import supplier.HermeticFileOverrides;

public final class SupplierFlagHolder implements HermeticFileOverrides {
    public static SupplierFlagHolder instance = new SupplierFlagHolder();
    public final HermeticFileOverrides supplier = Suppliers.qbxsdq(new ConfigFlagsSupplierFactory());

    public static boolean isEnabled() {
        // The enabled check reports the isDefault reading.
        return ((ConfigFlags) instance.get()).isDefault();
    }

    @Override
    public final Object get() {
        return (ConfigFlags) this.supplier.get();
    }
}
