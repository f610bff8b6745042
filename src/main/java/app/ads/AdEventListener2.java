/*
 * Binder-backed listener interface that receives an error object, a close signal, or an error
 * message.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener2 extends IInterface {
    void onAdEvent(zze error);

    void onAdClosed();

    void onError(String message);
}
