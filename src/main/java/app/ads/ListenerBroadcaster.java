/*
 * Relays a load event to every listener in its set, each cast to LoadListener.
 */
package app.ads;

import java.util.Set;

public final class ListenerBroadcaster extends ListenerSet implements LoadListener {
    public ListenerBroadcaster(Set set) {
        super(set);
    }

    @Override
    public final void onLoaded() {
        notifyListeners(listener -> ((LoadListener) listener).onLoaded());
    }
}
