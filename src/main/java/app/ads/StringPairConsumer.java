/*
 * Delivers a stored pair of strings to an AppEventListener as onAppEvent(first, second).
 */
package app.ads;

public final class StringPairConsumer implements ListenerCallback {
    public final String first;
    public final String second;

    public StringPairConsumer(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override // app.ads.ListenerCallback
    public final void accept(Object callback) {
        String first = this.first;
        String second = this.second;
        ((AppEventListener) callback).onAppEvent(first, second);
    }
}
