/*
 * Binds a ReCommandCommonBean, shows an error, and exposes the host activity's Window.
 */
package app.presenter.view;

import android.view.Window;

import com.tormedex.bean.ReCommandCommonBean;

public interface ReCommandView extends BaseView {

    void bindData(ReCommandCommonBean data);

    void showError();

    Window getActivityWindow();
}
