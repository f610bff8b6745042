/*
 * Builds a type-6 section from three adapters: a header, one SingleBookAdapter for the first book,
 * and a BookGridAdapter for the remaining books when there are any.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.TempletPresenter3;

public class Templet6Builder {

    public TempletInfo templetInfo;
    public Context context;
    public TempletPresenter3 listener;
    public int columns;

    public Templet6Builder(Context context, TempletPresenter3 listener, int columns) {
        this.context = context;
        this.listener = listener;
        this.columns = columns;
    }

    public void buildItems(List list, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
        list.add(new MoreTitleAdapter(templetInfo, listener, context, 6, 1001));
        // The columns value fills SingleBookAdapter's position parameter.
        list.add(new SingleBookAdapter(templetInfo, listener, false, this.columns));
        // The grid is added only when more than one item exists. For example, 5 items give one
        // single book plus a 4-item grid, and 1 item gives no grid.
        if (this.templetInfo != null && this.templetInfo.items != null && this.templetInfo.items.size() > 1) {
            BookGridAdapter subListItemBuilder = new BookGridAdapter(context, listener, templetInfo, false, 6, 1, this.columns);
            // subList(1, size) is a view over the original list starting at index 1, so the first
            // book is not shown again in the grid.
            subListItemBuilder.setItems(templetInfo.items.subList(1, templetInfo.items.size()), false);
            list.add(subListItemBuilder);
        }
    }
}
