/*
 * Holds one eagerly created WorkerB, returned by every getInstance call.
 */
package app.ads;

public abstract class SharedHolderB {
    public static final WorkerB INSTANCE = new WorkerB();

    public static WorkerB getInstance() {
        return INSTANCE;
    }
}
