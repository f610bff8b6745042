/*
 * Extends the request targeting state with load status, assets, mediation info and the ad's
 * source.
 */
package app.ads.mediation;

import java.util.Map;

import app.ads.natives.MediationInfo;
import app.ads.sources.AdSource;

public interface MediationAdState extends AdRequestState {

    Map getAssets();

    boolean isInitialized();

    boolean isReady();

    MediationInfo getMediationInfo();

    AdSource getAdSource();
}
