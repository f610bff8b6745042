package app.appopen;

import android.content.Context;

import app.ads.AppOpenAdLoader;
import app.ads.ExceptionReporter;

import app.ads2.AdRequestConfig;

/**
 * Loads an app-open ad when run; an IllegalStateException from building the request or loading is
 * reported instead of escaping the runnable.
 */
public final class AppOpenAdLoadTask implements Runnable {
  public final Context context;
  public final String adUnitId;
  public final AdRequestConfig requestInfo;
  public final int loadFlags;
  public final AppOpenAdBase.LoadCallback callback;

  public AppOpenAdLoadTask(
      Context context,
      String adUnitId,
      AdRequestConfig requestInfo,
      int loadFlags,
      AppOpenAdBase.LoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.requestInfo = requestInfo;
    this.loadFlags = loadFlags;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      new AppOpenAdLoader(context, adUnitId, requestInfo.build(), loadFlags, callback).load();
    } catch (IllegalStateException e) {
      ExceptionReporter.getInstance(context).report(e, "AppOpenAd.load");
    }
  }
}
