/*
 * Discover screen callbacks: the caller sets a DiscoverInfo, refreshes it, toggles a loading
 * dialog and reports an empty result.
 */
package app.presenter.view;

import com.tormedex.activity.discover.DiscoverInfo;

public interface DiscoverView extends BaseView {


    void setDiscoverInfo(DiscoverInfo discoverInfo);

    void showLoadDataDialog();

    void dismissLoadDataDialog();

    void refreshDiscover();

    /**
     * 当前请求无数据
     */
    void showNoDataView();

}
