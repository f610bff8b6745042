/*
 * Forwards each app event name and its data unchanged to the delegate's onResult, adding nothing
 * of its own.
 */
package app.ads;

import app.ads.client.AppEventListenerStub;
import app.bridge.ResultListener;

public final class ForwardingAppEventListener extends AppEventListenerStub {
    public final ResultListener delegate;

    public ForwardingAppEventListener(ResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAppEvent(String event, String data) {
        delegate.onResult(event, data);
    }
}
