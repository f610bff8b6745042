/*
 * Lays out a column of SjFlowView rows, one per entry of the template's item list, with 20dp side
 * padding. The row count comes from the itemCount passed in, not from the list size, so bindItem
 * checks each position against the list and leaves rows past its end unbound. Each bound row gets
 * its sub-item, the whole template, the listener, the section position, the row index and
 * sectionIndex.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SjFlowView;

import java.util.List;

import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;
import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import app.util.ListUtils;

public class FlowAdapter extends DelegateAdapterBase.ItemAdapter {
    public Context context;
    public TempletPresenter3 listener;
    public TempletInfo templetInfo;

    /**
     * The same list object as templetInfo.items, read once in the constructor, so templetInfo must
     * be non-null when the adapter is built.
     */
    public List items;
    public int position;
    /**
     * Returned by getItemCount as is and may exceed items.size(): with itemCount 5 and 3 items,
     * rows 3 and 4 are created but not bound.
     */
    public int itemCount;
    public int sectionIndex;

    public FlowAdapter(Context context, TempletPresenter3 listener, TempletInfo templetInfo, int position, int itemCount, int sectionIndex) {
        this.context = context;
        this.listener = listener;
        this.templetInfo = templetInfo;
        this.position = position;
        this.itemCount = itemCount;
        this.sectionIndex = sectionIndex;
        this.items = templetInfo.items;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new SjFlowView(context));
    }

    @Override
    public int getItemViewType(int position) {
        return 42;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Returns before any index access when ListUtils reports the list empty.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        if (position < items.size()) {
            // The raw List needs a cast, so an entry of any other type throws ClassCastException.
            // Null entries are skipped just below.
            SubTempletInfo item = (SubTempletInfo) items.get(position);
            if (item != null) {
                holder.bindFlowView(item, templetInfo, listener, this.position, position, sectionIndex);
            }
        }
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        ListLayoutHelper layoutHelper = new ListLayoutHelper(1);
        int sidePadding = DensityUtil.dip2px(context, 20);
        layoutHelper.setPadding(sidePadding, 0, sidePadding, 0);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
