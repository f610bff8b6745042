/*
 * Version subclass whose constructor forwards width, height and sdkVersion to Version unchanged.
 */
package app.ads.mediation;

import app.ads2.Version;

public final class BannerAdSize extends Version {

    public BannerAdSize(int widthInPixels, int heightInPixels, int sdkVersion) {
        super(widthInPixels, heightInPixels, sdkVersion);
    }
}
