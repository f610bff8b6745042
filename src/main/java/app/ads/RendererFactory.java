/*
 * Builds a new Renderer on every get from the current context and settings providers and the
 * shared static executor in Constants.
 */
package app.ads;

import android.content.Context;

public final class RendererFactory implements ContextProvider3 {
    public final Provider2 contextProvider;
    public final Provider2 settingsProvider;
    public final Provider2 loggerProvider;

    public RendererFactory(Provider2 contextProvider, Provider2 settingsProvider, Provider2 loggerProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) this.contextProvider.get();
        RenderSettings settings = (RenderSettings) this.settingsProvider.get();

        TaskExecutor executor = Constants.executor;
        // The executor is a static field, so this check fails if get runs before
        // Constants.executor has been set.
        Checks.checkNotNull(executor);
        return new Renderer(context, settings, executor);
    }
}
