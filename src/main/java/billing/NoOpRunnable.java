package billing;

/**
 * A {@link Runnable} that does nothing.
 */
public final class NoOpRunnable implements Runnable {

  @Override
  public final void run() {}

  /**
   * The owner is accepted but not kept.
   */
  public NoOpRunnable(CallbackHost owner) {}
}
