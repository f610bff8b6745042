/*
 * Lets a ByteBuffer be read again from the start. Each rewindAndGet sets the position back to zero
 * and leaves the limit and contents as they are. cleanup does nothing, and the nested factory
 * wraps each model it is given.
 */
package app.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import rewind.DataRewinder;

public class ByteBufferWrapper implements DataRewinder {
  public final ByteBuffer buffer;

  public ByteBufferWrapper(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public ByteBuffer rewindAndGet() {
    // Called through Buffer so the non-covariant position(int) is used.
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class ByteBufferFactory implements DataRewinder.Factory {

    @Override
    public DataRewinder build(Object model) {
      // A model that is not a ByteBuffer throws ClassCastException at this cast.
      return create((ByteBuffer) model);
    }

     public DataRewinder create(ByteBuffer model) {
      return new ByteBufferWrapper(model);
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
