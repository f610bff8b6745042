/*
 * Same as the channel list contract minus the raw template list setter: templates info plus
 * loading, empty and no-network states.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.Store.TempletsInfo;

public interface ChannelView {
    void showNoNetView();

    void showEmptyView();

    void setChannelDatas(TempletsInfo templetsInfo);

    void hideLoadding();

    Activity getActivity();
}
