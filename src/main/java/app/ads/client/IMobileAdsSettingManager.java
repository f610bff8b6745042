/*
 * Binder interface for app-wide ad settings: mute state, volume, IDs, plugin, wrapped context,
 * rewarded loader, adapter creator, callbacks, ad inspector and test mode. MobileAdsSettingStub
 * maps each method to its own transaction code and unpacks the arguments from the parcel.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzff;

import java.util.List;

import app.ads.ListCallback;
import app.ads.AdRequestParams2;
import wrapper.ObjectWrapper2;

public interface IMobileAdsSettingManager extends IInterface {
   void setAppMuted(boolean muted);

   void setAppVolume(float volume);

   void setUserId(String userId);

   void setAppId(String appId);

   void setPlugin(String plugin);

   void setWrappedContext(String name, ObjectWrapper2 wrappedContext);

   void setRewardedAdLoader(ObjectWrapper2 contextWrapper, String adUnitId);

   void initialize();

   float getAppVolume();

   boolean isAppMuted();

   String getVersionString();

   void setAdapterCreator(AdRequestParams2 creator);

   void setFullscreenCallback(ListCallback callback);

   /**
    * Raw List; the stub sends it back with writeTypedList.
    */
   List getTestDeviceIds();

   void openDebugMenu();

   void setAdInspectorSettings(zzff settings);

   void setAdInspectorClosedListener(IOnAdInspectorClosedListener listener);

   void setTestMode(boolean testMode);
}
