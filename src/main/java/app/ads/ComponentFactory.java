/*
 * Assembles a new ComponentImpl on every get call; nothing is cached. Context, loader config and
 * signal source come from casting three providers to their holder types. The executor, logger and
 * response callback come from the get of three other providers. A fixed key from Constants is
 * added, and all seven values go to the ComponentImpl constructor in one order.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements ContextProvider3 {
    public final Provider2 contextProvider;
    public final Provider2 executorProvider;
    public final Provider2 loggerProvider;
    public final Provider2 configProvider;
    public final Provider2 callbackProvider;
    public final Provider2 signalProvider;
    public final Provider2 settingsProvider;

    public ComponentFactory(Provider2 contextProvider, Provider2 configProvider, Provider2 signalProvider, Provider2 settingsProvider, Provider2 executorProvider, Provider2 loggerProvider, Provider2 callbackProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.signalProvider = signalProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.loggerProvider = loggerProvider;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public final Object get() {
        // The context, config and signal providers must really be ContextHolder, ConfigHolder and
        // SignalHolder; any other type throws ClassCastException here.
        ContextHolder contextHolder = (ContextHolder) this.contextProvider;
        Context context = contextHolder.getContext();
        ConfigHolder configHolder = (ConfigHolder) this.configProvider;
        AdLoaderConfig config = configHolder.getConfig();
        SignalHolder signalHolder = (SignalHolder) this.signalProvider;
        SignalSource pool = signalHolder.get();
        Key key = Constants.KEY;
        // The constant key is checked before the executor, logger and callback providers are asked
        // for anything.
        Checks.requireNonNull(key);
        // Unchecked casts: a provider returning the wrong type fails with ClassCastException.
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.executorProvider.get();
        AdLogger adLogger = (AdLogger) this.loggerProvider.get();
        ResponseCallback responseCallback = (ResponseCallback) this.callbackProvider.get();
        return new ComponentImpl(context, config, pool, key, scheduledExecutorService, adLogger, responseCallback);
    }
}
