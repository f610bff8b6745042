/*
 * Lays out up to six Sj12View cells from the template's items with 20dp side padding, 8dp top, 4dp
 * bottom, 10dp vertical gaps and 16dp horizontal gaps. getItemCount caps the rows at six and gives
 * 0 for a null list. bindItem checks bounds again before it casts each entry to SubTempletInfo and
 * passes it, with the template, the row index and sectionIndex, to the holder.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Sj12View;

import java.util.List;

import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;
import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

public class Sj12Adapter extends DelegateAdapterBase.ItemAdapter {
    public Context context;
    public TempletPresenter3 listener;
    public TempletInfo templetInfo;
    public List items;
    public int sectionIndex;

    public Sj12Adapter(Context context, TempletPresenter3 listener, TempletInfo templetInfo, int sectionIndex) {
        this.context = context;
        this.listener = listener;
        this.templetInfo = templetInfo;
        // templetInfo must be non-null here. items may be null, and both getItemCount and bindItem
        // handle that case.
        this.items = templetInfo.items;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new Sj12View(context, listener));
    }

    @Override
    public int getItemViewType(int position) {
        return 38;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        if (items != null && position < items.size()) {
            SubTempletInfo item = (SubTempletInfo) items.get(position);
            // A null entry is passed through to bindSj12 as it is.
            holder.bindSj12(templetInfo, item, position, sectionIndex);
        }
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        ListLayoutHelper layoutHelper = new ListLayoutHelper(2);
        int sidePadding = DensityUtil.dip2px(context, 20);
        layoutHelper.setPadding(sidePadding, DensityUtil.dip2px(context, 8), sidePadding, DensityUtil.dip2px(context, 4));
        layoutHelper.setVGap(DensityUtil.dip2px(context, 10));
        layoutHelper.setHGap(DensityUtil.dip2px(context, 16));
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // 9 items give 6 rows, 4 items give 4, and a null list gives 0.
        return items != null ? Math.min(6, items.size()) : 0;
    }
}
