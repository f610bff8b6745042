package app.status;

/**
 * Simple interface for objects that should be freed of resources.
 */
public interface Releasable {
    /**
     * Frees any resources used by this object.
     */
    void release();
}
