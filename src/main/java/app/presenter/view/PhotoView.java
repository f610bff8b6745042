/*
 * Photo feedback callbacks: loading dialog toggling, a selected or deleted photo by URL, feedback
 * success, and a time-setting dialog.
 */
package app.presenter.view;

public interface PhotoView extends BaseView {

    void showLoaddingDialog();

    void hideLoaddingDialog();

    void selectPhotoSuccess(String url);

    void feedbackSuccess();

    void deletePhoto(String url);

    void showTimeSettingDialog();

}
