/*
 * Provider that assembles a ResultOwner on each call. It takes a tracker from the adapter, a
 * config from executorProvider and a scheduler, plus the default key and text from textProvider.
 */
package app.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class RequestFactory2 implements ContextProvider3 {

    public final Provider2 adapter;
    public final Provider2 executorProvider;
    public final Provider2 scheduler;
    public final Provider2 tokenProvider;
    public final Provider2 textProvider;

    public RequestFactory2(Provider2 adapter, Provider2 executorProvider, Provider2 scheduler, Provider2 tokenProvider, Provider2 textProvider) {

        this.adapter = adapter;
        this.executorProvider = executorProvider;
        this.scheduler = scheduler;
        this.tokenProvider = tokenProvider;
        this.textProvider = textProvider;

    }

    @Override
    public final Object get() {
        return create();
    }

    public final Object create() {

        final ResultTracker tracker = (ResultTracker) this.adapter.create();

        // executorProvider must be an AdConfigProvider; the cast throws otherwise.
        AdConfig adConfig = ((AdConfigProvider) executorProvider).provideConfig();

        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.scheduler.create();

        Key key = Constants.defaultKey;

        // Fails before any ResultOwner is built if the default key is null.
        NullChecks.requireNonNull(key);

        // textProvider must be a TextProvider, or the cast throws.
        String text = ((TextProvider) textProvider).provideText();

        return new ResultOwner(tracker, adConfig, scheduledExecutorService, key, text);

    }

}
