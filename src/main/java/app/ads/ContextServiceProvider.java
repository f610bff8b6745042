/*
 * Provider that builds a new AdRequestComponent on each get() from injected providers. Five of
 * them are read through get(): context, executor, request tracker, listener set and event
 * reporter. Two others are cast to SdkInfoModule and LoaderConfigModule and queried directly, so
 * they must be those module types. The TimeSource is created fresh on every call rather than
 * injected.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextServiceProvider implements ContextProvider3 {
    public final Provider2 contextProvider;
    public final Provider2 serviceProvider;
    public final Provider2 settingsProvider;
    public final Provider2 executorProvider;
    public final Provider2 audioProvider;
    public final Provider2 listenerProvider;
    public final Provider2 threadProvider;
    public final Provider2 eventProvider;

    public ContextServiceProvider(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24, Provider2 provider25, Provider2 provider26, Provider2 provider27, Provider2 provider28) {
        this.contextProvider = provider2;
        this.serviceProvider = provider22;
        this.settingsProvider = provider23;
        this.executorProvider = provider24;
        this.audioProvider = provider25;
        this.listenerProvider = provider26;
        this.threadProvider = provider27;
        this.eventProvider = provider28;
    }

    @Override
    public final Object get() {
        // Argument order is context, SDK info, loader config, executor, request tracker, listener
        // set, time source, event reporter. A provider yielding another type fails here with
        // ClassCastException.
        return new AdRequestComponent((Context) this.contextProvider.get(), ((SdkInfoModule) this.serviceProvider).provideSdkInfo(), ((LoaderConfigModule) this.settingsProvider).provideLoaderConfig(), (Executor) this.executorProvider.get(), (RequestTracker) this.audioProvider.get(), (EventListenerSet) this.listenerProvider.get(), new TimeSource(), (EventReporter) this.eventProvider.get());
    }
}
