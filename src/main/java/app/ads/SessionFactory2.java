/*
 * Keeps a timestamp, settings, environment and request id, and builds either an EventSession or a
 * TimedAdLoader from the same inputs. In both cases the settings' primary and secondary parts are
 * passed separately.
 */
package app.ads;

public final class SessionFactory2 implements SessionFactory {

    public final Long timestamp;

    public final AdsComponent2 environment;

    public final String requestId;

    /**
     * Refers to this same instance and is set first in the constructor.
     */
    public final SessionFactory2 self;

    public final SessionSettings settings;

    public SessionFactory2(AdsComponent2 environment, SessionSettings settings, Long timestamp, String requestId, SessionFactoryMarker marker) {
        super();
        this.self = this;
        this.environment = environment;
        this.settings = settings;
        this.timestamp = timestamp;
        this.requestId = requestId;
    }

    @Override
    public final EventSession createEventSession() {
        // Unboxing the Long means a null timestamp throws NullPointerException here, as it does in
        // createLegacySession.
        long timestampValue = this.timestamp.longValue();
        return EventSessionFactory.create(timestampValue, SessionSettings.primaryOf(this.settings), SessionSettings.secondaryOf(this.settings), this.environment, this.requestId);
    }

    @Override
    public final TimedAdLoader createLegacySession() {
        long timestampValue = this.timestamp.longValue();
        return TimedAdLoaderFactory.create(timestampValue, SessionSettings.primaryOf(this.settings), SessionSettings.secondaryOf(this.settings), this.environment, this.requestId);
    }
}
