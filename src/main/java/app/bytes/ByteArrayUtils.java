/*
 * Gives a byte array's length, treating a null array as length zero.
 */
package app.bytes;

public abstract class ByteArrayUtils {
	public static int lengthOf(byte[] bytes) {
		return (bytes != null) ? bytes.length : 0;
	}
}
