/*
 * Binder interface with a single setOverride call that takes two strings and a callback.
 */
package billing;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface BillingOverrideService extends IInterface
{
  public abstract void setOverride(String paramString1, String paramString2, BillingOverrideCallback paramBillingOverrideCallback)
    throws RemoteException;
}
