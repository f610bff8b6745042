/*
 * Supplies one placeholder cell backed by a FreeEmptyView, using view type 12. The template is
 * fixed at construction. Every bind sets that same template on the holder's empty view.
 */
package freeArea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeEmptyView;

import delegate.DelegateAdapterBase;
import layout.SingleLayoutHelper;

public class EmptyAdapter extends DelegateAdapterBase.ItemAdapter {

    public Context context;
    public StoreChannelPresenter presenter;
    public TempletInfo templetInfo;

    public EmptyAdapter(Context context, StoreChannelPresenter presenter, TempletInfo moreTemplet) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = moreTemplet;
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built with the stored context, not with parent.getContext() as DbAdapter
        // does.
        return new FreeViewHolder(new FreeEmptyView(context, presenter));
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The constant 12 differs from the other adapters' view types here, so this holder's
        // emptyView field is set when bindEmpty reads it.
        return 12;
    }

    public void bindEmpty(FreeViewHolder holder, int index) {
        // The index is ignored because the count is 1 and the cell only needs the template.
        holder.bindEmpty(templetInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindEmpty((FreeViewHolder) holder, index);
    }
}
