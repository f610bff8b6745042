package app.measurement.ipc;

/**
 * A list of values read by index.
 */
public interface ValueList {
    int size();

    /**
     * index runs from 0 to size() - 1.
     */
    Object get(int index);
}
