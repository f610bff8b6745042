/*
 * Builds a section of a title row (title type 8, id 1001) followed by a four-column book grid that
 * shows up to eight of the template's books.
 */
package app.store.templet;

import android.content.Context;

import app.presenter.TempletPresenter3;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import delegate.StoreDelegateAdapter;

public class SingleBookSectionBuilder {

    public Context context;
    public TempletPresenter3 callback;
    public int sectionId;
    public TempletInfo templet;

    public SingleBookSectionBuilder(Context context, TempletPresenter3 presenter, int sectionId) {
        this.context = context;
        this.callback = presenter;
        this.sectionId = sectionId;
    }

    public void buildItems(List<StoreDelegateAdapter.ItemAdapter> itemAdapters, TempletInfo templet) {

        this.templet = templet;

        /** 1. 更多标题  **/
        MoreTitleAdapter moreTitleAdapter = new MoreTitleAdapter(templet, callback, context, 8, 1001);
        itemAdapters.add(moreTitleAdapter);

        /** 2. 图书 -- 平铺到最多八个图书  **/
        BookGridAdapter gridAdapter = new BookGridAdapter(context, callback, templet, false, 12, 2, sectionId);
        itemAdapters.add(gridAdapter);

    }

}
