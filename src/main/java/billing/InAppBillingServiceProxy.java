/*
 * Client stub for a remote billing service reached through an IBinder. Each method fills a fresh
 * request parcel, sends it with transactAndRead under a fixed call code, and reads either a Bundle
 * or an int from the reply. The order of writes and the call code must match what the service
 * reads, so reordering a write or changing a code breaks that call. Each reply parcel is recycled
 * only after its result has been read.
 */
package billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Proxy for {@code com.android.vending.billing.IInAppBillingService}.
 */
public final class InAppBillingServiceProxy extends BinderProxy
                                            implements BillingService {

  /**
   * The interface descriptor string is passed to the base class together with the binder.
   */
  public InAppBillingServiceProxy(IBinder binder) {
    super(binder, "com.android.vending.billing.IInAppBillingService");
  }

  @Override
  public final Bundle getBuyIntent(
      int apiVersion,
      String packageName,
      String sku,
      Bundle extraParams)
      throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(9);
    parcel1.writeString(packageName);
    parcel1.writeString(sku);
    // Request layout: a leading int, the package name, the SKU, then the extra bundle written
    // through ParcelUtil.
    ParcelUtil.writeBundle(parcel1, extraParams);

    parcel2 = transactAndRead(
        902,
        parcel1);
    // The Bundle must be read through Bundle.CREATOR before recycle, because a recycled parcel
    // goes back to a pool and can be reused.
    Bundle _result = (Bundle) ParcelUtil.readParcelable(parcel2, android.os.Bundle.CREATOR);
    parcel2.recycle();
    return _result;
  }

  @Override
  public final int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(apiVersion);
    parcel1.writeString(packageName);
    parcel1.writeString(type);
    // Int-returning calls read one int from the reply instead of a Bundle.
    parcel2 = transactAndRead(
            1,
            parcel1);
    int _result = parcel2.readInt();
    parcel2.recycle();
    return _result;
  }

  @Override
  public final Bundle getBuyIntentExtra(
      int apiVersion, String packageName, String sku, String type, String extraData, Bundle extraParams) throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    // Request layout: version, package, SKU, type, one more string, then the extra bundle.
    parcel1.writeInt(apiVersion);
    parcel1.writeString(packageName);
    parcel1.writeString(sku);
    parcel1.writeString(type);
    parcel1.writeString(null);
    ParcelUtil.writeBundle(parcel1, extraParams);
    parcel2 = transactAndRead(
            8,
            parcel1);
    Bundle _result = (Bundle) ParcelUtil.readParcelable(parcel2, android.os.Bundle.CREATOR);
    parcel2.recycle();
    return _result;
  }

  @Override
  public final Bundle getPurchasesExtra(
      int apiVersion, String packageName, String type, Bundle extraParams, Bundle extraParams2) throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(apiVersion);
    parcel1.writeString(packageName);
    parcel1.writeString(type);
    ParcelUtil.writeBundle(parcel1, extraParams);
    // Two bundles go back to back, and their order is part of the request layout.
    ParcelUtil.writeBundle(parcel1, extraParams2);
    parcel2 = transactAndRead(
            901,
            parcel1);
    Bundle _result = (Bundle) ParcelUtil.readParcelable(parcel2, android.os.Bundle.CREATOR);
    parcel2.recycle();
    return _result;
  }

  @Override
  public final Bundle consumePurchase(
      int apiVersion,
      String packageName,
      String type,
      String data)
      throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(3);
    parcel1.writeString(packageName);
    parcel1.writeString(type);
    parcel1.writeString(data);
    // Request layout: a leading int, package, type and data, with no bundle.
    parcel2 = transactAndRead(
        4,
        parcel1);
    Bundle _result = (Bundle) ParcelUtil.readParcelable(parcel2, android.os.Bundle.CREATOR);
    parcel2.recycle();
    return _result;
  }

  @Override
  public final int acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(apiVersion);
    parcel1.writeString(packageName);
    parcel1.writeString(purchaseToken);
    // The reply carries a single int, read below.
    ParcelUtil.writeBundle(parcel1, extraParams);
    parcel2 = transactAndRead(
            10,
            parcel1);
    int _result = parcel2.readInt();
    parcel2.recycle();
    return _result;
  }

  @Override
  public final Bundle getSkuDetails(int apiVersion, String packageName, String type, String skuDetailString, Bundle extraParams) throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(apiVersion);
    parcel1.writeString(packageName);
    parcel1.writeString(type);
    // skuDetailString travels as a plain string between the type and the extra bundle.
    parcel1.writeString(skuDetailString);
    ParcelUtil.writeBundle(parcel1, extraParams);
    parcel2 = transactAndRead(
            11,
            parcel1);
    Bundle _result = (Bundle) ParcelUtil.readParcelable(parcel2, android.os.Bundle.CREATOR);
    parcel2.recycle();
    return _result;
  }

  @Override
  public final Bundle getPurchaseHistory(
      int apiVersion, String packageName, String type, String data, String extraParams) throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    // Request layout: a leading int, package, type, data and a further string, with no bundle.
    parcel1.writeInt(3);
    parcel1.writeString(packageName);
    parcel1.writeString(type);
    parcel1.writeString(data);
    parcel1.writeString(null);
    parcel2 = transactAndRead(
        3,
        parcel1);
    Bundle _result = (Bundle) ParcelUtil.readParcelable(parcel2, android.os.Bundle.CREATOR);
    parcel2.recycle();
    return _result;
  }

  @Override
  public final int isReady(int apiVersion, String packageName, String type) throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(3);
    parcel1.writeString(packageName);
    parcel1.writeString(type);
    // Same three-field layout as isBillingSupported, but with a different leading int and call
    // code, and an int reply.
    parcel2 = transactAndRead(
        5,
        parcel1);
    int _result = parcel2.readInt();
    parcel2.recycle();
    return _result;
  }

  @Override
  public final Bundle launchBilling(
      int apiVersion,
      String packageName,
      String sku,
      Bundle extraParams)
      throws RemoteException {
    android.os.Parcel parcel1;
    android.os.Parcel parcel2;
    parcel1 = newRequestParcel();
    parcel1.writeInt(9);
    parcel1.writeString(packageName);
    parcel1.writeString(sku);
    ParcelUtil.writeBundle(parcel1, extraParams);

    // Builds the same request as getBuyIntent but sends it under a different call code.
    parcel2 = transactAndRead(
        12,
        parcel1);
    Bundle _result = (Bundle) ParcelUtil.readParcelable(parcel2, android.os.Bundle.CREATOR);
    parcel2.recycle();
    return _result;
  }
}
