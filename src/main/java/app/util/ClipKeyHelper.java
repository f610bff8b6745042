package app.util;

/**
 * The preference key that marks a clipboard payload as handled, so that it opens a book once.
 */
public final class ClipKeyHelper {

    public static String buildKey(String clip) {
        // Null clips map to hash 0, and clips with equal hashes share one key.
        return "sp.clip.handled." + (clip == null ? 0 : clip.hashCode());
    }

    private ClipKeyHelper() {
    }
}
