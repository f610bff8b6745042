/*
 * Builds a new ExecutorBundle on each get call. The four parts are an ad component from the first
 * provider, a remote signal service from the second, a runnable from the third, and the executor
 * from the fourth.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class ExecutorBundleSupplier implements InstanceFactory {
  public final InstanceProvider executor;
  public final InstanceProvider provider;
  public final InstanceProvider second;
  public final InstanceProvider first;

  public ExecutorBundleSupplier(
      InstanceProvider first,
      InstanceProvider second,
      InstanceProvider provider,
      InstanceProvider executor) {
    this.first = first;
    this.second = second;
    this.provider = provider;
    this.executor = executor;
  }

  @Override
  public final Object get() {
    // The first three providers are cast to concrete factory types, so a provider of another type
    // throws ClassCastException here at get time, not at construction.
    return
        new ExecutorBundle(
            ((AdComponentFactory) this.first).get(),
            ((RemoteSignalServiceFactory) this.second).create(),
            ((RunnableFactory) this.provider).create(),
            (Executor) this.executor.get());
  }
}
