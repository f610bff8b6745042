/*
 * Pairs a primitive class with a key class and turns a CryptoKey into a primitive object; create
 * builds a FactoryPrimitiveBinding backed by a PrimitiveFactory.
 */
package app.ads;

import java.security.GeneralSecurityException;

public abstract class PrimitiveBinding {
    public final Class primitiveClass;
    public final Class keyClass;

    public PrimitiveBinding(Class primitiveClass, Class keyClass, BindingAccess access) {
        this.primitiveClass = primitiveClass;
        this.keyClass = keyClass;
    }

    /**
     * Implementations may throw GeneralSecurityException when the key cannot yield the primitive.
     */
    public abstract Object primitiveFrom(CryptoKey key) throws GeneralSecurityException;

    public static PrimitiveBinding create(PrimitiveFactory registry, Class primitiveClass, Class keyClass) {
        return new FactoryPrimitiveBinding(primitiveClass, keyClass, registry);
    }

    public final Class getPrimitiveClass() {
        return primitiveClass;
    }

    public final Class getKeyClass() {
        return keyClass;
    }
}
