package adlistener;

/**
 * Stands for the video ad that a reader ad view's free-of-ads offer is bound to.
 */
public interface VideoListener {
}
