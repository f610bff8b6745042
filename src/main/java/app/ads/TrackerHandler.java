/*
 * Handler that ignores the map and notifies the ad listener of an AdWebView, if it has one.
 */
package app.ads;

import java.util.Map;

public final class TrackerHandler implements Handler2 {

    @Override
    public final void handle(Object object, Map map) {

        final AdListenerHandle adListener = ((AdWebView) object).getAdListener();

        // A view with no listener is skipped.
        if (adListener != null) {

            adListener.notifyEvent();

        }

    }

}
