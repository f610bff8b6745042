/*
 * Exposes a single Android View through getView; BannerViewProvider extends it without adding
 * methods.
 */
package app.ads.mediation;

import android.view.View;

public interface AdViewProvider {

    View getView();
}
