/*
 * Shows a template's books as a grid section of the store list, using one of three book cell views
 * picked by a viewType code fixed at construction. That code sets the column count (3 or 4), the
 * cell view class, the item view type reported to the RecyclerView, the grid margins and gaps, and
 * the cap on items shown (two full rows). Callers may swap the item list later through setItems or
 * setItemsWithTab. getItemCount and bindItem always read the current list.
 */
package app.store.templet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SigleBooKViewV;
import com.tormedex.view.store.SigleBooKViewVSj9;
import com.tormedex.view.store.SigleBooKViewVSmall;

import java.util.List;

import delegate.StoreDelegateAdapter;
import layout.ListLayoutHelper;

public class BookGridAdapter extends StoreDelegateAdapter.ItemAdapter {
    public Context context;
    public TempletPresenter3 callback;
    public TempletInfo templet;
    /**
     * Starts as templet.items but may be replaced by a sublist or another list; the reference is
     * stored as given, not copied.
     */
    public List items;
    public boolean highlighted;
    public int sectionIndex;
    public int columns;

    public int viewType = 1;
    public int sourceId;

    public BookGridAdapter(Context context, TempletPresenter3 callback, TempletInfo templet, boolean highlighted, int sectionIndex, int viewType, int sourceId) {
        this.context = context;
        this.callback = callback;
        this.templet = templet;
        // templet must be non-null here, since its items field is read directly.
        this.items = templet.items;
        this.highlighted = highlighted;
        this.sectionIndex = sectionIndex;
        this.viewType = viewType;
        this.sourceId = sourceId;

        // viewType 1 gives 3 columns, and 2 or 3 give 4. Any other value leaves columns at 0,
        // which getItemCount treats like the 3-column case.
        if (viewType == 1) {
            columns = 3;
        } else if (viewType == 2 || viewType == 3) {
            columns = 4;
        }
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The cell view follows the viewType field, not the parameter, so every cell of one
        // adapter uses the same view class.
        if (this.viewType == 3) {
            return new StoreTempletViewHolder(new SigleBooKViewVSj9(context));
        } else if (this.viewType == 2) {
            return new StoreTempletViewHolder(new SigleBooKViewVSmall(context));
        }

        return new StoreTempletViewHolder(new SigleBooKViewV(context));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        ListLayoutHelper listLayoutHelper = new ListLayoutHelper(columns);
        int mg20 = DensityUtil.dip2px(context, 20);
        int bottomGap = DensityUtil.dip2px(context, 12);

        // Four-column grids get tighter spacing: 15dp side margins, a 7dp bottom margin and 12dp
        // gaps both ways. Three-column grids get 20dp sides, a 12dp bottom margin and a 16dp
        // horizontal gap.
        if (columns == 4) {
            mg20 = DensityUtil.dip2px(context, 15);
            bottomGap = DensityUtil.dip2px(context, 7);

            listLayoutHelper.setVGap(DensityUtil.dip2px(context, 12));
            listLayoutHelper.setHGap(DensityUtil.dip2px(context, 12));
        } else {
            listLayoutHelper.setVGap(DensityUtil.dip2px(context, 12));
            listLayoutHelper.setHGap(DensityUtil.dip2px(context, 16));
        }

        listLayoutHelper.setMargin(mg20, 0, mg20, bottomGap);

        listLayoutHelper.setAutoExpand(false);

        return listLayoutHelper;
    }

    public void setItemsWithTab(List items, boolean isNotifyDataChanged, String tabId) {
        // Writes the tab id into the shared TempletInfo object, so any other adapter holding the
        // same templet sees the new value too.
        this.templet.tab_id = tabId;
        this.items = items;
        // With the flag false, the caller must refresh the list itself; otherwise the old count
        // and bindings stay on screen.
        if (isNotifyDataChanged) {
            notifyDataSetChanged();
        }

    }

    public void setItems(List items, boolean isNotifyDataChanged) {
        this.items = items;
        if (isNotifyDataChanged) {
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // Caps the count at two rows. For example, 10 items in a 4-column grid give min(8, 10) = 8
        // cells, and 4 items in a 3-column grid give 4.
        if (this.items != null) {
            if (this.columns == 4) {
                return Math.min(8, this.items.size());
            } else {
                return Math.min(6, this.items.size());
            }

        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {


        // Each cell style maps to its own view type, so the RecyclerView does not reuse one
        // style's holder for another.
        if (this.viewType == 3) {
            return 32;
        } else if (this.viewType == 2) {
            return 31;
        }

        return 17;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((StoreTempletViewHolder) holder, position);

    }

    public void bindItem(StoreTempletViewHolder holder, int position) {

        // Positions past the end of the list, and entries that are null, are left unbound. The
        // cast assumes every entry is a SubTempletInfo.
        if (position < items.size()) {
            SubTempletInfo book = (SubTempletInfo) items.get(position);
            if (book != null) {

                if (this.viewType == 3) {
                    holder.bindSigleBooKViewVSj9(book, templet, callback, highlighted, sectionIndex, position, sourceId);
                } else if (this.viewType == 2) {
                    holder.bindSigleBooKViewVSmall(book, templet, callback, highlighted, sectionIndex, position, sourceId);
                } else {
                    holder.bindSigleBooKViewV(book, templet, callback, highlighted, sectionIndex, position, sourceId);
                }
            }
        }

    }

}
