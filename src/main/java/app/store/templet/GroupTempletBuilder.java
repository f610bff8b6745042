/*
 * Turns one templet into up to three section adapters appended to a caller-owned list: a title, a
 * grid of the first four entries, and a row adapter for the entries after those. The caller passes
 * the list and the templet's position. The builder only appends, and it keeps the templet it last
 * received.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.ArrayList;
import java.util.List;

import delegate.DelegateAdapterBase;
import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

public class GroupTempletBuilder {

    public Context context;
    public int position;
    public TempletPresenter3 listener;
    public TempletInfo templetInfo;

    public GroupTempletBuilder(Context context,TempletPresenter3 listener,int position) {
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    public void addTemplet(List<DelegateAdapterBase.ItemAdapter> adapters, TempletInfo info) {
        this.templetInfo = info;

        if (info != null) {
            ArrayList<SubTempletInfo> items = info.items;
            if (items != null) {
                // Any exception while building is swallowed, and adapters already appended before
                // it stay in the list.
                try {
                    int itemsSize = items.size();
                    // Templets with fewer than four entries add nothing, not even the title.
                    if (itemsSize >= 4) {
                        adapters.add(new MoreTitleAdapter(info, listener, context, 18, 1001));

                        int lineSpacing = DensityUtil.dp2px(context, 21);

                        BookGridAdapter gridAdapter = new BookGridAdapter(context, listener, info, false, 18, 3,position);
                        gridAdapter.setItems(info.items.subList(0, 4), false);
                        adapters.add(gridAdapter);

                        if (itemsSize > 4) {

                            // With 9 entries the row adapter gets entries 4 to 8 (five items) and
                            // a count of min(3, 5) = 3. With 6 entries it gets two items and a
                            // count of 2.
                            int count = Math.min(3, itemsSize - 4);

                            StoreBookRowAdapter rowAdapter = new StoreBookRowAdapter(
                                    context, listener, info, lineSpacing, 18, count,2,position);

                            rowAdapter.setItems(info.items.subList(4, itemsSize), false);
                            adapters.add(rowAdapter);
                        }
                    }
                } catch (Exception e) {
                    //nothing
                }
            }
        }
    }

}
