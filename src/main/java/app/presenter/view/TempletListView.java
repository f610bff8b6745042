/*
 * Outside BaseView: sets a raw template list, toggles no-network, empty and loading states, and
 * exposes the activity.
 */
package app.presenter.view;

import android.app.Activity;

import java.util.List;

public interface TempletListView {

    void setTempletDatas(List templetList);

    void showNoNetView();

    void showEmptyView();

    void hideLoadding();


    Activity getActivity();
}
