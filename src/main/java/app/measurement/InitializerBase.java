/*
 * One-shot initialization guard. The constructor calls helper.begin. Either initializeIfNeeded or
 * initialize then calls helper.end and sets the flag that checkInitialized tests. Once the flag is
 * set, any further call to either method throws.
 */
package app.measurement;

public abstract class InitializerBase extends ComponentBase {
  public boolean initialized;

  public InitializerBase(AppMeasurementContext context) {
    super(context);
    helper.begin();
  }

  public final void initializeIfNeeded() {
    if (!initialized) {
      // Subclasses returning true finish initialization themselves.
      if (!shouldInitialize()) {
        helper.end();
        initialized = true;
      }
    } else {
      throw new IllegalStateException("Can't initialize twice");
    }
  }

  public final void initialize() {
    if (!initialized) {
      // If onInitialize throws, helper.end is skipped and the flag stays false.
      onInitialize();
      helper.end();
      initialized = true;
    } else {
      throw new IllegalStateException("Can't initialize twice");
    }
  }

  public void onInitialize() {}

  public final boolean isInitialized() {
    return initialized;
  }

  public final void checkInitialized() {
    if (isInitialized()) {
      return;
    } else {
      throw new IllegalStateException("Not initialized");
    }
  }

  /**
   * A true result leaves initialized false, so initialize or initializeIfNeeded can still be
   * called later.
   */
  public abstract boolean shouldInitialize();
}
