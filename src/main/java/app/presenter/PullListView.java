/*
 * Declares what a pull-to-refresh list screen offers its presenter: title, toasts and progress,
 * account and bind dialogs, the entered text, email and user id, and callbacks that report login
 * and email outcomes.
 */
package app.presenter;

import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

public interface PullListView {

    void showTitle(String title);

    void showToast(int resId);

    void loadPromptKeys(String key, boolean isFromVoice);

    void setLoadingEnabled(boolean enabled);

    void showProgressDialog();

    void dismissProgress();

    void showAccountDialog(String title, String message, String tipStyleId, boolean canQuickLogin);

    void showBindDialog(String title, String message, String tipStyleId, boolean canQuickLogin);

    void setRecyclerView(PullLoadMoreRecyclerViewLinearLayout mRecyclerview);

    void finishView();

    String getAccountEmail();

    String getInputKey();

    void onStop();

    String getSearchKeyword();

    String getUserId();

    void reportLoginResult(String loginKey, String layerId, int loginAction, String msg);

    void reportEmailResult(String emailAddress, String layerId, int emailAction, String status);

}
