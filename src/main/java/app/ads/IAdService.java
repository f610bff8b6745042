/*
 * Binder interface declaring version and token getters, callback registration with a wrapped
 * object, and close and cancel operations.
 */
package app.ads;

import android.os.IInterface;

import dynamic.ObjectWrapper2;

// Binder interface of the ad service.
public interface IAdService extends IInterface {

    public String getVersion();

    public void addCallback(ObjectWrapper2 w);

    public String getToken();

    public void close();

    public void cancel();

}
