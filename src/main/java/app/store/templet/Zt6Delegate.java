/*
 * A single-row block binding the whole templet into one ZT6View, with 16 dp above and no side or
 * bottom padding.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.ZT6View;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import layout.SingleLayoutHelper;
import layout.SpacingLayoutHelper;

public class Zt6Delegate extends BaseTempletAdapter<StoreTempletViewHolder> {
    public TempletPresenter3 callback;
    public Context context;
    public int position;

    public Zt6Delegate(TempletInfo templet, Context context, TempletPresenter3 callback, int position) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new StoreTempletViewHolder(new ZT6View(context, callback));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        int qb_px_16 = DensityUtil.dp2px(context, 16);

        SpacingLayoutHelper layoutHelper = new SingleLayoutHelper();
        // Zero left and right padding lets the view reach the block's edges, unlike the 20 dp
        // sides of the other blocks.
        layoutHelper.setPadding(0, qb_px_16, 0, 0);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is one row, so the row position passed to bindZt6 is always 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 36;
    }

    public void bindContent(StoreTempletViewHolder holder, int position) {
        // Like Zt5Delegate, this passes the row position first and the block index second.
        holder.bindZt6(templet, position, this.position);
    }

    @Override
    public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
        bindContent(holder, position);
    }
}
