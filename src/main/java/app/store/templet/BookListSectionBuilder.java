/*
 * Builds a book-list section by appending two adapters to the caller's list: first a title row
 * with title type 5 and id 1001, then a three-column grid over the same template's items, capped
 * at six books.
 */
package app.store.templet;

import android.content.Context;

import app.presenter.TempletPresenter3;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import delegate.StoreDelegateAdapter;

/**
 * 书单
 */
public class BookListSectionBuilder {

    public Context context;
    public TempletPresenter3 callback;
    public int sectionId;
    public TempletInfo templet;

    public BookListSectionBuilder(Context context, TempletPresenter3 presenter, int sectionId) {
        this.context = context;
        this.callback = presenter;
        this.sectionId = sectionId;
    }

    public void buildItems(List<StoreDelegateAdapter.ItemAdapter> itemAdapters, TempletInfo templet) {

        this.templet = templet;

        /** 1. 更多标题  **/
        MoreTitleAdapter moreTitleAdapter = new MoreTitleAdapter(templet, callback, context, 5, 1001);
        itemAdapters.add(moreTitleAdapter);

        /** 2.图书    三个 */
        BookGridAdapter storeBookRowAdapter = new BookGridAdapter(context, callback, templet, false, 5, 1, sectionId);
        itemAdapters.add(storeBookRowAdapter);

    }

}
