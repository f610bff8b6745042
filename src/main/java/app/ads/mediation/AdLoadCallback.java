/*
 * Reports a load outcome: onSuccess receives the ad and returns an Object, while onAdFailed
 * receives an AppContextProvider.
 */
package app.ads.mediation;

import app.ads2.AppContextProvider;

public interface AdLoadCallback {

    Object onSuccess(Object ad);
    void onAdFailed(AppContextProvider appContextProvider);
}
