/*
 * Holds a non-null byte array as a Resource: get returns that same array, the size is its length
 * in bytes, and recycle releases nothing.
 */
package app.buffer;

import resource.Resource;

import check.Checks;

public class ByteArrayWrapper implements Resource {
  public final byte[] data;

  public ByteArrayWrapper(byte[] data) {
    this.data = Checks.checkNotNull(data);
  }

  @Override
  public byte[] get() {
    return data;
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public int getSize() {
    return data.length;
  }

  @Override
  public void recycle() {
  }
}
