/*
 * create hands out the holder's shared instance; each get returns a fresh VersionInfo with fixed
 * numbers.
 */
package app.ads;

public final class ModuleSupplier implements ContextProvider3 {
    public static ModuleSupplier create() {
        return ModuleSupplierHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new VersionInfo(13, 14, 1004);
    }
}
