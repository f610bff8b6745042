/*
 * Supplies one title cell backed by a FreeMoreTitleView, using view type 11. Each bind gives it
 * the template from construction. Every section builder in this package starts its sections with
 * this cell.
 */
package freeArea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeMoreTitleView;

import delegate.DelegateAdapterBase;
import layout.SingleLayoutHelper;

public class MoreTitleAdapter extends DelegateAdapterBase.ItemAdapter {

    public Context context;
    public TempletInfo templetInfo;
    public StoreChannelPresenter presenter;


    public MoreTitleAdapter(Context context, TempletInfo moreTemplet, StoreChannelPresenter presenter) {
        this.context = context;
        this.templetInfo = moreTemplet;
        this.presenter = presenter;
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view uses the stored context and gets the presenter at creation; binding only sets
        // the template.
        return new FreeViewHolder(new FreeMoreTitleView(context, presenter));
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
        // The constant 11 keeps these holders apart from other kinds, which bindMoreTitle needs
        // because it does not null-check.
        return 11;
    }

    public void bindTitle(FreeViewHolder holder, int index) {
        // The index is ignored; the single cell always shows the same template.
        holder.bindMoreTitle(templetInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindTitle((FreeViewHolder) holder, index);
    }

}
