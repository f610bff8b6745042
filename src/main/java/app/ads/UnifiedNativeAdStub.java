/*
 * Server side of the binder interface for a unified native ad: each transaction code selects one
 * abstract method, whose arguments are read from the data parcel and whose result is written to
 * the reply. Getter codes write the no-exception header followed by a string, list, double,
 * int-coded boolean, parcelable or binder interface. Setter codes turn received binders into local
 * objects or proxies before calling the subclass, and unknown codes return false.
 */
package app.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.client.MuteListener;
import app.ads.client.MuteListenerStub;
import app.ads.client.MuteReason;
import app.ads.client.MuteReasonStub;
import app.ads.client.PaidEventListener;
import app.ads.client.PaidEventListenerStub;
import app.ads.client.ResponseInfoBinder;
import app.ads.client.VideoControllerBinder;

import java.util.List;

import dynamic.ObjectWrapper2;

public abstract class UnifiedNativeAdStub extends BinderStub implements UnifiedAdInterface {
    public UnifiedNativeAdStub() {
        // This interface descriptor is registered with the base stub and identifies this interface
        // to its clients.
        super("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        // This starts as null, so case 21 passes null to the subclass when the caller sent no
        // binder.
        ClickConfirmationListener clickListener = null;
        // Code 1 has no case and falls to default like any other unknown code.
        switch (code) {
            case 2:
                String headline = getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                // Every handled case returns true after writing its reply, telling the binder
                // framework that the code was consumed.
                return true;
            case 3:
                List images = getImages();
                reply.writeNoException();
                // writeList writes each element with Parcel's generic value encoding, so the list
                // may hold only types Parcel can write.
                reply.writeList(images);
                return true;
            case 4:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                return true;
            case 5:
                NativeAdImage icon = getIcon();
                reply.writeNoException();
                // The icon is sent as a binder interface through ParcelHelper, not flattened into
                // the parcel.
                ParcelHelper.writeInterface(reply, icon);
                return true;
            case 6:
                String callToAction = getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            case 7:
                String advertiser = getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                return true;
            case 8:
                double starRating = getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            case 9:
                String store = getStore();
                reply.writeNoException();
                reply.writeString(store);
                return true;
            case 10:
                String price = getPrice();
                reply.writeNoException();
                reply.writeString(price);
                return true;
            case 11:
                VideoControllerBinder videoController = getVideoController();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, videoController);
                return true;
            case 12:
                String adapterClassName = getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(adapterClassName);
                return true;
            case 13:
                // destroy has no result, so only the no-exception header is written.
                destroy();
                reply.writeNoException();
                return true;
            case 14:
                AdChoicesData adChoices = getAdChoicesInfo();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adChoices);
                return true;
            case 15:
                // The Bundle is read and enforceNoDataAvail runs before performClick, so all
                // parsing of data finishes before the subclass acts; cases 16 and 17 follow the
                // same order.
                Bundle clickBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                performClick(clickBundle);
                reply.writeNoException();
                return true;
            case 16:
                Bundle impressionBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                // Booleans travel as ints, with true as 1 and false as 0; cases 24 and 30 use the
                // same coding.
                int recorded = recordImpression(impressionBundle) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(recorded);
                return true;
            case 17:
                Bundle touchBundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                reportTouchEvent(touchBundle);
                reply.writeNoException();
                return true;
            case 18:
                ObjectWrapper2 adWrapper = getNativeAdWrapper();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adWrapper);
                return true;
            case 19:
                ObjectWrapper2 containerWrapper = getContainerWrapper();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, containerWrapper);
                return true;
            case 20:
                Bundle extras = getExtras();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, extras);
                return true;
            case 21:
                // An in-process ClickConfirmationListener is used directly and a remote one is
                // wrapped in ClickConfirmationListenerProxy, the same split asInterface makes
                // elsewhere.
                IBinder readStrongBinder = data.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnconfirmedClickListener");
                    clickListener = queryLocalInterface instanceof ClickConfirmationListener ? (ClickConfirmationListener) queryLocalInterface : new ClickConfirmationListenerProxy(readStrongBinder);
                }
                ParcelHelper.enforceNoDataAvail(data);
                setUnconfirmedClickListener(clickListener);
                reply.writeNoException();
                return true;
            case 22:
                cancelUnconfirmedClick();
                reply.writeNoException();
                return true;
            case 23:
                List muteReasons = getMuteThisAdReasons();
                reply.writeNoException();
                reply.writeList(muteReasons);
                return true;
            case 24:
                int customMuteEnabled = isCustomMuteThisAdEnabled() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(customMuteEnabled);
                return true;
            case 25:
                // Cases 25, 26 and 32 use the matching stubs' asInterface helpers to turn the
                // received binder into a local object or proxy.
                MuteReason muteReason = MuteReasonStub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                muteThisAd(muteReason);
                reply.writeNoException();
                return true;
            case 26:
                MuteListener muteListener = MuteListenerStub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                setMuteThisAdListener(muteListener);
                reply.writeNoException();
                return true;
            case 27:
                recordCustomClickGesture();
                reply.writeNoException();
                return true;
            case 28:
                enableCustomClickGesture();
                reply.writeNoException();
                return true;
            case 29:
                MediaContentData mediaContent = getMediaContent();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, mediaContent);
                return true;
            case 30:
                int customClickGestureEnabled = isCustomClickGestureEnabled() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(customClickGestureEnabled);
                return true;
            case 31:
                ResponseInfoBinder responseInfo = getResponseInfo();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, responseInfo);
                return true;
            case 32:
                PaidEventListener paidEventListener = PaidEventListenerStub.asInterface(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                setOnPaidEventListener(paidEventListener);
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
