/*
 * Builds a section with a title row, the template's first book as one wide row, and the remaining
 * books in a four-column grid. The grid gets a sublist that starts at index 1, so the row and the
 * grid never show the same book. With only one item, no grid is added.
 */
package app.store.templet;

import android.content.Context;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import delegate.StoreDelegateAdapter;

public class MultiBookSectionBuilder {
    public Context context;
    public TempletPresenter3 callback;
    public int sectionId;
    public TempletInfo templet;

    public MultiBookSectionBuilder(Context context, TempletPresenter3 presenter, int sectionId) {
        this.context = context;
        this.callback = presenter;
        this.sectionId = sectionId;
    }

    public void buildItems(List<StoreDelegateAdapter.ItemAdapter> itemAdapters, TempletInfo templet) {

        this.templet = templet;

        /** 1. 更多标题  **/
        MoreTitleAdapter moreTitleAdapter = new MoreTitleAdapter(templet, callback, context, 15, 1001);
        itemAdapters.add(moreTitleAdapter);

        // page margin
        int margin = 0;
        // A 21dp margin is used only when there is exactly one book. It is passed as the row
        // adapter's fourth argument.
        if (templet.items != null && templet.items.size() == 1) {
            margin = DensityUtil.dip2px(context, 21);
        }

        /** 2. 图书横向排列  **/
        StoreBookRowAdapter storeHBookRowAdapter = new StoreBookRowAdapter(context, callback, templet, margin, 15, 1, 2, sectionId);
        itemAdapters.add(storeHBookRowAdapter);

        if (this.templet != null && this.templet.items != null && this.templet.items.size() > 1) {
            BookGridAdapter gridAdapter = new BookGridAdapter(context, callback, templet, false, 15, 2, sectionId);
            // subList is a view of templet.items, not a copy, so changes to the template list show
            // through. For example, with 9 books the grid gets indexes 1 to 8, and all 8 fit under
            // its cap of 8.
            gridAdapter.setItems(templet.items.subList(1, templet.items.size()), false);
            itemAdapters.add(gridAdapter);
        }

    }

}
