/*
 * Shows a plugin item built from a title, an int tag and a URL, and toggles a loading dialog.
 */
package app.presenter.view;

public interface PluginView extends BaseView {

    void showPluginItem(String title, int tag, String url);

    void showLoadDataDialog();

    void dismissLoadDataDialog();
}
