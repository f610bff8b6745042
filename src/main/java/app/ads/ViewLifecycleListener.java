/*
 * Action that refreshes the view's ad renderer when it has one.
 */
package app.ads;

public final class ViewLifecycleListener implements SimpleAction {

    public final AdWebView view;

    public ViewLifecycleListener(AdWebView view) {

        this.view = view;

    }

    @Override
    public final void run() {

        final AdWebView view = this.view;

        // With no renderer the action does nothing.
        if (view.getAdRenderer() != null) {

            view.getAdRenderer().refresh();

        }

    }

}
