/*
 * Routes overlay events to callbacks fetched from its OverlayHost on each event. Layout changes
 * refresh the overlay callback and shows trigger it, while hides trigger the separate hide
 * callback.
 */
package app.ads;

public final class OverlayListenerAdapter implements OverlayListener {
    public final OverlayHost owner;

    public OverlayListenerAdapter(OverlayHost owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChanged(int l, int t, int r, int b) {
        OverlayHost target = owner;
        OverlayHost.getOverlayCallback(target).refresh();
    }

    @Override
    public void onOverlayShown() {
        OverlayHost target = owner;
        OverlayHost.getOverlayCallback(target).trigger();
    }

    @Override
    public void onOverlayHidden() {
        OverlayHost target = owner;
        OverlayHost.getHideCallback(target).trigger();
    }
}
