/*
 * Binder interface exposing the lite SDK version and the adapter creator.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzen;

import app.ads.AdRequestParams2;

public interface IMobileAdsInfo extends IInterface {

   zzen getLiteSdkVersion();

   AdRequestParams2 getAdapterCreator();
}
