/*
 * Forwards each visibility event to the listeners in the set passed to the constructor. Each
 * method hands notifyListeners a callback that casts an element and calls the same event on it.
 */
package app.ads;

import java.util.Set;

public final class MultiAdListener extends ListenerSet implements AdVisibilityListener {
    public MultiAdListener(Set set) {
        super(set);
    }

    @Override // app.ads.AdVisibilityListener
    public final void onShown() {
        // Each element is cast to AdVisibilityListener, so an element of any other type makes the
        // cast fail.
        notifyListeners(new ListenerCallback() {
            @Override // app.ads.ListenerCallback
            public final void accept(Object obj) {
                ((AdVisibilityListener) obj).onShown();
            }
        });
    }

    @Override // app.ads.AdVisibilityListener
    public final void onHidden() {
        notifyListeners(new ListenerCallback() {
            @Override // app.ads.ListenerCallback
            public final void accept(Object obj) {
                ((AdVisibilityListener) obj).onHidden();
            }
        });
    }
}
