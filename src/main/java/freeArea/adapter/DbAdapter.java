/*
 * Supplies a single full-width cell that shows a FreeDbView for one template. The template and a
 * caller-chosen position are fixed at construction. Each bind passes both, with the
 * adapter-relative index, to FreeViewHolder.bindDb.
 */
package freeArea.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeDbView;

import delegate.DelegateAdapterBase;
import layout.SingleLayoutHelper;

public class DbAdapter extends DelegateAdapterBase.ItemAdapter {


    public TempletInfo templetInfo;
    public StoreChannelPresenter presenter;
    /**
     * The value given at construction. It is not the RecyclerView position; the bind index is
     * passed alongside it.
     */
    public int position;


    public DbAdapter(TempletInfo templetInfo, StoreChannelPresenter storeChannelPresenter, int position) {
        this.templetInfo = templetInfo;
        this.presenter = storeChannelPresenter;
        this.position = position;
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The presenter goes into the view here, at creation, so bindDb only needs the template
        // and the two position values.
        return new FreeViewHolder(new FreeDbView(parent.getContext(), presenter));
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }


    @Override
    public int getItemCount() {
        // The count is 1 whatever templetInfo holds, so the cell is laid out even for a null
        // template.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The constant 3 differs from the view types of the other adapters in this package, so a
        // recycled holder here wraps a FreeDbView.
        return 3;
    }

    public void bindItem(FreeViewHolder holder, int index) {
        holder.bindDb(templetInfo, position, index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindItem((FreeViewHolder) holder, index);
    }

}
