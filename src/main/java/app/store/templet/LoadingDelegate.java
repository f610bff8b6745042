/*
 * Shows a single loading-state row. It holds a PageState, starting at Loading, and pushes it into
 * the holder on every bind. setState only stores the value, so a rebind must be triggered for a
 * new state to appear.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.PageView.PageState;
import com.tormedex.view.store.LD0View;

import app.util.DensityUtil;
import layout.SingleLayoutHelper;
import layout.SpacingLayoutHelper;

public class LoadingDelegate extends BaseTempletAdapter<StoreTempletViewHolder> {
    public Context context;
    public PageState state = PageState.Loading;

    public LoadingDelegate(TempletInfo templet, Context context) {
        super(templet);
        this.context = context;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Builds the view from the stored context, not from the parent's context.
        return new StoreTempletViewHolder(new LD0View(context));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        SpacingLayoutHelper helper = new SingleLayoutHelper();
        // The same 24 dp is used above and below, with no horizontal padding.
        int qb_px_24 = DensityUtil.dp2px(context, 24);
        helper.setPadding(0, qb_px_24, 0, qb_px_24);
        return helper;
    }

    public void setState(PageState state) {
        this.state = state;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 11;
    }

    public void bindState(StoreTempletViewHolder holder, int position) {
        // position is ignored; the one row only reflects the current state.
        holder.setState(state);
    }

    @Override
    public void onBindViewHolder(StoreTempletViewHolder holder, int position) {
        bindState(holder, position);
    }
}
