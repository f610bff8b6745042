package app.presenter.view;

/**
 * Small view with only show and hide for a dialog.
 */
public interface DialogView extends base.BaseView {
    void showDialog();
    void hideDialog();
}
