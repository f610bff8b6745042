/*
 * Value object pairing timeUs with a position, compared field by field. ZERO is a shared instance
 * with both fields at 0.
 */
package app.ads;

public final class PlaybackPosition {
    public static final PlaybackPosition ZERO = new PlaybackPosition(0, 0);
    public final long position;
    public final long timeUs;

    public PlaybackPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // An exact class match is required, so a subclass instance or null never counts as
            // equal.
            if (obj != null && PlaybackPosition.class == obj.getClass()) {
                PlaybackPosition playbackPosition = (PlaybackPosition) obj;
                if (this.timeUs == playbackPosition.timeUs && this.position == playbackPosition.position) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is cast to int, keeping its low 32 bits. For example, timeUs 2 and position 5
        // give 2*31+5 = 67. Equal objects still hash alike.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    @Override
    public final String toString() {
        // For example, timeUs 2 and position 5 print as "[timeUs=2, position=5]".
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
