/*
 * Passes banner load results on to a BannerLoadListener kept in a ListenerHolder. On success, the
 * view or adapter result is first stored on the BannerRtbAdapter through its static setters, and
 * then onLoaded fires. Failures go to onFailed, or to onError when only text is given. Each method
 * casts the holder's listener field, so that field must hold a BannerLoadListener.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.internal.client.zze;

public final class BannerRtbCallback extends BannerCallbackStub {
    public final BannerRtbAdapter adapter;

    public final ListenerHolder callback;

    public BannerRtbCallback(BannerRtbAdapter adapter, ListenerHolder callback, CallbackOrigin callBackAdapter) {
        super();
        this.adapter = adapter;
        this.callback = callback;
    }


    @Override 
    public final void onRtbAdapterLoaded(RtbAdapterResult adapterResult) {
        // The result is stored before the listener is told, so the listener sees the adapter
        // already updated.
        BannerRtbAdapter.setRtbAdapter(this.adapter, adapterResult);
        BannerLoadListener listener = (BannerLoadListener) this.callback.listener;
         listener.onLoaded(); 
    }

    @Override 
    public final void onFailure(zze error) {
         ListenerHolder holder = this.callback;
        ((BannerLoadListener) holder.listener).onFailed(error); 
    }

    @Override 
    public final void onBannerViewLoaded(wrappers.WrappedObject wrappedView) {
        BannerRtbAdapter.setBannerView(this.adapter, (View) wrappers.ObjectWrapping.unwrap(wrappedView));
        ((BannerLoadListener) this.callback.listener).onLoaded();
         
    }

    /**
     * Text-only failures are always reported with error code 0.
     */
    @Override 
    public final void onFailureMessage(String str) {
         ((BannerLoadListener) this.callback.listener).onError(0, str);
    }
}
