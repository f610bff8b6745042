/*
 * Supplies one load-more cell backed by a FreeLoadMoreView, using view type 9. The cell is placed
 * 15 dp below the previous section. Each bind hands the template from construction to the holder.
 */
package freeArea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;
import app.util.DensityUtil;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeLoadMoreView;

import delegate.DelegateAdapterBase;
import layout.SingleLayoutHelper;
import layout.SpacingLayoutHelper;

public class LoadMoreAdapter extends DelegateAdapterBase.ItemAdapter {

    public Context context;
    public TempletInfo templetInfo;
    public StoreChannelPresenter presenter;

    public LoadMoreAdapter(Context context, TempletInfo templetInfo, StoreChannelPresenter presenter) {
        this.context = context;
        this.templetInfo = templetInfo;
        this.presenter = presenter;
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view uses the parent's context, while the margin below is computed with the stored
        // context.
        return new FreeViewHolder(new FreeLoadMoreView(parent.getContext(), presenter));
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // The SingleLayoutHelper is held as a SpacingLayoutHelper, which is the type that provides
        // setMargin.
        SpacingLayoutHelper spacingLayoutHelper = new SingleLayoutHelper();
        // Only the top edge gets spacing. DensityUtil.dp2px turns the 15 dp into pixels for the
        // stored context.
        spacingLayoutHelper.setMargin(0, DensityUtil.dp2px(context, 15), 0, 0);
        return spacingLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 9;
    }

    public void bindLoadMore(FreeViewHolder holder, int index) {
        // The index is not used; bindLoadMore skips holders that lack a load-more view.
        holder.bindLoadMore(templetInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindLoadMore((FreeViewHolder) holder, index);
    }

}
