/*
 * Handler on the given Looper that forwards each Message it receives to the static
 * RpcClient.onMessage, along with the client that owns it.
 */
package app.ipc;

import android.os.Looper;
import android.os.Message;

import app.handler.BaseHandler;

/** Passes incoming messages on to its {@link RpcClient}. */
public final class IpcHandler extends BaseHandler {
  public final RpcClient owner;

  public IpcHandler(RpcClient client, Looper looper) {
    super(looper);

    owner = client;
  }

  @Override
  public final void handleMessage(Message message) {
    RpcClient.onMessage(owner, message);
  }
}
