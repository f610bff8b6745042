/*
 * Binary-search seeker configured from stream metadata: it maps positions to sample numbers and
 * passes the duration, total sample count, an estimated frame size and a minimum frame size of at
 * least 6 to the base seeker.
 */
package app.ads;

public final class PagedReadRequest extends BinarySearchSeeker {
    public PagedReadRequest(StreamMetadata aioBuffer, int metrics, long signals, long blocksPerIteration) {
        super(value -> aioBuffer.getSampleNumber(value), new TimestampSeeker(aioBuffer, metrics, null), aioBuffer.getDurationUs(), 0L, aioBuffer.totalSamples, signals, blocksPerIteration, estimateSize(aioBuffer), Math.max(6, aioBuffer.minFrameSize));
    }

    // Average frame size when known, otherwise a size derived from block size, channels and bits per sample.
    private static long estimateSize(StreamMetadata aioBuffer) {
        int callbackExecutor = aioBuffer.maxFrameSize;
        if (callbackExecutor > 0) {
            // Midpoint of the known min and max frame sizes plus one; for example, min 10 and max
            // 20 give 16.
            return ((long) callbackExecutor + aioBuffer.minFrameSize) / 2L + 1L;
        }
        int i = aioBuffer.minBlockSizeSamples;
        // A fixed block size is used only when min equals max and is positive, otherwise 4096.
        // Example: 2 channels, 4096 samples, 16 bits gives 64 + 2*4096*16/8 = 16448, computed in
        // long arithmetic.
        long optimalBufferSize = (i == aioBuffer.maxBlockSizeSamples && i > 0) ? i : 4096L;
        return 64L + (((aioBuffer.channels * optimalBufferSize) * aioBuffer.bitsPerSample) / 8L);
    }
}
