/*
 * Callback contract notified when a task starts, finishes or is cancelled.
 */
package app.callback2;

public interface TaskCallback {
    void onStart();
    void onFinish();
    void onCancel();
}
