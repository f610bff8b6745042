/*
 * A single-row block that binds the whole templet into one Zt5View, padded 20 dp on the sides, 16
 * dp above and 9 dp below. The constructor takes the templet first, then the context, callback and
 * block index.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Zt5View;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import layout.SingleLayoutHelper;
import layout.SpacingLayoutHelper;

public class Zt5Delegate extends BaseTempletAdapter<StoreTempletViewHolder> {
    public Context context;
    public TempletPresenter3 callback;
    public int position;

    public Zt5Delegate(TempletInfo templet, Context context, TempletPresenter3 callback, int position) {
        super(templet);
        this.context = context;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new StoreTempletViewHolder(new Zt5View(context, callback));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        int horizontal = DensityUtil.dp2px(context, 20);
        int qb_px_16 = DensityUtil.dp2px(context, 16);
        int qb_px_9 = DensityUtil.dp2px(context, 9);

        SpacingLayoutHelper layoutHelper = new SingleLayoutHelper();
        // The horizontal value fills both left and right.
        layoutHelper.setPadding(horizontal, qb_px_16, horizontal, qb_px_9);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is one row, so the row position passed on is always 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 40;
    }

    public void bindContent(StoreTempletViewHolder holder, int position) {
        // The row position comes before the block index here, the opposite order from
        // Db1Delegate's bindDb1 call.
        holder.bindZt5(templet, position, this.position);
    }

    @Override
    public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
        bindContent(holder, position);
    }
}
