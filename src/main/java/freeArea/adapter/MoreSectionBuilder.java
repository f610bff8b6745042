/*
 * Appends two sections to a caller's list: a title cell, then a horizontal-row adapter. The row
 * adapter shows up to three of the template's items. Both sections share the builder's context,
 * presenter and type.
 */
package freeArea.adapter;

import android.content.Context;

import app.presenter.StoreChannelPresenter;
import app.util.DensityUtil;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public class MoreSectionBuilder {

    public Context context;
    public StoreChannelPresenter presenter;
    public int type;
    public TempletInfo templetInfo;

    public MoreSectionBuilder(Context context, StoreChannelPresenter presenter, int type) {
        this.context = context;
        this.presenter = presenter;
        this.type = type;
    }

    public void buildSections(List sections, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;

        sections.add(new MoreTitleAdapter(context, templetInfo, presenter));
        int topM = DensityUtil.dp2px(context, 21);
        // The count defaults to 3 when the template or its item list is null. Otherwise it is
        // capped by the list: 2 items give 2 rows, and 5 items give 3.
        int count = 3;
        if(templetInfo != null && templetInfo.items != null){
            count = Math.min(3,templetInfo.items.size());
        }
        // Arguments go by position. topM fills the spanCount slot, 8 fills hasDivider, count fills
        // itemTotal, and type fills position.
        SingleHAdapter singleHAdapter = new SingleHAdapter(context, presenter, templetInfo, topM, 8, count, type);
        sections.add(singleHAdapter);
    }
}
