/*
 * Callback contract for a bookshelf screen. Most methods push state into the view: flat, grouped
 * and recommended book lists, banners, operation and recharge cells, a pendant, edit mode and
 * selection count, plus empty, loading and refresh states. A few methods read state back, so a
 * caller can check whether editing is on and fetch the selected books before acting on them.
 */
package app.presenter.view;

import android.widget.RelativeLayout;


import com.tormedex.bean.BookShelfActivityBean;
import com.tormedex.bean.BookShelfOperation;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.shelf.ShelfPendant;

import java.util.List;

public interface ShelfView extends BaseView {
    void showBookList(List shelfList);

    /**
     * The isVisible flag lets one call either show or hide the given operation; showRechargeCell
     * follows the same pattern.
     */
    void showOperation(BookShelfOperation shelfOperation, boolean isVisible);

    void refreshShelf();

    void hideBanner();

    void showPageIndex(int index);

    void showRefreshDone();

    void showActivityBanner(BookShelfActivityBean bookShelfActivityBean);

    void showRechargeCell(CellRechargeBean cellRechargeBean, boolean isVisible);

    void showPendant(ShelfPendant shelfPendant);

    void showGroupedList(List shelfBooks, List groups);

    void showRecommendList(List recommend);

    void showEditMode();

    void hideEditMode();

    void showSelectedCount(int count);

    void showShelfEmpty();

    void setRefreshEnabled(boolean isRefreshEnabled);

    void showCloudSyncResult(LoginStatuCloudSysnBookBeanInfo cloudResult);

    void showToast(String message);

    /**
     * These queries return view state instead of changing it. A caller acting on a selection
     * checks isEditing, then reads getSelectedBooks.
     */
    boolean isEditing();

    List getSelectedBooks();

    void dismissDialog();

    void showLoading();

    void appendBooks(List books, boolean isFinished);

    void addHeaderView(RelativeLayout headerView);

    void setTitle(String activeId);

    void refreshUserInfo();

    void showContent();
}
