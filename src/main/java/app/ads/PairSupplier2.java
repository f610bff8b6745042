/*
 * On each get, takes a RequestInput from ioProvider and wraps it, together with the shared
 * background executor from Constants, in a new ConfigWrapper.
 */
package app.ads;

public final class PairSupplier2 implements InstanceFactory {
  public final InstanceProvider ioProvider;
  public final InstanceProvider second;

  public PairSupplier2(InstanceProvider ioProvider, InstanceProvider second) {
    this.ioProvider = ioProvider;
    this.second = second;
  }

  @Override
  public final Object get() {
    RequestInput input = (RequestInput) this.ioProvider.get();
    ListeningExecutor executor = Constants.backgroundExecutor;
    Checks.checkNotNull(executor);
    return new ConfigWrapper(input, executor);
  }
}
