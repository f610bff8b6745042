/*
 * Iterator that also offers nextByte, returning the next element as a primitive byte.
 */
package app.ads;

import java.util.Iterator;

public interface ByteIterator extends Iterator {

    byte nextByte();
}
