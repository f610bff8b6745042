/*
 * Banner-specific name for AdViewProvider that adds nothing beyond getView.
 */
package app.ads.mediation;

public interface BannerViewProvider extends AdViewProvider {}
