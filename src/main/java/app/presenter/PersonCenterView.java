/*
 * Declares the screen actions and lifecycle hooks that a personal center presenter calls:
 * navigation, account and balance updates, loading indicators and forwarding of activity results.
 */
package app.presenter;

import android.content.Intent;

public interface PersonCenterView {

    public void recharge();

    public void openConsumeRecord();

    public void openHelp();

    public void openSettings();

    public void destroy();

    public void showLoading();

    public void hideLoading();

    public void loadUserInfo();

    public void refreshBalance();

    public void openRechargeRecord();

    void openBookShelf();

    void login();

    void openAccount();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

}
