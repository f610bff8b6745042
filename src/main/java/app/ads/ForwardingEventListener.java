/*
 * Adapts session callbacks to a SessionTracker. Start and end go to their own handlers, while
 * pause and resume share handleStateChange and differ only in the integer code passed with the
 * event and context.
 */
package app.ads;

public final class ForwardingEventListener implements ResponseListener {
    public final SessionTracker tracker;

    public ForwardingEventListener(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onSessionStart(SessionStartEvent event, SessionContext sessionContext) {
        this.tracker.handleStart(event, sessionContext);
    }

    @Override
    public final void onSessionPause(SessionStateEvent event, SessionContext sessionContext) {
        // Code 1 marks a pause and code 2 a resume; the tracker tells the two apart by this value
        // alone.
        this.tracker.handleStateChange(event, sessionContext, 1);
    }

    @Override
    public final void onSessionResume(SessionStateEvent event, SessionContext sessionContext) {
        this.tracker.handleStateChange(event, sessionContext, 2);
    }

    @Override
    public final void onSessionEnd(SessionEndEvent event, SessionContext sessionContext) {
        this.tracker.handleEnd(event, sessionContext);
    }
}
