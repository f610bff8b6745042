package app.ads;

import java.io.IOException;

/**
 * Receives the formats, sample data and sample metadata of one track.
 */
public interface TrackOutput {

    /**
     * The part index picks which part of the sample the bytes belong to; the overload without it
     * writes no part index.
     */
    void sampleData(ParsableByteArray data, int length, int part);

    void sampleData(ParsableByteArray data, int length);

    /**
     * @return The number of bytes read.
     */
    int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException;

    void format(Format format);

    /**
     * @return The number of bytes read.
     */
    int sampleData(DataReader input, int length, boolean allowEndOfInput) throws IOException;

    /**
     * Marks a sample's end; size and offset are in bytes counted back from the most recent
     * sampleData call.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
