/*
 * Tracks playback sessions keyed by random string ids, each tied to a window index and an optional
 * token, and reports their lifecycle to a SessionListener. Snapshot events enter through
 * updateState, updateSessions or removeMatching, which find or create matching TrackedSessions,
 * drop finished ones, and keep activeId on the session for the current position. All mutation runs
 * under the instance monitor. The event methods dereference the listener first, so setListener
 * must be called before them. Only sessions marked created produce finish callbacks.
 */
package app.ads;

import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class TokenSessionManager implements SessionManager {
    public static final IdSupplier idGenerator = () -> generateId();
    public static final Random random = new Random();
    /**
     * Maps session id to TrackedSession. HashMap iteration order is unspecified, which affects
     * tie-breaking in findOrCreateSession.
     */
    public final HashMap sessions;
    public final TokenPool tokenPool;
    public final IdSupplier idSupplier;
    public final TokenStore tokenStore;
    /**
     * Id of the session for the current position, or null when there is none; it is cleared
     * whenever that session is removed.
     */
    public String activeId;
    public SessionListener listener;
    /**
     * The last timeline seen by updateSessions, used as the old side when sessions are remapped to
     * the next one.
     */
    public Timeline state;

    public TokenSessionManager(IdSupplier idSupplier) {
        this.idSupplier = idSupplier;
        this.tokenPool = new TokenPool();
        this.tokenStore = new TokenStore();
        this.sessions = new HashMap();
        this.state = Timeline.EMPTY;
    }

    public static TokenStore getTokenStore(TokenSessionManager manager) {
        return manager.tokenStore;
    }

    public static TokenPool getTokenPool(TokenSessionManager manager) {
        return manager.tokenPool;
    }

    // 12 random bytes, Base64 with URL_SAFE | NO_WRAP
    public static String generateId() {
        // 12 bytes encode to exactly 16 Base64 characters, so no padding is produced.
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, 10);
    }

    @Override
    public synchronized void removeAll(SnapshotState context) {
        // Clears the active id first and then empties the map. Only sessions marked created
        // trigger onSessionFinished, always with false, and a null listener just skips the
        // notification.
        this.activeId = null;

        Iterator iterator = this.sessions.values().iterator();
        while (iterator.hasNext()) {
            Object session = iterator.next();
            iterator.remove();

            TrackedSession trackedSession = (TrackedSession) session;
            if (TrackedSession.isCreated(trackedSession)) {
                SessionListener callback = this.listener;
                if (callback != null) {
                    String sessionId = TrackedSession.getId(trackedSession);
                    callback.onSessionFinished(context, sessionId, false);
                }
            }
        }

    }

    @Override
    public synchronized String getActiveId() {
        return this.activeId;
    }

    @Override
    public void updateState(SnapshotState eventState) {
        SnapshotState snapshot = eventState;
        synchronized (this) {
            // Throws NullPointerException when no listener has been set, before any state changes.
            this.listener.getClass();

            // An empty timeline has no position to attach a session to.
            if (eventState.startPosition.isEmpty()) {
                return;
            }

            int contextWindow = eventState.index;
            TimedToken timeline = eventState.timeline;
            Object session = this.sessions.get(this.activeId);

            // Ignores stale events. If the active session has no sequence yet (-1), an event for a
            // different window is dropped; otherwise an event with a lower sequence than the
            // active session's is dropped. For example, with active sequence 7, event sequence 5
            // returns here, while 7 or 9 continues.
            if (timeline != null && session != null &&
                    (TrackedSession.getSequence((TrackedSession) session) == -1 ?
                            !(TrackedSession.getIndex((TrackedSession) session) == contextWindow) :
                            timeline.sequence < TrackedSession.getSequence((TrackedSession) session))) {
                return;
            }

            TrackedSession primarySession = this.findOrCreateSession(contextWindow, timeline);

            // When nothing is active, the primary session becomes active.
            if (this.activeId == null) {
                this.activeId = TrackedSession.getId(primarySession);
            }

            // For a grouped token, this ensures a second session keyed by key, sequence and group
            // index exists. The first time that session is marked created, the key is resolved
            // into the store and the group index is selected.
            if (timeline != null && timeline.isGrouped()) {
                Token newToken = new Token(timeline.key, timeline.sequence, timeline.groupIndex);

                TrackedSession session2 = this.findOrCreateSession(contextWindow, newToken);

                if (!TrackedSession.isCreated(session2)) {
                    TrackedSession.setCreated(session2, true);
                    eventState.startPosition.resolve(timeline.key, this.tokenStore);
                    this.tokenStore.select(timeline.groupIndex);

                    long min = Math.max(0, PlatformUtil.toMicros(0) + PlatformUtil.toMicros(0));
                    String string = TrackedSession.getId(session2);
                }
            }

            if (!TrackedSession.isCreated(primarySession)) {
                TrackedSession.setCreated(primarySession, true);
                String string = TrackedSession.getId(primarySession);
            }

            String session1Id = TrackedSession.getId(primarySession);

            // onSessionActive fires at most once per session, and only for the session that is
            // currently active.
            if (session1Id.equals(this.activeId) && !TrackedSession.isActive(primarySession)) {
                TrackedSession.setActive(primarySession, true);
                this.listener.onSessionActive(snapshot, TrackedSession.getId(primarySession));
            }
        }
    }

    @Override
    public void removeMatching(SnapshotState eventState, int reason) {
        SnapshotState snapshot = eventState;
        synchronized (this) {
            this.listener.getClass();

            Iterator iterator = this.sessions.values().iterator();
            while (iterator.hasNext()) {
                Object objectSession = iterator.next();
                TrackedSession session = (TrackedSession) objectSession;
                // isFinished decides removal against this snapshot. Sessions that were never
                // created are removed without notification.
                if (session.isFinished(snapshot)) {
                    iterator.remove();
                    boolean active = false;
                    if (TrackedSession.isCreated(session)) {
                        active = TrackedSession.getId(session).equals(this.activeId);
                        // A finish counts as confirmed only when reason is 0 and the session was
                        // both the active one and already flagged active; any other reason, such
                        // as 1, gives false.
                        boolean confirmedAds = (reason == 0 && active && TrackedSession.isActive(session)) ? true : false;
                        if (active) {
                            this.activeId = null;
                        }

                        this.listener.onSessionFinished(eventState, TrackedSession.getId(session), confirmedAds);
                    }
                }
            }

            this.updateActiveSession(eventState);
            return;
        }
    }

    @Override
    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the best matching session, or creates and stores a new one that is not yet marked
     * created. Each session is refreshed against the window and token before the match test. Among
     * matches, a sequence of -1 always wins, otherwise the lowest sequence wins, and on a tie the
     * later session replaces the earlier one when both have tokens. For example, matches with
     * sequences 5, 3 and -1 select the -1 one; with only 5 and 3, the 3 one.
     */
    public TrackedSession findOrCreateSession(int windowIndex, Token token) {
        Object highestDuration = null;
        long bestDuration = Long.MAX_VALUE;

        for (Object sessionObj : this.sessions.values()) {
            TrackedSession session = (TrackedSession) sessionObj;

            session.refresh(windowIndex, token);

            if (session.matches(windowIndex, token)) {
                long sessionDuration = TrackedSession.getSequence(session);
                if (sessionDuration == -1) {
                    bestDuration = sessionDuration;
                    highestDuration = session;
                } else if (sessionDuration < bestDuration) {
                    bestDuration = sessionDuration;
                    highestDuration = session;
                } else if (sessionDuration == bestDuration) {
                    int ignored = PlatformUtil.API_LEVEL;

                    if (
                            TrackedSession.getToken((TrackedSession) highestDuration) != null &&
                                    TrackedSession.getToken(session) != null
                    ) {
                        highestDuration = session;
                    }
                }
            }
        }

        Object highest = highestDuration;

        if (highest == null) {
            String uniqueId = generateId();
            TrackedSession created = new TrackedSession(this, uniqueId, windowIndex, token);
            this.sessions.put(uniqueId, created);
            return created;
        }

        return (TrackedSession) highest;
    }

    /**
     * Rewrites activeId and the map, so it must run with this monitor held. Callers here invoke it
     * inside synchronized blocks, and the nested updateState re-enters the same monitor.
     */
    public void updateActiveSession(SnapshotState eventState) {
        if (eventState.startPosition.isEmpty()) {
            this.activeId = null;
            return;
        }

        TrackedSession oldSession = (TrackedSession) this.sessions.get(this.activeId);
        int index = eventState.index;
        Token timeline = eventState.timeline;
        // The session for the current window and token becomes active, and updateState then marks
        // it created and active as needed.
        TrackedSession newSession = this.findOrCreateSession(index, timeline);
        this.activeId = TrackedSession.getId(newSession);

        this.updateState(eventState);

        if (eventState.timeline == null || !eventState.timeline.isGrouped()) {
            return;
        }


        // If the previous active session already had the same sequence, group and item, nothing
        // more is needed.
        if (oldSession != null &&
                TrackedSession.getSequence(oldSession) == eventState.timeline.sequence &&
                TrackedSession.getToken(oldSession) != null &&
                TrackedSession.getToken(oldSession).groupIndex == eventState.timeline.groupIndex && TrackedSession.getToken(oldSession).itemIndex == eventState.timeline.itemIndex) {
            return;
        }

        // Otherwise, this ensures a session exists for the same key and sequence without group
        // information.
        Token adjustedTimeline = new Token(eventState.timeline.key, eventState.timeline.sequence);
        TrackedSession adjustedSession = this.findOrCreateSession(eventState.index, adjustedTimeline);
        TrackedSession.getId(adjustedSession);

        String newSessionId = TrackedSession.getId(newSession);
    }

    @Override
    public synchronized String getSessionId(Timeline timeline, Token periodToken) {
        Token token = periodToken;
        Timeline state = timeline;

        // The token's key is resolved in the given timeline to find its window. Asking for an id
        // creates a session when none matches.
        TrackedSession session = this.findOrCreateSession(state.resolve(token.key, this.tokenStore).windowIndex, token);

        return TrackedSession.getId(session);
    }

    @Override
    public void updateSessions(SnapshotState eventState) {
        SnapshotState snapshot = eventState;
        synchronized (this) {
            this.listener.getClass();

            Timeline oldState = this.state;
            Timeline newState = snapshot.startPosition;
            // The previous timeline is kept so each session can be remapped from old positions to
            // new ones.
            this.state = newState;

            Iterator iterator = this.sessions.values().iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                TrackedSession session = (TrackedSession) obj;

                // A session survives only if it remaps into the new timeline and is not finished.
                // Otherwise it is removed and, if it was created, reported as finished with false.
                if (session.remapTimeline(oldState, newState) && !session.isFinished(snapshot)) continue;

                iterator.remove();

                if (TrackedSession.isCreated(session)) {
                    String id = TrackedSession.getId(session);
                    if (id.equals(this.activeId)) {
                        this.activeId = null;
                    }
                    this.listener.onSessionFinished(snapshot, TrackedSession.getId(session), false);
                }
            }

            this.updateActiveSession(snapshot);
        }
    }
}
