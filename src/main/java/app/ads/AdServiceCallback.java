/*
 * Binder interface through which an ad service reports a result, a loaded zze parcel or an integer
 * error code.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdServiceCallback extends IInterface {
    void onResult(AdResult result);

    void onAdLoaded(zze parcel);

    void onError(int code);
}
