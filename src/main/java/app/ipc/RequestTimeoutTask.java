/*
 * Runnable that MessageQueueDrainer schedules 30 seconds after taking a request; it calls expire
 * on the client with that request's id.
 */
package app.ipc;

/** Request timeout. */
public final class RequestTimeoutTask implements Runnable {
  public final MessengerIpcClient client;
  public final MessengerRequest request;

  public RequestTimeoutTask(MessengerIpcClient client, MessengerRequest request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public final void run() {
    client.expire(request.id);
  }
}
