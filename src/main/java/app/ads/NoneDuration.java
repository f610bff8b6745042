/*
 * Fixed time source that reports no time: every conversion yields zero and the current time is -1.
 */
package app.ads;

public final class NoneDuration extends BaseDuration implements TimeSource2 {

    public NoneDuration() {
        super(-9223372036854775807L, 0L);
    }

    @Override
    public final long convert(long value) {
        return 0L;
    }

    @Override
    public final long currentTime() {
        return -1L;
    }
}
