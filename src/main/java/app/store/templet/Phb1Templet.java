/*
 * Builds two adapters for one templet and appends them to a caller's list in order: a title row,
 * then, when the templet's first sub-templet exists, a two-column grid of that sub-templet's
 * items. The title adapter can later swap the grid's contents through updateItems, which reuses
 * itemsAdapter. Both inner adapters read the outer templet, context, callback and position fields,
 * so fillItems must run before any binding.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Phb1ItemView;
import com.tormedex.view.store.Phb1TitleView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;
import layout.SingleLayoutHelper;

public class Phb1Templet {

    public TempletInfo templet;
    public Context context;
    public TempletPresenter3 callback;
    public int position;
    /**
     * Set only when fillItems finds a non-null first sub-templet; otherwise it stays null.
     */
    public ItemsAdapter itemsAdapter;

    public Phb1Templet(Context context, TempletPresenter3 callback, int position) {
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    /**
     * The title adapter is added even for a null templet, so each call adds one or two entries to
     * adapters.
     */
    public void fillItems(List adapters, TempletInfo templet) {
        this.templet = templet;

        adapters.add(new TitleAdapter());

        if (templet != null) {
            ArrayList<SubTempletInfo> items = templet.items;
            if (items != null && items.size() > 0) {
                // Only the first sub-templet feeds the grid; with three sub-templets, the grid
                // shows the first one's items and ignores the rest.
                SubTempletInfo subTempletInfo = templet.items.get(0);
                if (subTempletInfo != null) {
                    itemsAdapter = new ItemsAdapter(subTempletInfo.items);
                    adapters.add(itemsAdapter);
                }
            }
        }
    }

    public class TitleAdapter extends DelegateAdapterBase.ItemAdapter<StoreTempletViewHolder> {

        @Override
        public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new StoreTempletViewHolder(new Phb1TitleView(context, callback));
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            return new SingleLayoutHelper();
        }

        /**
         * Relies on itemsAdapter having been built by fillItems, and info must be non-null; the
         * grid is refreshed right after its list is replaced.
         */
        public void updateItems(SubTempletInfo info) {
            itemsAdapter.setItems(info.items);
            itemsAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 51;
        }

        public void bindTitle(StoreTempletViewHolder holder, int position) {
            // Passes this adapter so the title view can reach updateItems, together with the outer
            // block index.
            holder.bindPhb1Title(templet, this, Phb1Templet.this.position);
        }

        @Override
        public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
            bindTitle(holder, position);
        }
    }

    public class ItemsAdapter extends DelegateAdapterBase.ItemAdapter<StoreTempletViewHolder> {
        public List<SubTempletInfo> items;

        public ItemsAdapter(List<SubTempletInfo> items) {
            this.items = items;
        }

        @Override
        public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new StoreTempletViewHolder(new Phb1ItemView(context, callback));
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            // Two columns, with 20 dp on each side, 15 dp below and 23 dp between the columns.
            ListLayoutHelper layoutHelper = new ListLayoutHelper(2);
            int horizontal = DensityUtil.dp2px(context, 20);
            layoutHelper.setPadding(horizontal, 0, horizontal,
                    DensityUtil.dp2px(context, 15));
            layoutHelper.setHGap(DensityUtil.dp2px(context, 23));
            layoutHelper.setAutoExpand(false);
            return layoutHelper;
        }

        public void setItems(List<SubTempletInfo> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // The count follows the current list and is 0 when it is null; a list set by setItems
            // only takes effect once notifyDataSetChanged has run.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 52;
        }

        public void bindItem(StoreTempletViewHolder holder, int position) {
            // Skips a row index beyond the current list, for example after the list has shrunk;
            // null entries are left unbound.
            if (position < items.size()) {
                SubTempletInfo templetInfo = items.get(position);
                if (templetInfo != null) {
                    holder.bindPhb1Item(templet, templetInfo, position, Phb1Templet.this.position);
                }
            }
        }

        @Override
        public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
            bindItem(holder, position);
        }
    }
}
