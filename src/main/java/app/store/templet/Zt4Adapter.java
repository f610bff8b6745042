/*
 * Lays out at most two ZT4View rows from the template's items, view type 35, with 20dp side
 * padding, 16dp top, 9dp bottom and 7dp vertical gaps. getItemCount and bindItem both check
 * templet and items for null, so a missing template gives zero rows. Each bound row gets the
 * template, its sub-item, the row index and the section position.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT4View;

import layout.ListLayoutHelper;
import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

public class Zt4Adapter extends BaseTempletAdapter {

    public Context context;
    public TempletPresenter3 listener;
    public int position;

    public Zt4Adapter(TempletInfo info, Context context, TempletPresenter3 listener, int position) {
        super(info);
        this.context = context;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new ZT4View(context, listener));
    }

    @Override
    public int getItemViewType(int position) {
        return 35;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Checks for null and for the list bounds before get, so binding never indexes past the
        // list.
        if (templet != null && templet.items != null && position < templet.items.size()) {
            // templet.items is typed, so no cast is needed here, unlike the raw lists in the flow
            // and Sj12 adapters.
            SubTempletInfo item = templet.items.get(position);
            holder.bindZt4(templet, item, position, this.position);
        }
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        ListLayoutHelper helper = new ListLayoutHelper(2);
        int start = DensityUtil.dip2px(context, 20);
        helper.setPadding(start, DensityUtil.dip2px(context, 16), start, DensityUtil.dip2px(context, 9));
        helper.setVGap(DensityUtil.dip2px(context, 7));
        helper.setAutoExpand(false);
        return helper;
    }

    @Override
    public int getItemCount() {
        // 5 items give 2 rows, 1 item gives 1, and an empty or null list gives 0.
        return this.templet != null && this.templet.items != null && this.templet.items.size() > 0 ? Math.min(2, this.templet.items.size()) : 0;
    }
}
