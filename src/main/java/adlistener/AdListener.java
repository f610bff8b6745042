package adlistener;

/**
 * Stands for the ad a reader ad view is bound to.
 */
public interface AdListener {
}
