package billing;

public final class Waiter {

  /** Constructor for {@link #UNSET}; records no thread. */
  public Waiter(boolean unused) {}

  /**
   * Records the thread that creates the waiter, so it can be identified later.
   */
  public Waiter() {
    QueueHolder.UPDATER.setThread(this, Thread.currentThread());
  }

  public volatile Thread thread;
  public volatile Waiter next;

  /**
   * Sentinel built with the unused-flag constructor, so its thread stays null.
   */
  public static final Waiter UNSET = new Waiter(false);
}
