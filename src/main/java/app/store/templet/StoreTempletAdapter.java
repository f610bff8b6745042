/*
 * Shows at most the first six items of a template as single-book cells, all with one view type.
 * The layout helper, item count and bind path all work from the items list read from the template
 * at construction. Each bind forwards the template, presenter, template position and page index to
 * the cell's view through the holder.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SigleBooKViewVH;

import java.util.List;

import delegate.DelegateAdapterBase;
import layout.ListLayoutHelper;
import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

/**
 * 单本竖图两列网格Adapter，最多显示6本
 */

public class StoreTempletAdapter extends DelegateAdapterBase.ItemAdapter {

    public List items;
    public Context context;
    public TempletPresenter3 templetPresenter;
    public TempletInfo templetInfo;

    public int templetPosition;
    public int pageIndex;

    public StoreTempletAdapter(Context context,
                               TempletPresenter3 dzhTempletPresenter,
                               TempletInfo data,
                               int templetPosition,
                               int pageIndex) {
        this.context = context;
        this.templetPresenter = dzhTempletPresenter;
        this.templetInfo = data;
        // data must be non-null. items refers to the same list object as data.items, not a copy.
        items = data.items;
        this.templetPosition = templetPosition;
        this.pageIndex = pageIndex;
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        // Gaps are 16dp in both directions. Padding is 15dp on the left, right and bottom, with
        // none on top; the bottom reuses paddingRight.
        int sub = DensityUtil.dip2px(context, 16);
        ListLayoutHelper layoutHelper = new ListLayoutHelper(2);
        int paddingLeft = DensityUtil.dip2px(context, 15);
        int paddingRight = DensityUtil.dip2px(context, 15);
        layoutHelper.setPadding(paddingLeft, 0, paddingRight, paddingRight);
        layoutHelper.setVGap(sub);
        layoutHelper.setHGap(sub);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // The count is capped at six: 10 items show 6, 4 items show 4, and a null list shows
            // none.
            return Math.min(6, items.size());
        }
        return 0;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each cell gets a new SigleBooKViewVH, so bindItem must go through bindSigleBooKViewVH.
        SigleBooKViewVH sigleBooKViewV = new SigleBooKViewVH(context);
        return new StoreTempletViewHolder(sigleBooKViewV);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((StoreTempletViewHolder) holder, i);
    }

    public void bindItem(StoreTempletViewHolder itemHolder, int position) {
        // A position past the end of the list, or a null entry, is left unbound instead of
        // failing.
        if (position < items.size()) {
            SubTempletInfo subTempletInfo = (SubTempletInfo) items.get(position);
            if (subTempletInfo != null) {
                itemHolder.bindSigleBooKViewVH(subTempletInfo, templetInfo, templetPresenter,templetPosition, position, pageIndex);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 30;
    }
}
