/*
 * Server-side dispatcher for the IMobileAdsSettingManager descriptor: it turns each incoming
 * transaction code into a call on an abstract IMobileAdsSettingManager method that a subclass
 * implements. Arguments are read from the data parcel in the exact order the caller wrote them,
 * then enforceNoDataAvail is called before the method runs. Every handled call writes the
 * no-exception header to the reply first and only then any result. The code numbers and argument
 * order must match the remote side, so renumbering a case or swapping two reads breaks the
 * protocol.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzff;

import java.util.List;

import app.ads.BinderStub;
import ads.ParcelHelper;
import ads.ListCallbackStub;
import app.ads.ListCallback;
import ads.AdRequestParams2Stub;
import app.ads.AdRequestParams2;

public abstract class MobileAdsSettingStub extends BinderStub implements IMobileAdsSettingManager {

   public MobileAdsSettingStub() {
      super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
   }

   /**
    * Returns true for codes 1 through 18, which each run one method, and false for any other code.
    */
   @Override
   public final boolean handleTransaction(int code, Parcel rawData, Parcel rawReplyData, int flags) {
      switch (code) {
         case 1:
            this.initialize();
            // Calls with no arguments and no result reply only with the no-exception header, which
            // the caller reads before it looks for any value.
            rawReplyData.writeNoException();
            break;
         case 2:
            // Setter pattern: read each argument, call enforceNoDataAvail, call the method, then
            // write the header; the method never runs if the read fails.
            float appVolume = rawData.readFloat();
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setAppVolume(appVolume);
            rawReplyData.writeNoException();
            break;
         case 3:
            String appId = rawData.readString();
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setAppId(appId);
            rawReplyData.writeNoException();
            break;
         case 4:
            boolean appMuted = ParcelHelper.readBoolean(rawData);
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setAppMuted(appMuted);
            rawReplyData.writeNoException();
            break;
         case 5:
            // The binder is turned into an ObjectWrapper2 through the stub's asInterface, so the
            // implementation gets a typed object instead of a raw IBinder.
            wrapper.ObjectWrapper2 contextWrapper = wrapper.ObjectWrapper2.Stub.asInterface(rawData.readStrongBinder());
            String adUnitId = rawData.readString();
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setRewardedAdLoader(contextWrapper, adUnitId);
            rawReplyData.writeNoException();
            break;
         case 6:
            String name = rawData.readString();
            wrapper.ObjectWrapper2 objectWrapper2 = wrapper.ObjectWrapper2.Stub.asInterface(rawData.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setWrappedContext(name, objectWrapper2);
            rawReplyData.writeNoException();
            break;
         case 7:
            // Getters call the method first and write the header before the value, so the reply
            // reads as header followed by result.
            float appVolume2 = this.getAppVolume();
            rawReplyData.writeNoException();
            rawReplyData.writeFloat(appVolume2);
            break;
         case 8:
            boolean appMuted2 = this.isAppMuted();
            rawReplyData.writeNoException();
            ClassLoader classLoader = ParcelHelper.classLoader;
            // The boolean goes over the wire as an int, 1 for muted and 0 otherwise.
            rawReplyData.writeInt(appMuted2 ? 1 : 0);
            break;
         case 9:
            String versionString = this.getVersionString();
            rawReplyData.writeNoException();
            rawReplyData.writeString(versionString);
            break;
         case 10:
            String plugin = rawData.readString();
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setPlugin(plugin);
            rawReplyData.writeNoException();
            break;
         case 11:
            AdRequestParams2 creator = AdRequestParams2Stub.asInterface(rawData.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setAdapterCreator(creator);
            rawReplyData.writeNoException();
            break;
         case 12:
            ListCallback callback = ListCallbackStub.asInterface(rawData.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setFullscreenCallback(callback);
            rawReplyData.writeNoException();
            break;
         case 13:
            List testDevices = this.getTestDeviceIds();
            rawReplyData.writeNoException();
            // The list from getTestDeviceIds is written with writeTypedList, so the caller has to
            // read it back as a typed list.
            rawReplyData.writeTypedList(testDevices);
            break;
         case 14:
            // createParcelable builds the settings object from the data parcel with zzff.CREATOR.
            zzff settings = (zzff) ParcelHelper.createParcelable(rawData, zzff.CREATOR);
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setAdInspectorSettings(settings);
            rawReplyData.writeNoException();
            break;
         case 15:
            this.openDebugMenu();
            rawReplyData.writeNoException();
            break;
         case 16:
            IBinder binder = rawData.readStrongBinder();
            IOnAdInspectorClosedListener listener;
            // A null binder gives a null listener, so the implementation has to accept null here.
            if (binder == null) {
               listener = null;
            } else {
               IInterface listenerInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
               // If the binder belongs to an object in this process, that object is used directly;
               // otherwise calls go through an OnAdInspectorClosedListenerProxy around the binder.
               listener = listenerInterface instanceof IOnAdInspectorClosedListener ? (IOnAdInspectorClosedListener) listenerInterface : new OnAdInspectorClosedListenerProxy(binder);
            }

            ParcelHelper.enforceNoDataAvail(rawData);
            this.setAdInspectorClosedListener(listener);
            rawReplyData.writeNoException();
            break;
         case 17:
            boolean testMode = ParcelHelper.readBoolean(rawData);
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setTestMode(testMode);
            rawReplyData.writeNoException();
            break;
         case 18:
            String userId = rawData.readString();
            ParcelHelper.enforceNoDataAvail(rawData);
            this.setUserId(userId);
            rawReplyData.writeNoException();
            break;
         // Codes outside 1 to 18 return false and leave the reply untouched.
         default:
            return false;
      }

      return true;
   }
}
