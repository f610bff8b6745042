/*
 * Holds one eagerly created WorkerA, returned by every getInstance call.
 */
package app.ads;

public abstract class SharedHolderA {
    public static final WorkerA instance = new WorkerA();

    public static WorkerA getInstance() {
        return instance;
    }
}
