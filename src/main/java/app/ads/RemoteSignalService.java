package app.ads;

import android.os.IInterface;

import wrappers.ObjectWrapper2;

/** A binder interface of a remote service. */
public interface
RemoteSignalService extends IInterface {
  /**
   * Takes a wrapped request object and reports whether it can be served.
   */
  public boolean canRequest(ObjectWrapper2 requestParcel);
}
