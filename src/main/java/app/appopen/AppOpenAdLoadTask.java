/*
 * Runnable that loads an app-open ad when run, building an AppOpenAdLoader from the stored
 * context, ad unit id, the request unwrapped with getRequest(), flags and callback. An
 * IllegalStateException from the loader goes to ExceptionReporter under the tag "AppOpenAd.load"
 * and does not reach the thread that runs the task.
 */
package app.appopen;

import android.content.Context;

import app.ads.AppOpenAdLoader;
import app.ads.ExceptionReporter;

import app.ads2.AdRequest;

public final class AppOpenAdLoadTask implements Runnable {
  public final Context context;
  public final String adUnitId;
  public final AdRequest requestInfo;
  public final int loadFlags;
  public final AppOpenAd.AppOpenAdLoadCallback callback;

  public AppOpenAdLoadTask(
      Context context,
      String adUnitId,
      AdRequest requestInfo,
      int loadFlags,
      AppOpenAd.AppOpenAdLoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.requestInfo = requestInfo;
    this.loadFlags = loadFlags;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      new AppOpenAdLoader(context, adUnitId, requestInfo.getRequest(), loadFlags, callback).load();
    } catch (IllegalStateException e) {
      ExceptionReporter.getInstance(context).report(e, "AppOpenAd.load");
    }
  }
}
