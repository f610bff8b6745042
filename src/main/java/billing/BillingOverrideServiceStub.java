/*
 * Receiving-side base for the override service, plus asInterface, which turns a raw binder into a
 * BillingOverrideService.
 */
package billing;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingOverrideServiceStub extends BinderStub
  implements BillingOverrideService
{
  /**
   * Returns null for a null binder, the local object when the binder reports an in-process
   * BillingOverrideService, and otherwise a new proxy around the binder.
   */
  public static BillingOverrideService asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null)
      return null;
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService");
    if ((localIInterface instanceof BillingOverrideService))
      return (BillingOverrideService)localIInterface;
    return new BillingOverrideServiceProxy(paramIBinder);
  }

  protected BillingOverrideServiceStub()
  {
    super(null);
  }
}
