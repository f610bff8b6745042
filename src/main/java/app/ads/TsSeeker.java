/*
 * Seeks in a stream of 188-byte packets by peeking up to 112800 bytes (600 packets) from the
 * current position. It reads a timestamp from each packet that carries one and converts it with
 * timestampConverter. The peeked bytes go into a reused buffer, which reset() empties. The result
 * is a TempletViewHolder giving a position, a time with a position, a preceding point, or
 * NO_RESULT.
 */
package app.ads;

import java.io.IOException;

public final class TsSeeker implements SeekMap {
    public final TimestampConverter timestampConverter;
    public final PayloadBuffer buffer;
    public final int packetSize;

    public TsSeeker(int packetSize, TimestampConverter timestampsAdjuster, int unusedSize) {
        this.packetSize = packetSize;
        this.timestampConverter = timestampsAdjuster;
        this.buffer = new PayloadBuffer();
    }

    @Override
    public final TempletViewHolder seek(ClientCallbacksWrapper listener, long targetTimestamp) throws IOException {
        long startPosition = listener.getPosition();

        // The search is capped at the bytes left in the input, so near the end fewer than 112800
        // bytes are peeked.
        int bytesToSearch = (int) Math.min(112800L, listener.getLength() - startPosition);
        this.buffer.reset(bytesToSearch);
        byte[] data = this.buffer.getData();
        ((ClientCallbacksWrapperImpl) listener).peekFully(data, 0, bytesToSearch, false);

        PayloadBuffer payloadBuffer = this.buffer;
        int limit = payloadBuffer.getLimit();
        long lastPacketEnd = -1L;
        // -9223372036854775807L marks that no timestamp has been seen yet; readPcrFromPacket
        // returns the same value for a packet without one.
        long lastTimeUs = -9223372036854775807L;
        long lastOffset = -1L;
        while (payloadBuffer.bytesLeft() >= 188) {
            int searchOffset = MessageSchema.findSyncByte(payloadBuffer.getData(), payloadBuffer.getPosition(), limit);
            int nextIndex = searchOffset + 188;
            if (nextIndex > limit) {
                break;
            }
            long pesPts = MessageSchema.readPcrFromPacket(payloadBuffer, searchOffset, packetSize);
            if (pesPts != -9223372036854775807L) {
                long timeUs = this.timestampConverter.convert(pesPts);
                // Once a timestamp passes the target, the seek lands on the last timed packet
                // before it. If no earlier packet had a timestamp, it returns the start position
                // with this packet's time.
                if (timeUs > targetTimestamp) {
                    if (lastTimeUs == -9223372036854775807L) {
                        return TempletViewHolder.ofTimeAndPosition(timeUs, startPosition);
                    }

                    return TempletViewHolder.ofPosition(startPosition + lastOffset);
                }

                // A packet less than 100000 before the target is close enough: a target of 500000
                // and a timeUs of 450000 give 550000 > 500000, so the seek returns here.
                if (100000L + timeUs > targetTimestamp) {
                    return TempletViewHolder.ofPosition(startPosition + searchOffset);
                }

                lastOffset = searchOffset;
                lastTimeUs = timeUs;
            }
            payloadBuffer.setPosition(nextIndex);
            lastPacketEnd = nextIndex;
        }

        // Running out of data means every timestamp found was well before the target. The latest
        // one is reported with the end of the last whole packet scanned.
        return lastTimeUs != -9223372036854775807L
                ? TempletViewHolder.ofPrecedingPoint(lastTimeUs, startPosition + lastPacketEnd)
                : TempletViewHolder.NO_RESULT;
    }

    @Override
    public final void reset() {
        this.buffer.setData(ArrayUtils.EMPTY_BYTES, 0);
    }
}
