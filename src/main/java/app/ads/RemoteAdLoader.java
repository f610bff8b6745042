/*
 * Loads ads for one ad unit through an AdRequestManager and exposes details of the last stored
 * response. loadAd clears the stored response, then starts a load with an AdLoadListener built on
 * this loader. A response appears only after setRemoteAd stores one. The instance methods are
 * synchronized on the loader.
 */
package app.ads;

import android.os.RemoteException;

import app.ads.client.ResponseInfo;

import com.google.android.gms.ads.internal.client.zzl;

public final class RemoteAdLoader {
    public final String adUnitId;
    public final AdRequestManager adManager;
    /**
     * Null until setRemoteAd stores a response, and reset to null at the start of every load.
     */
    public ResponseInfo remoteAd = null;

    public RemoteAdLoader(AdRequestManager adManager, String adUnitId) {
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    /**
     * Reports the manager's loaded state, which can differ from whether remoteAd has been set.
     */
    public final synchronized boolean isReady() {
        return this.adManager.isLoaded();
    }

    public final synchronized void loadAd(zzl adRequest, int preferredCount) {
        // Clearing first makes both getters return null until the new load's response is stored.
        this.remoteAd = null;
        // preferredCount reaches the manager wrapped in a PriorityHolder.
        PriorityHolder requestConfig = new PriorityHolder(preferredCount);
        AdLoadListener loadListener = new AdLoadListener(this);
        this.adManager.load(adRequest, this.adUnitId, requestConfig, loadListener);
    }

    /**
     * This returns the mediation adapter class name of the loaded response. Null means that no
     * ad has been set yet.
     */
    public final synchronized String getMediationAdapterClassName() {
        try {
            ResponseInfo responseInfo = this.remoteAd;
            if (responseInfo != null) {
                return responseInfo.getMediationAdapterClassName();
            }
            return null;
        } catch (RemoteException e) {
            // A failed remote call is logged and reported as null, the same result as having no
            // response.
            AdLog.error("#007 Could not call remote method.", e);
            return null;
        }
    }

    public final synchronized String getResponseId() {
        // Follows the same null handling and remote-error fallback as
        // getMediationAdapterClassName.
        try {
            ResponseInfo responseInfo = this.remoteAd;
            if (responseInfo != null) {
                return responseInfo.getResponseId();
            }
            return null;
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
            return null;
        }
    }

    /**
     * Replaces the stored response; passing null makes both getters return null.
     */
    public static void setRemoteAd(RemoteAdLoader loader, ResponseInfo ad) {
        loader.remoteAd = ad;
    }
}
