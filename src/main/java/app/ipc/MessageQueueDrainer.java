/*
 * Sends queued requests one at a time while the client is in state 2. For each request it takes
 * the client lock, moves the request from the queue into the pending map keyed by its id and
 * schedules a 30-second RequestTimeoutTask. It then releases the lock, builds the Message and
 * sends it to the service.
 */
package app.ipc;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

/** Drains out all pending messages. */
public final class MessageQueueDrainer implements Runnable {
  public final MessengerIpcClient client;

  public MessageQueueDrainer(MessengerIpcClient client) {
    this.client = client;
  }

  @Override
  public final void run() {
    while (true) {
      MessengerRequest request;
      synchronized (client) {
        // In any state other than 2, which ServiceConnectedTask sets once the service messenger
        // exists, the loop stops and leaves the remaining requests queued.
        if (client.state != 2) {
          return;
        }
        if (client.queue.isEmpty()) {
          client.finishDraining();
          return;
        }
        request = client.queue.poll();
        // The request goes into pending before it is sent, so the timeout task, which calls expire
        // with this id, can find it.
        client.pending.put(request.id, request);
        IpcContext.scheduler(client.context)
            .schedule(new RequestTimeoutTask(client, request), 30, TimeUnit.SECONDS);
      }
      if (Log.isLoggable("MessengerIpcClient", 3)) {
        Log.d("MessengerIpcClient", "Sending " + request);
      }
      IpcContext ipcContext = client.context;
      Messenger replyTo = client.replyTo;
      int what = request.what;
      Context context = IpcContext.getContext(ipcContext);
      Message message = Message.obtain();
      message.what = what;
      // arg1 carries the request id; the payload is a wrapper Bundle holding the oneWay flag, this
      // app's package name and the request's own data under "data".
      message.arg1 = request.id;
      message.replyTo = replyTo;
      Bundle data = new Bundle();
      data.putBoolean("oneWay", request.isOneWay());
      data.putString("pkg", context.getPackageName());
      data.putBundle("data", request.data);
      message.setData(data);
      try {
        client.service.send(message);
      } catch (RemoteException e) {
        // A send failure fails the client with code 2, and the loop checks the state again before
        // it sends anything else.
        client.fail(2, e.getMessage());
      }
    }
  }
}
