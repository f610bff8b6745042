/*
 * Abstract base for clearing, copying and listing a field addressed by a target object plus a long
 * offset. Two shared implementations are created once as static fields, each built with a null
 * marker, and the static getters return those same instances on every call.
 */
package app.ads;

import java.util.List;

/**
 * Base class for field manipulation.
 */
public abstract class FieldAccessor {

    public abstract void clearField(Object message, long offset);

    public abstract void copyField(Object from, Object to, long offset);

    public abstract List listField(Object target, long offset);

    public static final FieldAccessor EMPTY_ACCESSOR = new EmptyFieldAccessor(null);
    public static final FieldAccessor UNSAFE_ACCESSOR = new UnsafeFieldAccessor(null);

    public FieldAccessor(FieldAccessorMarker marker) {
    }

    public static FieldAccessor getUnsafeAccessor() {
        return UNSAFE_ACCESSOR;
    }

    public static FieldAccessor getEmptyAccessor() {
        return EMPTY_ACCESSOR;
    }

}
