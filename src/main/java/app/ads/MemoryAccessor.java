/*
 * Abstract wrapper around a sun.misc.Unsafe instance. It declares float, byte, boolean and double
 * reads and writes at an offset within an object, a byte read at a raw address, and a bulk copy
 * involving a byte array. Subclasses supply the bodies.
 */
package app.ads;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;  

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract float getFloat(Object millis, long middleware);

    public abstract void putByte(Object thread, long pooled, byte always);

    public abstract void putFloat(Object target, long configuration, float memory);

    public abstract void putDouble(Object deviceId, long state, double creditor);

    public abstract byte getByte(long alive);

    public abstract void copyMemory(long granted, byte[] firebaseSettings, long verification, long configuration);

    public abstract boolean getBoolean(Object expired, long refresh);

    public abstract void putBoolean(Object failed, long request, boolean pending);

    public abstract double getDouble(Object target, long fid);
}
