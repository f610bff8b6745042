/*
 * Fills the NativeAdMapper base from a NativeAd by calling one base setter per asset value in the
 * constructor, and keeps a reference to the ad in a field.
 */
package app.ads.mediation2;

import Ol.Preconditions;

import app.ads.mediation.NativeAdMapper;

import android.view.View;

import java.util.Map;

import t5.NativeAd;
import t5.ViewMapping;

public final class NativeAdViewMapper extends NativeAdMapper {
    public final NativeAd nativeAd;

    public NativeAdViewMapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Every value is read from the ad once, at construction, so later changes to the ad are
        // not reflected in the mapper.
        this.tys(nativeAd.l());
        this.f1h(nativeAd.O0());
        this.aab(nativeAd.qbxsdq());
        this.sdw(nativeAd.I());
        this.dga(nativeAd.O());
        this.qwk(nativeAd.qbxsmfdq());
        this.plp(nativeAd.OO());
        this.opa(nativeAd.Ol());
        this.iij(nativeAd.O1());
        this.Ohw(nativeAd.l0());
        // These two flags are set to true for every ad, independent of its contents.
        this.skg(true);
        this.aww(true);
        this.jjs(nativeAd.OI());
    }

    @Override
    public final void Ops(View view, Map assetViews, Map otherViews) {
        // Looks up the entry registered for the container view in the shared ViewMapping.views map
        // and passes it to Preconditions.qbxsmfdq, so this depends on the view having been
        // registered there beforehand.
        Preconditions.qbxsmfdq(ViewMapping.views.get(view));
    }

}
