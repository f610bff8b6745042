/*
 * Shows up to four of a templet's sub-templets in a two-column grid, reading templet.items afresh
 * on every count and bind rather than keeping its own list. Each cell is bound through bindZt7
 * with the templet, that cell's sub-templet, the row index and then the block index.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT7View;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import layout.ListLayoutHelper;

public class Zt7Delegate extends BaseTempletAdapter<StoreTempletViewHolder> {
    public Context context;
    public TempletPresenter3 callback;
    public int position;

    public Zt7Delegate(TempletInfo templet, Context context, TempletPresenter3 callback, int position) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new StoreTempletViewHolder(new ZT7View(context, callback));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // Two columns, with 20 dp on the sides, 16 dp above, 9 dp below and 10 dp between cells.
        ListLayoutHelper layoutHelper = new ListLayoutHelper(2);
        int horizontal = DensityUtil.dp2px(context, 20);
        layoutHelper.setPadding(horizontal,
                DensityUtil.dp2px(context, 16),
                horizontal,
                DensityUtil.dp2px(context, 9));
        int gap = DensityUtil.dp2px(context, 10);
        layoutHelper.setHGap(gap);
        layoutHelper.setVGap(gap);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Six items give 4 cells in two rows, 3 give 3, and a null templet, null list or empty
        // list gives 0.
        return templet != null && templet.items != null && templet.items.size() > 0 ? Math.min(4, templet.items.size()) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 37;
    }

    public void bindItems(StoreTempletViewHolder holder, int position) {
        // Checks the index against the current list, so a list that shrank after counting leaves
        // the extra rows unbound.
        if (templet != null && templet.items != null && position < templet.items.size()) {
            SubTempletInfo templetInfo = templet.items.get(position);
            holder.bindZt7(templet, templetInfo, position, this.position);
        }
    }

    @Override
    public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
        bindItems(holder, position);
    }
}
