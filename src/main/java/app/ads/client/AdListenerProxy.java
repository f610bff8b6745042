/*
 * Forwards ad lifecycle callbacks to a binder peer registered under the IAdListener descriptor,
 * turning each AdListener method into a numbered transaction: loaded 1, failed to load 2, clicked
 * 3, opened 4, closed 5, swiped 6, impression 7, failed to show 8, left application 9. Only the
 * two failure callbacks add arguments; the others send the parcel from obtainParcel unchanged.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

import app.ads.BinderProxy;
import app.ads.ParcelWriter;

public final class AdListenerProxy extends BinderProxy implements AdListener {
    public AdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final void onAdClicked() {
        transact(3, obtainParcel());
    }

    @Override
    public final void onAdFailedToShow(zze error) {
        Parcel parcel = obtainParcel();
        // The peer must read this argument at the same position and with the same encoding that
        // ParcelWriter.writeParcelable uses.
        ParcelWriter.writeParcelable(parcel, error);
        transact(8, parcel);
    }

    @Override
    public final void onAdLoaded() {
        transact(1, obtainParcel());
    }

    @Override
    public final void onAdImpression() {
        transact(7, obtainParcel());
    }

    @Override
    public final void onAdOpened() {
        transact(4, obtainParcel());
    }

    @Override
    public final void onAdClosed() {
        transact(5, obtainParcel());
    }

    @Override
    public final void onAdLeftApplication() {
        transact(9, obtainParcel());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(errorCode);
        transact(2, parcel);
    }

    @Override
    public final void onAdSwiped() {
        transact(6, obtainParcel());
    }
}
