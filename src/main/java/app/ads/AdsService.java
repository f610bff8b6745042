/*
 * Binder interface for a native ad. Text getters cover the headline, body, call to action, price,
 * store and advertiser. Image, star rating, AdChoices, video and mediation accessors sit beside
 * them. Bundle-based calls record impressions and clicks, and destroy ends its use.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import app.ads.client.VideoController;
import app.wrapper.ObjectWrapper2;

import java.util.List;

public interface AdsService extends IInterface {

    boolean isReady(Bundle bundle);

    ObjectWrapper2 getImageSource();

    Bundle getExtras();

    String getHeadline();

    List getImages();

    String getBody();

    String getCallToAction();

    double getDoubleValue();

    String getPrice();

    String getStore();

    String getAdvertiser();

    void recordImpression(Bundle bundle);

    void reportClick(Bundle bundle);

    VideoController getVideoController();

    NativeAsset getStarRating();

    ObjectWrapper2 getMediationAdapter();

    void destroy();

    AdChoicesInfo getAdChoices();

}
