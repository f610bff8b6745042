/*
 * Appends up to three adapters for one templet: a title adapter every time, a tab row when there
 * are two or more sub-templets, and a book grid seeded with the first sub-templet's items when one
 * exists. The first sub-templet is marked selected and its id is stored as templet.tab_id, so the
 * initial state shows tab 0. HtAdapter.updateItems later refills that same grid for another tab.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Xm0HTView;

import java.util.List;

import app.presenter.TempletPresenter3;
import delegate.DelegateAdapterBase;
import layout.SingleLayoutHelper;

public class Xm0HTTemplet {
    public Context context;
    public TempletPresenter3 callback;
    public int position;
    public TempletInfo templet;

    /**
     * Non-null after fillItems; the other two adapters can remain null.
     */
    public XmTitleAdapter tabsAdapter;
    public BookGridAdapter itemsAdapter;
    public HtAdapter tabItemsAdapter;

    public Xm0HTTemplet(Context context, TempletPresenter3 callback, int position) {
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    public void fillItems(List adapters, TempletInfo templet) {
        this.templet = templet;

        tabsAdapter = new XmTitleAdapter(templet, callback, false);
        adapters.add(tabsAdapter);

        // A single sub-templet gets no tab row; with three, index 0 is marked selected and indices
        // 1 and 2 are cleared.
        if (templet != null && templet.items != null && templet.items.size() > 1) {
            for (int i = 0; i < templet.items.size(); i++) {
                SubTempletInfo subTempletInfo = templet.items.get(i);
                if (subTempletInfo != null) {
                    subTempletInfo.isXm0Selected = (i == 0);
                }
            }
            tabItemsAdapter = new HtAdapter();
            adapters.add(tabItemsAdapter);
        }

        if (templet != null && templet.items != null && templet.items.size() > 0) {
            SubTempletInfo subTempletInfo = templet.items.get(0);
            if (subTempletInfo != null) {
                // Records the tab shown at first on the templet itself.
                templet.tab_id = subTempletInfo.id;

                itemsAdapter = new BookGridAdapter(context, callback, templet, true, 4, 1, position);
                // The grid starts with the first tab's items; later tab switches go through
                // setItemsWithTab in HtAdapter.
                itemsAdapter.setItems(subTempletInfo.items, false);
                adapters.add(itemsAdapter);
            }
        }
    }

    public class HtAdapter extends DelegateAdapterBase.ItemAdapter<StoreTempletViewHolder> {

        @Override
        public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new StoreTempletViewHolder(new Xm0HTView(context));
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            return new SingleLayoutHelper();
        }

        /**
         * Switches the grid to the chosen tab's items and id; this needs itemsAdapter from
         * fillItems, which exists only when the first sub-templet was non-null.
         */
        public void updateItems(SubTempletInfo info) {
            itemsAdapter.setItemsWithTab(info.items, true, info.id);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 21;
        }

        public void bindTabs(StoreTempletViewHolder holder, int position) {
            // Passes this adapter so the tab view can call updateItems when a tab is picked.
            holder.bindXm0Ht(templet, this);
        }

        @Override
        public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
            bindTabs(holder, position);
        }
    }


}
