/*
 * Supplier that returns the same Holder on every call.
 */
package app.ads;

public final class ObjectSupplier implements Supplier {

    public final Holder object;

    public ObjectSupplier(Holder object) {

        this.object = object;

    }

    @Override
    public final Object get() {

        return ((ObjectSupplier)this).object;

    }

}
