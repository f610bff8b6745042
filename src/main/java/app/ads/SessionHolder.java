/*
 * Pairs a SessionHelper built from the session source with a lock object, a generation number, a
 * closed flag and a pending list. getState reads the helper's timeline.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class SessionHolder implements StateHolder {
    public final SessionHelper sessionHelper;
    public final List pendingItems;
    public final Object lock;
    public int generation;
    public boolean closed;

    public SessionHolder(SessionSource session, boolean throwImmediately) {
        this.sessionHelper = new SessionHelper(session, throwImmediately);
        this.pendingItems = new ArrayList<>();
        this.lock = new Object();
    }

    /**
     * Starts a new generation: it clears the closed flag and discards pending items, so nothing
     * queued earlier carries over.
     */
    public void resetWithGeneration(int newGeneration) {
        this.generation = newGeneration;
        this.closed = false;
        this.pendingItems.clear();
    }

    @Override
    public Object getLock() {
        return this.lock;
    }

    @Override
    public Timeline getState() {
        return this.sessionHelper.getTimeline();
    }
}
