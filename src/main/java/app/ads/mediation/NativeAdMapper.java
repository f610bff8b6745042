/*
 * Mutable carrier of a native ad's assets and click settings, and the object passed to
 * NativeAdapterListener.onNativeAdLoaded. Each asset lives in a public field with a matching
 * getter, and most also have setters, so writes through the field and through the setter reach the
 * same state. Subclasses must implement trackViews, while trackView, untrackView and cleanUp are
 * empty hooks they may override.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import app.ads.natives.NativeAdImage;
import app.ads2.MediaContent;

public abstract class NativeAdMapper {

    public boolean hasVideoContent;
    public boolean overrideImageClick;
    public boolean overrideClickHandling;
    public List images;
    public String headline;
    public String body;
    public String callToAction;
    public String advertiser;
    public String store;
    public String priceText;
    /**
     * Boxed Double, so an unset price is null rather than 0.0.
     */
    public Double price;
    public NativeAdImage image;
    public View mediaView;
    /**
     * Starts as an empty Bundle, so getExtras returns non-null until setExtras is given null.
     */
    public Bundle extras = new Bundle();
    public MediaContent mediaContent;
    public Object extraAssets;
    public View adChoicesView;

    /**
     * Has no setter in this class: it is written through the public field and read by the
     * overridable getStarRating, and it is 0.0F until set.
     */
    public float starRating;

    public final boolean getHasVideoContent() {
        return hasVideoContent;
    }

    public final void setHasVideoContent(boolean hasVideo) {
        this.hasVideoContent = hasVideo;
    }

    public final List getImages() {
        return images;
    }

    public final void setImages(List images) {
        this.images = images;
    }

    public final String getHeadline() {
        return headline;
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final String getStore() {
        return store;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final String getPriceText() {
        return priceText;
    }

    public final void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public final Double getPrice() {
        return price;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public float getStarRating() {
        return starRating;
    }

    public final NativeAdImage getImage() {
        return image;
    }

    public final void setImage(NativeAdImage image) {
        this.image = image;
    }

    public boolean getOverrideImageClick() {
        return overrideImageClick;
    }

    public void setOverrideImageClick(boolean overrideImageClick) {
        this.overrideImageClick = overrideImageClick;
    }

    public final boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    public final void setOverrideClickHandling(boolean overrideClickHandle) {
        this.overrideClickHandling = overrideClickHandle;
    }

    public View getMediaView() {
        return this.mediaView;
    }

    /**
     * Returns the constant 0.0F whatever the fields hold, as getDefaultMediaValue does; a subclass
     * may override either.
     */
    public float getDefaultStarRating() {
        return 0.0F;
    }

    public float getDefaultMediaValue() {
        return 0.0F;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public final Bundle getExtras() {
        return extras;
    }

    /**
     * Replaces the Bundle reference rather than merging, so anything put into the earlier Bundle
     * no longer appears in getExtras.
     */
    public final void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public final Object getExtraAssets() {
        return extraAssets;
    }

    public final void setExtraAssets(Object extraAssets) {
        this.extraAssets = extraAssets;
    }

    public final View getAdChoicesView() {
        return adChoicesView;
    }

    public void setAdChoicesView(View adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    /**
     * The one abstract method, so every concrete mapper must implement it; it receives a View and
     * two raw Maps.
     */
    public abstract void trackViews(View view, Map map, Map map2);

    /**
     * Empty here, as are untrackView and cleanUp, so calling them on a mapper that does not
     * override them has no effect.
     */
    public void trackView(View arg1) {
    }

    public void untrackView(View arg1) {
    }

    public void cleanUp() {
    }

    public final MediaContent getMediaContent() {
        return mediaContent;
    }

    public final void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
