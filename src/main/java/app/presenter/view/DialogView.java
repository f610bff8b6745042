/*
 * BaseView extension adding one pair of calls to show and hide a dialog.
 */
package app.presenter.view;

public interface DialogView extends BaseView {
    void showDialog();
    void hideDialog();
}
