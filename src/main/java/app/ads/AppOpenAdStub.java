/*
 * Receives binder transactions for an app open ad under the descriptor given to BinderStub,
 * decodes each code's arguments from the incoming parcel and calls the matching AppOpenAdService
 * method, which subclasses provide. Replies go into the second parcel: writeNoException first,
 * then any interface result. Codes 2 and 5 return an interface; 4, 6 and 7 read arguments and call
 * enforceNoDataAvail before dispatching.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import l7.ObjectWrapper2;

public abstract class AppOpenAdStub extends BinderStub implements AppOpenAdService {
    public AppOpenAdStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    /**
     * Returns true after handling codes 2 through 7 and false for any other code, leaving the
     * reply parcel untouched so the caller can treat the call as unhandled.
     */
    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        switch (i) {
            case 2:
                app.ads.client.AdInfo adInfo = getAdInfo();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adInfo);
                break;
            case 3: {
                // The presentation callback is read but not used.
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
                    if (queryLocalInterface instanceof AppOpenAdPresentationCallback) {
                        AppOpenAdPresentationCallback presentationCallback = (AppOpenAdPresentationCallback) queryLocalInterface;
                    }
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                parcel2.writeNoException();
                break;
            }
            // Reads the wrapped object first and the callback binder second, so the sender must
            // write them in that order.
            case 4: {
                ObjectWrapper2 objectWrapper = ObjectWrapper2.Stub.asInterface(parcel.readStrongBinder());
                IBinder binder = parcel.readStrongBinder();
                AppOpenFullScreenContentCallback contentCallback;
                // A null binder gives a null callback; a binder whose local interface is already a
                // callback in this process is used directly, and any other binder is wrapped in a
                // proxy.
                if (binder == null) {
                    contentCallback = null;
                } else {
                    IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
                    contentCallback = queryLocalInterface instanceof AppOpenFullScreenContentCallback ? (AppOpenFullScreenContentCallback) queryLocalInterface : new AppOpenFullScreenContentCallbackProxy(binder);
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                setImmersiveMode(objectWrapper, contentCallback);
                parcel2.writeNoException();
                break;
            }
            case 5:
                app.ads.client.AdProperties adProperties = getAdProperties();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adProperties);
                break;
            case 6:
                boolean enabled = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                setOptionEnabled(enabled);
                parcel2.writeNoException();
                break;
            case 7:
                // asInterface turns the raw binder into a listener before it reaches
                // setAdEventListener.
                app.ads.client.AdEventListener listener = app.ads.client.AdEventListenerStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                setAdEventListener(listener);
                parcel2.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
