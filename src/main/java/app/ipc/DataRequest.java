package app.ipc;

import android.os.Bundle;

/**
 * Request that carries some data. Expect to receive a {@link Bundle} as the response to this
 * message.
 */
public final class DataRequest extends MessengerRequest {

  public DataRequest(int what, int messageId, Bundle data) {
    // The messageId argument is passed on to the superclass.
    super(what, messageId, data);
  }

  @Override
  public final boolean isOneWay() {
    return false;
  }

  @Override
  public final void handleResponse(Bundle response) {
    Bundle resp = response.getBundle("data");
    // A reply without a "data" bundle completes with Bundle.EMPTY rather than null.
    complete(resp == null ? Bundle.EMPTY : resp);
  }
}
