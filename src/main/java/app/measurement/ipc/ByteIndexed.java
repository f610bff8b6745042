/*
 * Read-only view of a byte sequence by index and size.
 */
package app.measurement.ipc;

public interface ByteIndexed {
	byte byteAt(int index);
	int size();
}
