/*
 * Receiving-side base for BillingService, plus asInterface, which turns a raw binder into a
 * BillingService.
 */
package billing;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppBillingStub extends BinderStub
  implements BillingService
{
  /**
   * Returns null for a null binder, an in-process BillingService directly, and otherwise a new
   * InAppBillingServiceProxy around the binder.
   */
  public static BillingService asInterface(IBinder paramIBinder)
  {
    if (paramIBinder == null)
      return null;
    IInterface localIInterface = paramIBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
    if ((localIInterface instanceof BillingService))
      return (BillingService)localIInterface;
    return new InAppBillingServiceProxy(paramIBinder);
  }

  protected InAppBillingStub()
  {
    super(null);
  }
}
