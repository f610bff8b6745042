/*
 * Picks one of three ad reward dialogs by style, builds it, fills its text before show(), and
 * records it in the static currentDialog and currentTag. showAdDialog also preloads a native feed
 * ad and tracks a show event with "1". Each dialog tracks its own event with "2" once it renders
 * the ad.
 */
package ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import app.tracking.SensorsEventTracker;
import app.util.AdMobManager;

import ui.BaseDialog;

public abstract class AdDialogs {

    /**
     * Holds the flag from the last showAdDialog call; it is set back to empty only when the style
     * matches none of the dialogs, not when a dialog closes.
     */
    public static String currentTag = "";
    public static Dialog currentDialog;

    public static BaseDialog showSignDialog(Activity activity, String signAdId, String signVideoAdId, String bonus, String days, String bonusCode, String adProduct, String provider, String slotId, AdMobManager.AdCallback callback) {
        AdSignDialog dialog = new AdSignDialog(activity, signAdId, signVideoAdId, adProduct, provider, slotId, callback);
        dialog.updateBonus(bonus, days, bonusCode);
        dialog.show();
        return dialog;
    }

    public static BaseDialog showTaskDialog(Activity activity, String bonusCode, String videoAdId, String adId, String adProduct, String provider, String slotId, AdMobManager.AdCallback callback) {
        AdTaskDialog dialog = new AdTaskDialog(activity, adProduct, provider, videoAdId, adId, slotId, callback);
        dialog.updateBonus(bonusCode);
        dialog.show();
        return dialog;
    }

    public static BaseDialog showContinueSignDialog(Activity activity, String bonus, String days, String adId, String provider) {
        AdContinueSignDialog dialog = new AdContinueSignDialog(activity, adId, provider);
        dialog.updateSignInfo(bonus, days);
        dialog.show();
        return dialog;
    }

    public static Dialog showAdDialog(Activity activity, int style, String bonus, String days, String bonusCode,
                                      String signVideoAdId, String adProduct, String provider, String slotId, String flag,
                                      String videoAdId, String signAdId, String adId, AdMobManager.AdCallback callback) {
        // Preloads only when no native ad is cached, so an already cached ad is not requested
        // again here.
        if (!TextUtils.isEmpty(adId) && "Admob".equals(provider) && AdMobManager.nativeAd == null) {
            AdMobManager.getInstance().loadFeed(activity, adId);
        }
        currentTag = flag;
        // Styles 1 and 3 use signAdId for tracking and for the dialog, while style 2 uses adId.
        // Style 2 passes bonus in as the task dialog's bonus code.
        if (style == 1) {
            SensorsEventTracker.getInstance().trackAdFeedShow("1", provider, signAdId, "", currentTag);
            currentDialog = showSignDialog(activity, signAdId, signVideoAdId, bonus, days, bonusCode, adProduct, provider, slotId, callback);
            return currentDialog;
        } else if (style == 2) {
            SensorsEventTracker.getInstance().trackAdFeedShow("1", provider, adId, "", currentTag);
            currentDialog = showTaskDialog(activity, bonus, videoAdId, adId, adProduct, provider, slotId, callback);
            return currentDialog;
        } else if (style == 3) {
            SensorsEventTracker.getInstance().trackAdFeedShow("1", provider, signAdId, "", currentTag);
            currentDialog = showContinueSignDialog(activity, bonus, days, signAdId, provider);
            return currentDialog;
        }
        // For an unknown style nothing is shown and the tag is cleared, but currentDialog keeps
        // its previous value.
        currentTag = "";
        return null;
    }
}
