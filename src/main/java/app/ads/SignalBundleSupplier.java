/*
 * Creates a new SignalBundle on each get. It combines the KeySource from keysProvider with the
 * value obtained by treating valuesProvider as a SecondaryFetcherFactory, so that provider must be
 * of that type.
 */
package app.ads;

public final class SignalBundleSupplier implements InstanceFactory {
  public final InstanceProvider keysProvider;
  public final InstanceProvider valuesProvider;

  public SignalBundleSupplier(InstanceProvider keysProvider, InstanceProvider valuesProvider) {
    this.keysProvider = keysProvider;
    this.valuesProvider = valuesProvider;
  }

  @Override
  public final SignalBundle get() {
    return
        new SignalBundle(
            (KeySource) this.keysProvider.get(),
            ((SecondaryFetcherFactory) this.valuesProvider).get());
  }
}
