/*
 * Lays out a templet's sub-templets as a three-column grid of at most nine cells, binding each
 * through bindZs0 with the block index and the cell index. The item list is read from
 * templet.items once, in the constructor, so a later reassignment of that field is not seen.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Zs0View;

import java.util.List;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;

public class Zs0Adapter extends DelegateAdapterBase.ItemAdapter<StoreTempletViewHolder> {

    public Context context;
    public TempletPresenter3 callback;
    public TempletInfo templet;
    public List<SubTempletInfo> items;
    public int position;

    public Zs0Adapter(Context context, TempletPresenter3 callback, TempletInfo templet, int position) {
        this.context = context;
        this.callback = callback;
        this.templet = templet;
        // Dereferences templet, so it must be non-null.
        this.items = templet.items;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new StoreTempletViewHolder(new Zs0View(context, callback));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // Three columns, with 20 dp on the sides, 6 dp above, 8 dp below and 10 dp between cells
        // in both directions.
        ListLayoutHelper layoutHelper = new ListLayoutHelper(3);
        int margin = DensityUtil.dp2px(context, 20);
        layoutHelper.setPadding(margin,
                DensityUtil.dp2px(context, 6),
                margin,
                DensityUtil.dp2px(context, 8));
        int gap = DensityUtil.dp2px(context, 10);
        layoutHelper.setHGap(gap);
        layoutHelper.setVGap(gap);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine: 12 items give 9 cells in three full rows, while 5 items give 5.
        return items != null ? Math.min(9, items.size()) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 39;
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Unlike the Phb1 grid, a null entry is still handed to the holder.
        if (items != null && position < items.size()) {
            SubTempletInfo templetInfo = items.get(position);
            holder.bindZs0(templet, templetInfo, this.position, position);
        }
    }

    @Override
    public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
