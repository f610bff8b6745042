/*
 * Rebuilds packets from a paged input in which each page header carries a table of lacing values.
 * A packet's length is the sum of consecutive values, ending at the first value below 255.
 * readPacket appends one whole packet to payload, reading new page headers as needed and joining a
 * packet that spans pages. Two fields carry state between calls: nextPacketIndex (the next lacing
 * entry, or -1 to read a header) and pendingReset (payload holds a finished packet to clear on the
 * next call). reset() starts again from a fresh page.
 */
package app.ads;

import java.io.IOException;
import java.util.Arrays;

public final class PacketReader {
    public final PageHeader pageHeader = new PageHeader();
    /**
     * Starts at 65025 bytes; ensureCapacity() reallocates an array of any other size to max(65025,
     * limit), keeping the first limit bytes.
     */
    public final PayloadBuffer payload = new PayloadBuffer(new byte[65025], 0);
    /**
     * Number of lacing entries used by the latest readSegmentLength call.
     */
    public int lacingCount;
    public boolean pendingReset;
    public int nextPacketIndex = -1;

    public final boolean readPacket(ClientCallbacksWrapper input) throws IOException {
        // The previous packet is cleared only here, so callers can keep reading payload until they
        // ask for the next packet.
        if (pendingReset) {
            pendingReset = false;
            payload.reset(0);
        }

        while (!pendingReset) {
            boolean finishedPacket = true;
            int segmentIndex = nextPacketIndex;
            // A negative index means the current page is used up and a header must be read before
            // any lacing value.
            if (segmentIndex < 0) {
                if (!this.pageHeader.populate(input, -1L)
                        || !this.pageHeader.readHeader(input, true)) {
                    return false;
                }
                int bytesToSkip = this.pageHeader.headerSize;
                // A continued packet at the start of an empty buffer is skipped together with the header.
                if ((pageHeader.flags & 1) == 1 && this.payload.getLimit() == 0) {
                    // Sums the leading entries of the continued packet; lacingCount, the number of
                    // entries used, becomes the index of the first new packet.
                    bytesToSkip += this.readSegmentLength(0);
                    segmentIndex = this.lacingCount;
                } else {
                    segmentIndex = 0;
                }
                // The header and any continuation bytes are skipped in one call; short input
                // returns false.
                if (!StreamHelper.skipFully(input, bytesToSkip)) {
                    return false;
                }
                nextPacketIndex = segmentIndex;
            }

            // Example: lacing values 255, 100, 50 from index 0 give 355 with lacingCount 2; index
            // 2 then gives 50 with lacingCount 1.
            int packetSize = readSegmentLength(segmentIndex);
            // nextPacketIndex equals segmentIndex at this point, so nextIndex is the entry just
            // after this packet.
            int nextIndex = nextPacketIndex + lacingCount;
            // A zero total adds nothing and does not end the loop, so reading moves on to the next
            // entry.
            if (packetSize > 0) {
                payload.ensureCapacity(this.payload.getLimit() + packetSize);
                if (StreamHelper.readFully(input, this.payload.getData(), this.payload.getLimit(), packetSize)) {
                    this.payload.setLimit(payload.getLimit() + packetSize);
                    // A last value of 255 means the page ended mid-packet, so the loop goes on to
                    // the next page and appends the rest.
                    if (this.pageHeader.laceValues[nextIndex - 1] == 255) {
                        finishedPacket = false;
                    }
                    this.pendingReset = finishedPacket;
                } else {
                    return false;
                }
            }

            // After the page's last entry the index becomes -1, so the next pass reads a new
            // header.
            if (nextIndex == this.pageHeader.pageSegmentCount) {
                nextIndex = -1;
            }
            nextPacketIndex = nextIndex;
        }
        return true;
    }

    /**
     * Also drops a packet waiting for its deferred clear, since pendingReset becomes false and
     * payload is emptied.
     */
    public final void reset() {
        pageHeader.reset();
        payload.reset(0);
        nextPacketIndex = -1;
        pendingReset = false;
    }

    /**
     * Stops at the first value under 255 or at the page's last entry; a start at or past the end
     * returns 0 with lacingCount 0.
     */
    public final int readSegmentLength(int startIndex) {
        this.lacingCount = 0;

        int packetSize = 0;
        int segmentLength;
        do {
            int index = startIndex + this.lacingCount;
            if (index >= this.pageHeader.pageSegmentCount) {
                break;
            }

            int[] laceValues = this.pageHeader.laceValues;
            this.lacingCount++;
            segmentLength = laceValues[index];
            packetSize += segmentLength;
        } while (segmentLength == 255);

        return packetSize;
    }

    /**
     * Unlike payload.ensureCapacity, only reallocates when the array is not exactly 65025 bytes
     * long.
     */
    public final void ensureCapacity() {
        if (payload.getData().length == 65025) {
            return;
        }
        this.payload.setData(Arrays.copyOf(payload.getData(), Math.max(65025, this.payload.getLimit())), this.payload.getLimit());
    }

    public final PageHeader getPageHeader() {
        return pageHeader;
    }

    public final PayloadBuffer getPayload() {
        return payload;
    }
}
