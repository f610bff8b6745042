/*
 * Appends the two adapters for one grid section to the caller's list, in order: a MoreTitleAdapter
 * header, then a StoreBookRowAdapter that shows the books with 21dp margins and the given column
 * count.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

public class GridSectionBuilder {

    public TempletInfo templetInfo;
    public Context context;
    public TempletPresenter3 listener;
    public int columns;

    public GridSectionBuilder(Context context, TempletPresenter3 listener, int columns) {
        this.context = context;
        this.listener = listener;
        this.columns = columns;
    }

    public void buildItems(List list, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
        list.add(new MoreTitleAdapter(templetInfo, listener, context, 8, 1001));
        int margin = DensityUtil.dip2px(context, 21);
        // The item count is min(4, items.size()) when the list exists, so 7 items give 4 and 2
        // items give 2. A null template or list falls back to 4.
        StoreBookRowAdapter gridItemBuilder = new StoreBookRowAdapter(context, listener, templetInfo, margin, 14, templetInfo != null && templetInfo.items != null ? Math.min(4, templetInfo.items.size()) : 4, 2, this.columns);
        list.add(gridItemBuilder);
    }
}
