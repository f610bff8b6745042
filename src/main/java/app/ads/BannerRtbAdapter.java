/*
 * Loads a bidding banner through an RtbAdapter and then turns the loaded view into a banner
 * component. loadAd chooses an interscroller or a plain banner load from the BANNER_INTERSCROLLER
 * flag and the request. fetchRtbBanner later reads adView or interscrollerAd, which are set only
 * through the static setters, and hands the chosen view to a component from componentFactory.
 * RemoteException and wait failures are rethrown as zzfan.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzcqp;
import com.google.android.gms.internal.ads.zzfan;

import dynamic.ObjectWrapper;
import settings.FlagStore;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class BannerRtbAdapter implements RtbAdapterWrapper {
    public final Context context;
    public View adView;
    public InterscrollerAd interscrollerAd;
    public final BannerComponentFactory componentFactory;

    public BannerRtbAdapter(Context context, BannerComponentFactory componentFactory) {
        this.context = context;
        this.componentFactory = componentFactory;
    }

    public static void setAdView(BannerRtbAdapter adapter, View view) {
        adapter.adView = view;
    }

    public static void setInterscrollerAd(BannerRtbAdapter adapter, InterscrollerAd interscrollerAd) {
        adapter.interscrollerAd = interscrollerAd;
    }

    @Override
    public final void loadAd(AdResponseHolder2 adResponsec,
                             AdRequestInfo adRequest, AdapterHolder holder) throws zzfan {
        try {
            RtbAdapter adapter = (RtbAdapter) holder.adapter;
            adapter.setMediationData(adRequest.mediationData);
            // The interscroller load runs only when the flag is on and the request asks for it;
            // both branches pass the same bid, parameters, ad unit, wrapped context and size.
            if (((Boolean) FlagStore.instance()
                    .get(AdConstants.BANNER_INTERSCROLLER)).booleanValue() && adRequest.interscroller) {
                RtbCallback rtbCallback = new RtbCallback(
                        this, holder, null);
                // holder.listener must be a BannerLoadListener here and an AdapterEventListener in
                // fetchRtbBanner, so one object has to be both.
                BannerLoadListener loadListener = (BannerLoadListener) holder.listener;
                adapter.loadInterscrollerAd(adRequest.bidResponse,
                        adRequest.serverParameters.toString(),
                        adResponsec.primary.request.adUnitId,
                        ObjectWrapper.wrap(this.context),
                        rtbCallback,
                        loadListener,
                        adResponsec.primary.request.adSize);
                return;
            }

            RtbCallback rtbCallback = new RtbCallback(
                    this, holder, null);
            BannerLoadListener loadListener = (BannerLoadListener) holder.listener;
            adapter.loadBannerAd(adRequest.bidResponse, adRequest.serverParameters.toString(),
                    adResponsec.primary.request.adUnitId,
                    ObjectWrapper.wrap(this.context),
                    rtbCallback,
                    loadListener,
                    adResponsec.primary.request.adSize);

        } catch (RemoteException e) {
            throw new zzfan(e);
        }
    }

    @Override
    public final Object fetchRtbBanner(AdResponseHolder2 adResponsec,
                                       AdRequestInfo adRequest, AdapterHolder holder) throws zzfan {
        View bannerView;
        // The flag is read again here, so loadAd and this method take the same branch only if its
        // value has not changed between the calls.
        if (!((Boolean) FlagStore.instance().get(AdConstants.BANNER_INTERSCROLLER)).booleanValue() || !adRequest.interscroller) {
            bannerView = this.adView;
        } else {

            try {
                // On this path interscrollerAd must already have been set through
                // setInterscrollerAd.
                View view = (View) ObjectWrapper.unwrap(this.interscrollerAd.getView());
                boolean shouldDelegate = this.interscrollerAd.shouldDelegate();
                if (view == null) {
                    throw new zzfan(
                            new Exception(
                                    "BannerRtbAdapterWrapper interscrollerView should not be null"));
                }

                // When delegating, zzcqp.qbxsmfdq runs on TASK_EXECUTOR while the calling thread
                // blocks in get until it finishes; interruption or a failure inside it is rethrown
                // as zzfan.
                if (shouldDelegate) {
                    Context context = this.context;
                    View view2 = view;
                    Future future =
                            FutureUtils.transformAsync(
                                    FutureUtils.immediateFuture(null),
                                    input -> FutureUtils
                                            .immediateFuture(zzcqp.qbxsmfdq(context, view2, adRequest)),
                                    Constants.TASK_EXECUTOR);
                    try {
                        bannerView = (View) future
                                .get();
                    } catch (InterruptedException | ExecutionException e) {
                        throw new zzfan(e);
                    }
                } else {
                    bannerView = view;
                }
            } catch (RemoteException e) {
                throw new zzfan(e);
            }
        }

        // Uses the first entry of adRequest.adSizes, so that list must not be empty.
        BannerComponent component = this.componentFactory.create(
                new AdapterConfig(adResponsec, adRequest,
                        holder.adapterId),
                new ViewComponents(bannerView, null,
                        new AdapterEventBridge(holder),
                        (AdSizeInfo) adRequest.adSizes.get(0)));
        // The same chosen view goes to the component's view host and is what the returned banner
        // ad is built around; the holder's listener is then given the component's event sink.
        component.getViewHost().setView(bannerView);
        AdapterEventListener listener = (AdapterEventListener) holder.listener;
        listener.setEventSink(component.getEventSink());
        return component.getBannerAd();
    }
}
