/*
 * Turns a binder into a MobileAdsSettingManagerProxy: null stays null, and a local interface that
 * is already a proxy is reused. Any other binder is wrapped in a new proxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads.ObjectConverter;

public final class MobileAdsSettingManagerConverter
        implements ObjectConverter {

    public static final MobileAdsSettingManagerConverter INSTANCE = new MobileAdsSettingManagerConverter();

    @Override
    public final Object convert(final Object bindee) {
        MobileAdsSettingManagerProxy mobileAdsSettingManagerProxy;
        if (bindee == null) {
            mobileAdsSettingManagerProxy = null;
        } else {
            // Uses the same lookup as AdLoaderBuilderConverter under the settings-manager creator
            // descriptor, so it only matches a local object registered under this exact name.
            final IInterface queryLocalInterface = ((IBinder) bindee).queryLocalInterface(
                    "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            if (queryLocalInterface instanceof MobileAdsSettingManagerProxy) {
                mobileAdsSettingManagerProxy = (MobileAdsSettingManagerProxy) queryLocalInterface;
            } else {
                mobileAdsSettingManagerProxy = new MobileAdsSettingManagerProxy((IBinder) bindee);
            }
        }
        return mobileAdsSettingManagerProxy;
    }
}
