/*
 * Shows a templet as one VipStoreView row whose binding carries an expanded flag. The flag starts
 * false and changes only through setExpanded. TempletAdapter sets the flag and then calls
 * notifyDataSetChanged, so the row binds again with the new value.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.VipStoreView;

import layout.SingleLayoutHelper;
import app.presenter.TempletPresenter3;

public class VipStoreAdapter extends BaseTempletAdapter {

    public Context context;
    public boolean expanded;
    public TempletPresenter3 listener;

    public VipStoreAdapter(Context context, TempletInfo templet, TempletPresenter3 listener) {
        super(templet);
        this.context = context;
        this.listener = listener;
        expanded = false;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built from the parent's context, not the stored one.
        return new StoreTempletViewHolder(new VipStoreView(parent.getContext()));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Setting the flag does not refresh the row; the caller must notify afterwards for it to show.
     */
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 22;
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Each bind reads the flag as it is now, so a rebind after setExpanded picks up the
        // change.
        holder.bindVipStore(templet,expanded,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }
}
