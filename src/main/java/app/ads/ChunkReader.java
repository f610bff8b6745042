/*
 * Contract for chunk readers that take a region, a buffer, a byte count and a parser.
 */
package app.ads;

import java.nio.ByteBuffer;

public interface ChunkReader {
    public void setCallback(Marker listener);

    public void readChunk(MappedBuffer region, ByteBuffer buffer, long bytes, ChunkParser options);

    public String getType();
}
