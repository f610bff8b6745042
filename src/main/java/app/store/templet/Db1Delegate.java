/*
 * Turns one templet into a single-row block of the delegated list. It creates one Db1View holder,
 * lays it out alone with padding, and binds it through StoreTempletViewHolder.bindDb1 using the
 * templet kept by the base class. The constructor's position is the block's index among templets,
 * which is separate from the row index the adapter receives when binding.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Db1View;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import layout.SingleLayoutHelper;
import layout.SpacingLayoutHelper;

public class Db1Delegate extends BaseTempletAdapter<StoreTempletViewHolder> {

    public Context context;
    public TempletPresenter3 callback;
    /**
     * Index of this block on the page, passed to the holder alongside the row index.
     */
    public int position;

    public Db1Delegate(Context context, TempletInfo templet, TempletPresenter3 callback, int position) {
        super(templet);
        this.context = context;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new StoreTempletViewHolder(new Db1View(viewGroup.getContext(), callback));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        SpacingLayoutHelper layoutHelper = new SingleLayoutHelper();
        // 20 dp goes on both sides, with 12 dp above and 14 dp below, all converted through
        // DensityUtil.dp2px.
        int horizontal = DensityUtil.dp2px(context, 20);
        layoutHelper.setPadding(horizontal,
                DensityUtil.dp2px(context, 12),
                horizontal,
                DensityUtil.dp2px(context, 14));
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // There is exactly one row, so the position given to bindContent is always 0.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    public void bindContent(StoreTempletViewHolder holder, int position) {
        // The block index this.position comes before the row position here; swapping them would
        // mix the two indices.
        holder.bindDb1(templet, this.position, position);
    }

    @Override
    public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
        bindContent(holder, position);
    }
}
