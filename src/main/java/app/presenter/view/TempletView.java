/*
 * Member for member the same as the template load contract, also independent of BaseView.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.List;

public interface TempletView {
    void showNoNetView();

    void showEmptyView();

    void setTempletDatas(List templetsList);

    void hideLoadding();

    Activity getActivity();
}
