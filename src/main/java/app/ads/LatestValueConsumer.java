/*
 * Keeps one active session on its owner, all under the owner's lock. Each accepted value
 * deactivates the previous session, then becomes the owner's session and is activated. clear drops
 * the session without deactivating it.
 */
package app.ads;

public final class LatestValueConsumer implements ValueConsumer {
    public final SessionOwner owner;

    public LatestValueConsumer(SessionOwner sessionOwner) {
        this.owner = sessionOwner;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a ManagedSession fails here with ClassCastException, before the lock
        // is taken.
        ManagedSession session = (ManagedSession) obj;
        synchronized (this.owner) {
            if (SessionOwner.getSession(this.owner) != null) {
                SessionOwner.getSession(this.owner).deactivate();
            }
            SessionOwner.setSession(this.owner, session);
            SessionOwner.getSession(this.owner).activate();
        }
    }

    @Override
    public final void clear() {
        synchronized (this.owner) {
            SessionOwner.setSession(this.owner, null);
        }
    }
}
