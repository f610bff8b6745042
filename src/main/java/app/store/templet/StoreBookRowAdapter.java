/*
 * Shows template books as a single-column list of rows, with the row count set by the itemCount
 * passed in rather than by the list size. A row is a Sj3View when the viewType field is 1 and a
 * SigleSmallBooKViewH otherwise. The constructor sets that field to 1, so it produces Sj3View rows
 * with view type 18 unless the field is reassigned. Each row is bound with the book at its
 * position, the left margin and the source id.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TempletPresenter3;
import app.util.ListUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SigleSmallBooKViewH;
import com.tormedex.view.store.Sj3View;

import java.util.List;

import delegate.StoreDelegateAdapter;
import layout.ListLayoutHelper;

public class StoreBookRowAdapter extends StoreDelegateAdapter.ItemAdapter {
    public Context context;
    public TempletInfo templet;
    public int sectionId;
    public int itemCount;
    public int viewType;
    public int leftMargin;
    public TempletPresenter3 callback;
    public List subItems;
    public int sourceId;

    public StoreBookRowAdapter(Context context, TempletPresenter3 callback, TempletInfo templet, int sectionId, int leftMargin, int itemCount, int viewType, int sourceId) {
        this.context = context;
        this.callback = callback;
        this.templet = templet;
        this.sectionId = sectionId;
        this.leftMargin = leftMargin;
        this.itemCount = itemCount;
        this.viewType = 1;
        this.sourceId = sourceId;

        // templet must be non-null, since its list is read directly; the list is stored, not
        // copied.
        this.subItems = templet.items;
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.viewType == 1) {
            return new StoreTempletViewHolder(new Sj3View(context));
        } else {
            return new StoreTempletViewHolder(new SigleSmallBooKViewH(context));
        }
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        ListLayoutHelper listLayoutHelper = new ListLayoutHelper(1);
        listLayoutHelper.setAutoExpand(false);

        return listLayoutHelper;
    }

    public void setItems(List items, boolean isNotifyDataChanged) {
        this.subItems = items;
        if (isNotifyDataChanged) {
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // May be larger than the list. For example, itemCount 3 with 1 book gives three rows, of
        // which only the first is bound.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {

        if (this.viewType == 1) {
            return 18;
        } else {
            return 27;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);
    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // When ListUtils reports the list empty, no row is bound.
        if (ListUtils.isEmpty(subItems)) {
            return;
        }

        // Guards against positions beyond the list. A null entry is also skipped, which leaves
        // that holder as it was.
        if (position < subItems.size()) {
            SubTempletInfo book = (SubTempletInfo) subItems.get(position);
            if (book != null) {


                if (this.viewType == 1) {

                    holder.bindSj3(book, templet, callback, leftMargin, position, sourceId);
                } else {
                    holder.bindSingleSmallBookH(book, templet, callback, leftMargin, position, sourceId);

                }
            }
        }


    }

}
