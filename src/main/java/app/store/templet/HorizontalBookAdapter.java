/*
 * Shows the first two items of a template as two side-by-side Zt11View cells in a two-column row.
 * The row always has two cells, even when the template has fewer items. Missing or null items are
 * bound as null, so the view decides how an empty slot looks. The presenter callback goes to each
 * view when it is created, and the section id goes with every bind.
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
import com.tormedex.view.store.Zt11View;

import java.util.List;

import layout.ListLayoutHelper;

public class HorizontalBookAdapter extends BaseTempletAdapter {

    public int sectionId;
    public Context context;
    public TempletPresenter3 callback;

    public List items;
    public TempletInfo templet2;

    public HorizontalBookAdapter(Context context, TempletInfo templet, TempletPresenter3 callback, int sectionId) {
        super(templet);
        this.context = context;
        this.callback = callback;
        templet2 = templet;
        this.sectionId = sectionId;

        // A null template leaves items null, which bindItem handles by binding both cells with no
        // book.
        if (templet != null) {
            items = templet.items;
        }
    }

    @Override
    public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreTempletViewHolder(new Zt11View(context, callback));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        ListLayoutHelper listLayoutHelper = new ListLayoutHelper(2);
        int p32 = DensityUtil.dip2px(context, 32);
        int p15 = DensityUtil.dip2px(context, 15);
        listLayoutHelper.setMargin(p15, p32, p15, DensityUtil.dip2px(context, 5));
        listLayoutHelper.setHGap(DensityUtil.dip2px(context, 1));
        listLayoutHelper.setAutoExpand(false);
        return listLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Fixed at two regardless of items.size(). With one item, position 0 gets that book and
        // position 1 is bound with null.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 23;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StoreTempletViewHolder) holder, position);

    }

    public void bindItem(StoreTempletViewHolder holder, int position) {
        // Every branch still calls bindZt11, so a recycled holder is always rebound and never
        // keeps a book from an earlier bind.
        if (items != null && position < items.size()) {
            SubTempletInfo book = (SubTempletInfo) items.get(position);
            if (book != null) {
                holder.bindZt11(templet, book, position, sectionId);
            } else {
                holder.bindZt11(templet, null, position, sectionId);
            }
        } else {
            holder.bindZt11(templet, null, position, sectionId);
        }

    }

}
