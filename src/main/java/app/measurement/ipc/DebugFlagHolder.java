/*
 * Static holder for DebugFlags. A supplier built by Suppliers.qbxsdq from a
 * DebugFlagsSupplierFactory backs get(), and the two static accessors read the flags through it.
 */
package app.measurement.ipc;

import com.google.common.base.Suppliers;

import supplier.HermeticFileOverrides;

public final class DebugFlagHolder implements HermeticFileOverrides {
    public static DebugFlagHolder instance = new DebugFlagHolder();
    public final HermeticFileOverrides supplier = Suppliers.qbxsdq(new DebugFlagsSupplierFactory());

    public static boolean isDebugEnabled() {
        return ((DebugFlags) instance.get()).isEnabled();
    }

    public static boolean isVerbose() {
        // Verbosity is taken from the isDefault reading.
        return ((DebugFlags) instance.get()).isDefault();
    }

    @Override
    public final Object get() {
        return (DebugFlags) this.supplier.get();
    }
}
