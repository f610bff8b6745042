/*
 * Same members as the template list contract, declared in a different order and likewise outside
 * BaseView.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.List;

public interface TempletLoadView {
    void showNoNetView();

    void showEmptyView();

    void setTempletDatas(List templetsList);

    void hideLoadding();

    Activity getActivity();
}
