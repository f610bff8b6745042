/*
 * Runs the Pangle SDK initialization once at a time and passes its outcome to every waiting
 * caller. The shared instance from qbxsmfdq() holds two flags: qbxsmfdq while a PAGSdk.init call
 * is pending, and qbxsdq once it has succeeded. Callers that arrive during a pending init are
 * queued in O, and success() and fail() notify each queued listener and then clear the queue. A
 * failure resets both flags so the next call starts a fresh init, while an empty App ID fails the
 * caller at once without touching the queue.
 */
package com.google.ads.mediation.pangle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.ArrayList;

import ads.AppContextProvider;
import adutils.ChildDirectedSettings;
import adutils.ErrorFactory;

public class qbxsmfdq_2 implements PAGSdk.PAGInitCallback {
  public interface qbxsmfdq_3 {
    /**
     * Called with the error on failure or a missing App ID; the no-argument qbxsmfdq signals
     * success.
     */
    void qbxsdq(AppContextProvider adError);

    void qbxsmfdq();
  }

  public static qbxsmfdq_2 l;
  public boolean qbxsmfdq = false;
  public boolean qbxsdq = false;

  // Listeners waiting for an initialization that is still in progress
  public final ArrayList<qbxsmfdq_3> O = new ArrayList<>();

  public static qbxsmfdq_2 qbxsmfdq() {
    if (l == null) {
      l = new qbxsmfdq_2();
    }
    return l;
  }

  public void qbxsdq(Context context, String appId, qbxsmfdq_3 listener) {
    if (TextUtils.isEmpty(appId)) {
      AppContextProvider error =
          ErrorFactory.createAdapterError(
              101,
              "Failed to initialize Pangle SDK. Missing or invalid App ID.");
      Log.w(PangleMediationAdapter.TAG, error.toString());
      listener.qbxsdq(error);
      return;
    }
    if (qbxsmfdq) {
      O.add(listener);
      return;
    } else if (qbxsdq) {
      listener.qbxsmfdq();
      return;
    }
    qbxsmfdq = true;
    O.add(listener);
    PAGSdk.init(
        context,
        new PAGConfig.Builder()
            .appId(appId)
            .setChildDirected(ChildDirectedSettings.getChildDirected())
            .setGDPRConsent(PangleMediationAdapter.getGDPRConsent())
            .setDoNotSell(PangleMediationAdapter.getDoNotSell())
            .build(),
        this);
  }

  @Override
  public void success() {
    qbxsmfdq = false;
    qbxsdq = true;
    for (qbxsmfdq_3 listener : O) {
      listener.qbxsmfdq();
    }
    O.clear();
  }

  @Override
  public void fail(int code, String message) {
    qbxsmfdq = false;
    qbxsdq = false;
    AppContextProvider error = ErrorFactory.createSdkError(code, message);
    for (qbxsmfdq_3 listener : O) {
      listener.qbxsdq(error);
    }
    O.clear();
  }
}
