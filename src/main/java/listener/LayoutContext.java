package listener;

/**
 * Listener for read-aloud progress that the reader view hands to its TTS controller; the plain
 * instance ignores every event.
 */
public class LayoutContext {
}
