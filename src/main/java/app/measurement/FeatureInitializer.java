/*
 * Base for services that must be initialized once. The constructor calls IOI on the inherited
 * service. initialize runs doInitialize and then Idp, then sets the flag that requireInitialized
 * checks.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.Ol_2;

public abstract class FeatureInitializer extends ServiceBase {
  public boolean initialized;

  public FeatureInitializer(Ol_2 owner) {
    super(owner);
    service.IOI();
  }

  public final void requireInitialized() {
    if (isInitialized()) {
      return;
    } else {
      throw new IllegalStateException("Not initialized");
    }
  }

  public final boolean isInitialized() {
    return initialized;
  }

  public final void initialize() {
    if (!initialized) {
      doInitialize();
      service.Idp();
      initialized = true;
    } else {
      throw new IllegalStateException("Can't initialize twice");
    }
  }

  /**
   * initialize ignores this boolean result.
   */
  public abstract boolean doInitialize();
}
