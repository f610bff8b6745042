/*
 * Standalone contract outside BaseView. Through it a caller sets a channel's templates info or a
 * raw template list and switches no-network, empty and loading states.
 */
package app.presenter.view;

import android.app.Activity;

import com.tormedex.bean.Store.TempletsInfo;

import java.util.List;

public interface ChannelListView {

    void showNoNetView();

    void showEmptyView();

    void setChannelDatas(TempletsInfo templetsInfo);

    void setChannelTemplets(List templetsList);

    void hideLoadding();

	Activity getActivity();
}
