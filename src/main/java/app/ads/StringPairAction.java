/*
 * Passes both stored strings, in order, to onAppEvent of the AppEventListener given to accept. A
 * target of any other type makes the cast throw.
 */
package app.ads;

import app.ads.client.AppEventListener;

public final class StringPairAction implements RemoteCallback {
    public final String first;
    public final String second;

    public StringPairAction(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object target) {
        String finalFirst = first;
        String finalSecond = second;
        ((AppEventListener) target).onAppEvent(finalFirst, finalSecond);
    }
}
