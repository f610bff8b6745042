/*
 * Base for binary decoders. It holds a recursion limit, a size limit and a strict flag, and adds
 * static zigzag helpers for decoding signed varints.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzkb;

public abstract class BinaryInputStream {
	public int recursionLimit;
	public int sizeLimit;
	public boolean strict;
	/**
	 * Each constructor reads this value, so a change affects only decoders created after it.
	 */
	public static volatile int defaultRecursionLimit = 100;

	// Overload taking a marker argument; delegates to the no-arg constructor
	public BinaryInputStream(DecoderSentinel sentinel) {
		this();
	}

	public static BinaryInputStream newDecoder(byte[] data, int offset, int length, boolean strict) {
		ArrayDecoder decoder = new ArrayDecoder(data, 0, length, false, null);
		try {
			// pushLimit stops reading after length bytes; its checked zzkb is rethrown unchecked
			// as IllegalArgumentException.
			decoder.pushLimit(length);
			return decoder;
		} catch (zzkb exception) {
			throw new IllegalArgumentException(exception);
		}
	}

	public abstract int getBytesUntilLimit();

	public abstract int pushLimit(int byteLimit) throws zzkb;

	public BinaryInputStream() {
		this.recursionLimit = defaultRecursionLimit;
		// Integer.MAX_VALUE means no size cap by default.
		this.sizeLimit = Integer.MAX_VALUE;
		this.strict = false;
	}

	// zigzag decoding helpers
	public static long decodeZigZag64(long n) {
		// Example: 3 gives -1 ^ 1 = -2, and 4 gives 0 ^ 2 = 2.
		return -(n & 1L) ^ (n >>> 1);
	}

	public static int decodeZigZag32(int n) {
		return -(n & 1) ^ (n >>> 1);
	}
}
