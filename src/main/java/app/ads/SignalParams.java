/*
 * Holds the ad config, the request, the listener bytes and the session id that signal code reads.
 * The signalOptions argument is not kept.
 */
package app.ads;

public final class SignalParams extends AbstractWrapper {
    public final AdConfig adConfig;
    public final AdRequest adRequest;
    public final ByteString listener;
    public final Integer sessionId;

    public SignalParams(AdConfig adConfig, AdRequest adRequest, ByteString listener, Integer sessionId, SignalOptions signalOptions) {
        this.adConfig = adConfig;
        this.adRequest = adRequest;
        this.listener = listener;
        this.sessionId = sessionId;
    }
}
