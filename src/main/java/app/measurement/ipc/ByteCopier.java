package app.measurement.ipc;

/**
 * Copies a range of a byte array into a new array.
 */
public interface ByteCopier {
    /**
     * The result is a new array, so writing to it leaves source unchanged.
     */
    byte[] copyRange(byte[] source, int start, int length);
}
