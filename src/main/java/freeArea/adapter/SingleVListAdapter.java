/*
 * Lays out up to six vertical book views in a three-column grid, like SingleVAdapter. Its item
 * list can be replaced through setItems, which SectionBuilder uses to show all items after the
 * first. It has its own view type, 7, and a 21 dp bottom margin.
 */
package freeArea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;
import app.util.DensityUtil;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeSigleBooKViewV;

import java.util.List;

import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;

public class SingleVListAdapter extends DelegateAdapterBase.ItemAdapter {

    public Context context;
    public StoreChannelPresenter presenter;
    public List items;
    public boolean hasDivider;
    public int spanCount;
    public int position;
    public int topMargin;
    public TempletInfo templetInfo;

    public SingleVListAdapter(Context context, StoreChannelPresenter presenter, TempletInfo temple
            , int topMargin, boolean hasDivider, int spanCount, int position) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = temple;
        // The initial list is the template's full list; callers may swap it for a sublist before
        // attaching the adapter.
        this.items = temple.items;
        this.topMargin = topMargin;
        this.hasDivider = hasDivider;
        this.spanCount = spanCount;
        this.position = position;
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FreeViewHolder(new FreeSigleBooKViewV(context));
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {

        ListLayoutHelper layoutHelper = new ListLayoutHelper(3);
        int dp20 = DensityUtil.dp2px(context, 20);
        int dp21 = DensityUtil.dp2px(context, 21);
        // The bottom margin is 21 dp, compared with 12 dp in SingleVAdapter; the other spacing
        // matches.
        layoutHelper.setMargin(dp20, topMargin, dp20, dp21);
        layoutHelper.setHGap(DensityUtil.dp2px(context, 16));
        layoutHelper.setVGap(DensityUtil.dp2px(context, 19));
        layoutHelper.setAutoExpand(false);

        return layoutHelper;
    }

    /**
     * needUpdate should be true once the adapter is attached, so notifyDataSetChanged makes the
     * count be read again. False only swaps the reference.
     */
    public void setItems(List items, boolean needUpdate) {
        this.items = items;
        if (needUpdate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // Example: a 9-item sublist still yields 6 cells, and a null list yields none.
            return Math.min(6, items.size());
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    public void bindItem(FreeViewHolder holder, int index) {
        // Bounds are checked against the current list, which setItems may have shortened.
        if (index < items.size()) {
            SubTempletInfo subTempletInfo = (SubTempletInfo) items.get(index);
            if (subTempletInfo != null) {
                holder.bindSingleV(subTempletInfo, templetInfo, presenter, hasDivider, spanCount, position, index);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindItem((FreeViewHolder) holder, index);
    }

}
