/*
 * Adds one Pw1View cell to the store list in a single-item layout and binds the template held by
 * the base class to it on every bind.
 */
package app.store.templet;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Pw1View;

import layout.SingleItemLayoutHelper;

public class WidgetBlockAdapter extends BaseTempletAdapter {

    public WidgetBlockAdapter(TempletInfo templetInfo) {
        super(templetInfo);
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new Pw1View(parent.getContext()));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        SingleItemLayoutHelper singleLayoutHelper = new SingleItemLayoutHelper();
        return singleLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Unlike RankBlockAdapter, there is no null check here, so whatever templet holds is
        // passed straight to the holder.
        holder.bindPw1(this.templet);
    }
}
