/*
 * PrimitiveDeriver that hands all derivation to a PrimitiveFunction, passing the superclass the
 * type id, the key class and null.
 */
package app.ads;

import java.security.GeneralSecurityException;

public final class DelegatingPrimitive extends PrimitiveDeriver {
    public final PrimitiveFunction delegate;

    public DelegatingPrimitive(TypeId lockoff, Class keyClass, PrimitiveFunction delegate) {
        super(lockoff, keyClass, null);
        this.delegate = delegate;
    }

    @Override
    public final Primitive derivePrimitive(KeyInput variant) throws GeneralSecurityException {
        return this.delegate.apply(variant);
    }
}
