package app.ads;

/**
 * Told when an ad has loaded.
 */
public interface AdLoadedListener {
    void reportLoaded();
}
