/*
 * Completion listener for a RequestQueue task. Under the queue's lock, both outcomes clear the
 * queue's current slot; success also puts the task back at the head of the pending queue.
 */
package app.ads;

public final class QueueCallback implements ResultListener {
    public final RequestQueue owner;

    public final PrefetchPayload task;

    public QueueCallback(RequestQueue owner, PrefetchPayload task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void onSuccess(Object unused) {
        synchronized (owner) {
            RequestQueue.clearCurrent(owner, null);
            RequestQueue.getPending(owner).addFirst(task);
            // Drains only while the queue's state equals 1.
            if (RequestQueue.getState(owner) == 1) {
                RequestQueue.drain(owner);
            }
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        synchronized (owner) {
            RequestQueue.clearCurrent(owner, null);
        }
    }
}
