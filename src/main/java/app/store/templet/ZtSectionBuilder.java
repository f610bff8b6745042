/*
 * Builds a themed section of five book cells from one list: a two-cell top row showing books 0 and
 * 1, then a three-cell row showing books 2, 3 and 4. The two inner adapters are non-static and
 * read the builder's context, callback, templet, items and sectionId when they create and bind
 * views. So buildItems must run before they bind, and a later buildItems call changes what both
 * adapters show. Every cell is always present; a missing book is bound as null for the view to
 * handle.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT01View;
import com.tormedex.view.store.Zt02View;
import com.tormedex.view.store.Zt03View;

import java.util.List;

import delegate.StoreDelegateAdapter;
import layout.ListLayoutHelper;

/**
 * Zt 段落图书
 */
public class ZtSectionBuilder {

    public Context context;
    public TempletPresenter3 callback;
    public int sectionId;
    public TempletInfo templet;
    /**
     * Set by buildItems and read by both inner adapters. It must be non-null, because their bind
     * steps call items.size() without a check.
     */
    public List items;

    public ZtSectionBuilder(Context context, TempletPresenter3 presenter, int sectionId) {
        this.context = context;
        this.callback = presenter;
        this.sectionId = sectionId;
    }

    public void buildItems(List<StoreDelegateAdapter.ItemAdapter> itemAdapters, TempletInfo templet, List items) {

        this.templet = templet;
        this.items = items;


        /** 1. 置顶行 */
        TopPairAdapter topPairAdapter = new TopPairAdapter();
        itemAdapters.add(topPairAdapter);

        /** 2. 三条书 */
        ThirdRowAdapter thirdRowAdapter = new ThirdRowAdapter();
        itemAdapters.add(thirdRowAdapter);

    }




    /**
     * Three-cell row for books 2 to 4, with 20dp side margins, a 16dp bottom margin and 10dp gaps
     * between cells.
     */
    public class ThirdRowAdapter extends StoreDelegateAdapter.ItemAdapter {

        @Override
        public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // getItemViewType only ever returns 14, so this branch is always the one taken.
            if (viewType == 14) {
                return new StoreTempletViewHolder(new Zt03View(context, callback));
            }


            return null;
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            ListLayoutHelper listLayoutHelper = new ListLayoutHelper(3);

            int mg1 = DensityUtil.dip2px(context, 20);
            listLayoutHelper.setMargin(mg1, 0, mg1, DensityUtil.dip2px(context, 16));

            listLayoutHelper.setHGap(DensityUtil.dip2px(context, 10));
            return listLayoutHelper;
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return 14;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((StoreTempletViewHolder) holder, position);
        }

        public void bindItem(StoreTempletViewHolder holder, int position) {

            // The type is looked up again so that binding follows the same choice that was made
            // when the holder was created.
            int itemViewType = getItemViewType(position);

            if (itemViewType == 14) {
                // The position is shifted by 2 past the top row's books: position 0 shows items[2]
                // and position 2 shows items[4]. With only 4 items, position 2 gets null.
                if (position + 2 < items.size()) {
                    holder.bindZt03(templet, (SubTempletInfo) items.get(position + 2), position, sectionId);
                } else {
                    holder.bindZt03(templet, null, position, sectionId);
                }
            }


        }

    }


    public class TopPairAdapter extends StoreDelegateAdapter.ItemAdapter {

        @Override
        public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 12) {
                return new StoreTempletViewHolder(new ZT01View(context, callback));
            } else if (viewType == 13) {
                return new StoreTempletViewHolder(new Zt02View(context, callback));
            }

            return null;
        }

        @Override
        public LayoutHelper createLayoutHelper() {
            ListLayoutHelper listLayoutHelper = new ListLayoutHelper(2);

            int mg1 = DensityUtil.dip2px(context, 20);
            int mg2 = DensityUtil.dip2px(context, 16);
            listLayoutHelper.setMargin(mg1, mg2, mg1, mg2);

            // One weight per column, summing to 100, with the left value slightly smaller than the
            // right.
            listLayoutHelper.setWeights(new float[]{49.83819f, 50.16181f});
            listLayoutHelper.setHGap(DensityUtil.dip2px(context, 11));
            return listLayoutHelper;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {

            // Position 0 is the ZT01View cell and position 1 the Zt02View cell. Each has its own
            // type, so their holders are never swapped.
            if (position == 0) {
                return 12;
            } else {
                return 13;
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((StoreTempletViewHolder) holder, position);
        }

        public void bindItem(StoreTempletViewHolder holder, int position) {

            int itemViewType = getItemViewType(position);

            if (itemViewType == 12) {
                // items[0] goes to the first cell and items[1] to the second. With an empty list,
                // both cells are bound with null.
                if (items.size() > 0) {
                    holder.bindZt01(templet, (SubTempletInfo) items.get(0), position, sectionId);
                } else {
                    holder.bindZt01(templet, null, position, sectionId);
                }
            } else if (itemViewType == 13) {
                if (1 < items.size()) {
                    holder.bindZt02(templet, (SubTempletInfo) items.get(1), position, sectionId);
                } else {
                    holder.bindZt02(templet, null, position, sectionId);
                }
            }


        }

    }


}
