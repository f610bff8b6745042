/*
 * Builds one FreeSigleBooKViewH per row and binds the item at the same index from the template's
 * list. Values from the constructor are forwarded unchanged to FreeViewHolder.bindSingleH.
 */
package freeArea.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.StoreChannelPresenter;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.freeArea.FreeSigleBooKViewH;

import java.util.List;

import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;

/**
 * Renders horizontal single-book rows, one per line. The item count comes from the caller,
 * capped at the list size.
 */
public class SingleHAdapter extends DelegateAdapterBase.ItemAdapter {

    public Context context;
    public StoreChannelPresenter presenter;
    /**
     * Despite its name, this int is forwarded as the span-count argument of bindSingleH.
     */
    public int hasDivider;
    public int itemTotal;
    public int position;
    public TempletInfo templetInfo;
    public int spanCount;

    public SingleHAdapter(Context context, StoreChannelPresenter presenter, TempletInfo temple, int spanCount, int hasDivider, int itemTotal, int position) {
        this.context = context;
        this.presenter = presenter;
        this.templetInfo = temple;
        this.spanCount = spanCount;
        this.hasDivider = hasDivider;
        this.itemTotal = itemTotal;
        // Builders pass their type here, and bindSingleH receives it as position.
        this.position = position;
    }

    @Override
    public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FreeViewHolder(new FreeSigleBooKViewH(context));
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {

        // One column with no margins, so each item gets its own full-width row.
        ListLayoutHelper layoutHelper = new ListLayoutHelper(1);
        layoutHelper.setMargin(0, 0, 0, 0);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Capped at the list size so that every laid-out row is bound.
        List datas = templetInfo != null ? templetInfo.items : null;
        // Example: itemTotal 3 with 2 items gives 2 rows. A null list leaves itemTotal uncapped.
        return datas == null ? itemTotal : Math.min(itemTotal, datas.size());
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }

    public void bindItem(FreeViewHolder holder, int index) {
        List datas = templetInfo.items;

        // The index guard skips rows beyond the list, and null entries are skipped too, which
        // leaves that row unbound.
        if (index < datas.size()) {
            SubTempletInfo subTempletInfo = (SubTempletInfo) datas.get(index);
            if (subTempletInfo != null) {
                holder.bindSingleH(subTempletInfo, templetInfo, presenter, hasDivider, position, index);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindItem((FreeViewHolder) holder, index);
    }

}
