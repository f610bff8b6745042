/*
 * Appends a more-title header and a horizontal row of at most three books for one template to a
 * caller's list, and keeps that template in templetInfo.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

/**
 * 更多标题 + 横排书籍
 */
public class SingleRowSectionBuilder {

    public Context context;
    public TempletPresenter3 templetPresenter;
    public int position;
    public TempletInfo templetInfo;


    public SingleRowSectionBuilder(Context context,
                                   TempletPresenter3 dzhTempletPresenter,
                                   int position) {
        this.context = context;
        this.templetPresenter = dzhTempletPresenter;
        this.position = position;
    }

    public void addSections(final List arrayList, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;
        arrayList.add(new MoreTitleAdapter(templetInfo, templetPresenter, context, 8, 1001));
        int margin = DensityUtil.dip2px(context, 21);
        // The row size is min(3, size), or 3 when the template or its items are null. Unlike
        // BookRowSectionBuilder, this method adds no grid and catches no exceptions.
        int count = 3;
        if (templetInfo != null && templetInfo.items != null) {
            count = Math.min(3, templetInfo.items.size());
        }
        StoreBookRowAdapter storeBookRowAdapter = new StoreBookRowAdapter(context, templetPresenter, templetInfo, margin, 8, count, 1, position);
        arrayList.add(storeBookRowAdapter);
    }

}
