/*
 * Appends up to three sections for one template. First come a title cell and a horizontal row
 * showing the first item. When more than one item exists, a three-column grid adapter follows with
 * the remaining items. The builder keeps the last template it was given in a public field.
 */
package freeArea.adapter;

import android.content.Context;

import app.presenter.StoreChannelPresenter;
import app.util.DensityUtil;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.List;

public class SectionBuilder {

    public Context context;
    public StoreChannelPresenter presenter;
    public int type;
    public TempletInfo templetInfo;

    public SectionBuilder(Context context, StoreChannelPresenter presenter, int type) {
        this.context = context;
        this.presenter = presenter;
        this.type = type;
    }

    public void buildSections(List sections, TempletInfo templetInfo) {
        this.templetInfo = templetInfo;

        sections.add(new MoreTitleAdapter(context, templetInfo, presenter));
        // A 21 dp value is used only when the list has exactly one item; otherwise it is 0.
        // Example: 1 item gives 21 dp, and 4 items give 0 here, with the grid taking a 19 dp top
        // margin instead. The value goes into SingleHAdapter's spanCount slot.
        int topMargin = 0;
        if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() == 1) {
            topMargin = DensityUtil.dp2px(context, 21);
        }
        // The row shows the first item. With an empty item list no row is laid out.
        sections.add(new SingleHAdapter(context, presenter, templetInfo, topMargin, 6, 1, type));


        // the first item is shown as a single row, the remaining items as a grid
        if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 1) {
            int topMargin2 = DensityUtil.dp2px(context, 19);

            // At this point the adapter holds the full item list. The next lines replace it before
            // the adapter is added.
            SingleVListAdapter adapter2 = new SingleVListAdapter(context, presenter, templetInfo, topMargin2, false, 6, type);
            ArrayList<SubTempletInfo> subTempletInfo2 = templetInfo.items;
            // subList is a view of the template's list starting at index 1. needUpdate is false
            // because the adapter is not attached yet. Example: 8 items leave 7 here, and the grid
            // shows 6 of them.
            adapter2.setItems(subTempletInfo2.subList(1, subTempletInfo2.size()), false);

            sections.add(adapter2);
        }

    }
}
