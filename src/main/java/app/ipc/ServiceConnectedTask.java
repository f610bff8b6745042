/*
 * Runs once the service binder arrives. Under the client lock it wraps the binder in a
 * ServiceMessenger, sets state 2 and starts draining the queue. A null binder or a RemoteException
 * from the wrapper fails the client with code 0 instead, and state 2 is not set.
 */
package app.ipc;

import android.os.IBinder;
import android.os.RemoteException;

/** Wraps the connected service binder and starts sending queued requests. */
public final class ServiceConnectedTask implements Runnable {
  public final MessengerIpcClient client;
  public final IBinder binder;

  public ServiceConnectedTask(MessengerIpcClient client, IBinder binder) {
    this.client = client;
    this.binder = binder;
  }

  @Override
  public final void run() {
    MessengerIpcClient client = this.client;
    IBinder binder = this.binder;
    synchronized (client) {
      if (binder == null) {
        client.fail(0, "Null service connection");
        return;
      }
      try {
        client.service = new ServiceMessenger(binder);
      } catch (RemoteException e) {
        client.fail(0, e.getMessage());
        return;
      }
      // The state has to be 2 before draining starts, because MessageQueueDrainer returns at once
      // in any other state.
      client.state = 2;
      client.startDraining();
    }
  }
}
