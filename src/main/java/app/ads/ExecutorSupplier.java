/*
 * Provider that builds a new ConfigWrapper on each get, from the current values of an
 * AdEventSource provider and an Executor provider.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class ExecutorSupplier implements ContextProvider3 {
    public final Provider2 gxProvider;
    public final Provider2 executorProvider;

    public ExecutorSupplier(Provider2 gxProvider, Provider2 executorProvider) {
        this.gxProvider = gxProvider;
        this.executorProvider = executorProvider;
    }

    @Override 
    public final Object get() {
        return new ConfigWrapper((AdEventSource) this.gxProvider.get(),(Executor) this.executorProvider.get());
    }
}
