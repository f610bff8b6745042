/*
 * Lays out up to four FreeZtView cells in a two-column grid. The items come from the template's
 * list as read at construction. Each cell is bound with the template, its own item, the caller's
 * position value and its index.
 */
package freeArea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;
import app.util.DensityUtil;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeZtView;

import java.util.List;

import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;

public class ZtAdapter extends DelegateAdapterBase.ItemAdapter {

    public Context context;
    public StoreChannelPresenter presenter;
    public TempletInfo templetInfo;
    public List items;
    public int position;

    public ZtAdapter(Context context, StoreChannelPresenter presenter, TempletInfo temple, int position) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = temple;
        // temple must be non-null, because its list is read here once.
        this.items = temple.items;
        this.position = position;
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FreeViewHolder(new FreeZtView(context, presenter));
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {

        // Two columns, with 20 dp on both sides, a 20 dp gap between columns and no vertical gap
        // or top/bottom margin.
        ListLayoutHelper layoutHelper = new ListLayoutHelper(2);
        int dp20 = DensityUtil.dp2px(context, 20);
        layoutHelper.setMargin(dp20, 0, dp20, 0);
        layoutHelper.setHGap(DensityUtil.dp2px(context, 20));
        layoutHelper.setVGap(0);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // The cap of 4 gives at most two rows of two. Example: 3 items give a full row and a
            // half row.
            return Math.min(4, items.size());
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    public void bindItem(FreeViewHolder holder, int index) {
        if (index < items.size()) {
            SubTempletInfo subTempletInfo = (SubTempletInfo) items.get(index);
            // Unlike the single-book adapters, null entries are passed on. bindZt only checks that
            // the holder has a FreeZtView.
            holder.bindZt(templetInfo, subTempletInfo, position, index);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindItem((FreeViewHolder) holder, index);
    }

}
