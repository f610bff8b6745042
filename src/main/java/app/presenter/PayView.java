/*
 * Callback interface for a payment screen: showing and hiding progress, clearing pay state,
 * showing a result code, and receiving forwarded activity results.
 */
package app.presenter;

import android.content.Intent;

import app.util.CheckPermissionUtils;

public interface PayView {

    void showProgress();

    void hideProgress();

    void clearPayState();

    void showPayResult(CheckPermissionUtils helper, CheckPermissionUtils.PayResultCode resultCode);

    void onActivityResult(int requestCode, int responseCode, Intent intent);
}
