/*
 * Adds a single Qy0View cell to the store list, built with the presenter callback and framed by
 * 18dp margins above and below. Its bind step does nothing, so the cell never reads the template
 * data held by the base class.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Qy0View;

import layout.SingleItemLayoutHelper;

public class ExtraBlockAdapter extends BaseTempletAdapter {

    public TempletPresenter3 callback;
    public Context context;

    public ExtraBlockAdapter(Context context, TempletInfo templetInfo, TempletPresenter3 callback) {
        super(templetInfo);
        this.callback = callback;
        this.context = context;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new Qy0View(parent.getContext(), callback));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        SingleItemLayoutHelper singleLayoutHelper = new SingleItemLayoutHelper();
        // Only the top and bottom are inset; the left and right margins stay 0.
        int d18 = DensityUtil.dip2px(context, 18);
        singleLayoutHelper.setMargin(0, d18, 0, d18);
        return singleLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 33 is used by no other adapter shown here, which keeps its Qy0View holders apart
        // from other cells.
        return 33;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
    }
}
