/*
 * A Runnable that replays a suspension cause into the session's onSuspended; plp posts it to the
 * manager's handler when called off that thread.
 */
package app.api;

public final class SuspendTask implements Runnable {
    public SuspendTask(ApiClientSession session, int cause) {
        this.session = session;
        this.cause = cause;
    }

    public final ApiClientSession session;

    public final int cause;

    @Override
    public final void run() {
        ApiClientSession.runOnSuspended(session, cause);
    }
}
