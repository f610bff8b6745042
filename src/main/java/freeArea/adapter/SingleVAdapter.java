/*
 * Lays out up to six vertical book views in a three-column grid, using the template's item list as
 * read at construction. Each bound cell gets the shared template, the presenter, divider and span
 * flags, the caller's position value and its own index.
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

public class SingleVAdapter extends DelegateAdapterBase.ItemAdapter {

    public Context context;
    public StoreChannelPresenter presenter;
    public List items;
    public boolean hasDivider;
    public int spanCount;
    public int position;
    public int topMargin;
    public TempletInfo templetInfo;

    public SingleVAdapter(Context context, StoreChannelPresenter presenter, TempletInfo temple
            , int topMargin, boolean hasDivider, int spanCount, int position) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = temple;
        // The list reference is taken once, so temple must be non-null. A later reassignment of
        // templetInfo.items is not seen here.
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

        // Three columns. Sides get 20 dp, the top gets the caller's margin, and the bottom gets 12
        // dp; gaps are 16 dp across and 19 dp down.
        ListLayoutHelper layoutHelper = new ListLayoutHelper(3);
        int dp20 = DensityUtil.dp2px(context, 20);
        int dp12 = DensityUtil.dp2px(context, 12);
        layoutHelper.setMargin(dp20, topMargin, dp20, dp12);
        layoutHelper.setHGap(DensityUtil.dp2px(context, 16));
        layoutHelper.setVGap(DensityUtil.dp2px(context, 19));
        layoutHelper.setAutoExpand(false);

        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // The cap of 6 gives at most two rows of three. Example: 4 items give a row of 3 and a
            // row of 1.
            return Math.min(6, items.size());
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The constant 8 differs from SingleVListAdapter's 7, even though both create the same
        // view class.
        return 8;
    }

    public void bindItem(FreeViewHolder holder, int index) {
        // The index guard and null check leave a cell unbound rather than throwing when an entry
        // is missing.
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
