/*
 * Contract outside BaseView for the shelf Rcb books block: loading toggles, an empty view, a
 * ShelfRcbBooksInfo setter, shelf status updates keyed by a click data value, and toasts.
 */
package app.presenter.view;

import android.content.Context;

import com.tormedex.bean.ShelfRcbBooksInfo;

public interface RcbBooksView {
    public void showRcbLoadding();

    public void showEmptyView();

    public void hideRcbLoadding();

    public Context getActivity();

    public void updateShelfViewStatus(String rcbClickdataValue);

    public void showToastMsg(String msg);

    public void setRcbBooksData(ShelfRcbBooksInfo shelfRcbBooksInfo);
}
