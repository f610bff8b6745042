/*
 * Sends mediation adapter events over Binder under the interface descriptor given to the base
 * class. Most methods take a Parcel from obtainParcel, write their arguments into it and pass it
 * to send with a fixed code. The receiver tells events apart by that code alone and reads the
 * arguments back in the order they were written.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvg;

public final class MediationAdapterListenerProxy extends BaseBinderProxy implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void onAppEvent(String name, String value) {
        // Name is written before value, and swapping these writes would swap the two strings on
        // the receiving side.
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        parcel.writeString(value);
        send(9, parcel);
    }

    @Override
    public final void onAdapterOpened() {
        // Events with no arguments still pass an empty parcel to send.
        send(11, obtainParcel());
    }

    @Override
    public final void onAdapterVideoEnded() {
        send(18, obtainParcel());
    }

    @Override
    public final void onAdapterFailedToShow(zze error) {
        Parcel parcel = obtainParcel();
        // Failures to show and to load carry the same single zze payload and differ only by code,
        // 24 against 23.
        ParcelWriter.writeParcelable(parcel, error);
        send(24, parcel);
    }

    @Override
    public final void onAdapterMessage(String message) {
        Parcel parcel = obtainParcel();
        parcel.writeString(message);
        send(21, parcel);
    }

    @Override
    public final void onAdapterDataReceived(AdapterDataCallback callback) {
        Parcel parcel = obtainParcel();
        // Interface arguments go through ParcelWriter.writeInterface, while strings and ints use
        // the Parcel's own writers.
        ParcelWriter.writeInterface(parcel, callback);
        send(16, parcel);
    }

    @Override
    public final void onAdapterStarted() {
        send(20, obtainParcel());
    }

    @Override
    public final void onNativeAdMapped(zzbvg nativeAd) {
        throw null;
    }

    @Override
    public final void onAdapterFailedToLoad(zze error) {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeParcelable(parcel, error);
        send(23, parcel);
    }

    @Override
    public final void onAdapterLoaded() {
        send(15, obtainParcel());
    }

    @Override
    public final void onAdapterRewarded(RewardCallback reward, String value) {
        Parcel parcel = obtainParcel();
        // The reward handle is written first, then the string, and the receiver must read them in
        // that order.
        ParcelWriter.writeInterface(parcel, reward);
        parcel.writeString(value);
        send(10, parcel);
    }

    @Override
    public final void onAdapterClicked() {
        send(4, obtainParcel());
    }

    @Override
    public final void onAdapterImpressionRecorded() {
        send(8, obtainParcel());
    }

    @Override
    public final void onAdapterLeftApplication() {
        send(6, obtainParcel());
    }

    @Override
    public final void onAdapterInitialized() {
        send(2, obtainParcel());
    }

    @Override
    public final void onAdapterErrorCode(int v) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(v);
        send(3, parcel);
    }

    @Override
    public final void onAdapterCompleted() {
        send(13, obtainParcel());
    }

    @Override
    public final void onAdapterVideoProgress(int v) {
        throw null;
    }

    @Override
    public final void onAdapterRewardGranted(int v, String value) {
        Parcel parcel = obtainParcel();
        // The int is written before the string, matching the read order.
        parcel.writeInt(v);
        parcel.writeString(value);
        send(22, parcel);
    }

    @Override
    public final void onAdapterReady() {
        send(1, obtainParcel());
    }

    @Override
    public final void onAdapterClosed() {
        send(5, obtainParcel());
    }
}
