package app.ipc;

/** Fails the client when the service is disconnected. */
public final class DisconnectTask implements Runnable {
  public final MessengerIpcClient client;

  public DisconnectTask(MessengerIpcClient client) {
    this.client = client;
  }

  @Override
  public final void run() {
    // Code 2 is the same failure code used when a send fails.
    client.fail(2, "Service disconnected");
  }
}
