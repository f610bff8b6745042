package listener;

/**
 * Listener that a paged list accepts for its scrolling.
 */
public interface ScrollViewListener {
}
