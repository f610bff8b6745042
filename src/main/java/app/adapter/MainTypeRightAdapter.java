/*
 * Feeds the right-hand pane of a category screen, which holds item tiles (types 1 and 2), book
 * rows (type 5) and section titles (type 6). Every type shares the MainTypeViewHolder class, and
 * that holder picks its role from the view it wraps. setData stores the category context (id,
 * names, index, rank type) and passes it into each bind. It can either replace or append rows.
 * getItemSpan reports 1 span for item tiles and 2 for everything else.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.TypedBean;

import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.BookListItemView;
import com.tormedex.view.main.MainTypeRightItemTitle;
import com.tormedex.view.main.MainTypeRightItemView;

import java.util.ArrayList;
import java.util.List;

public class MainTypeRightAdapter extends RecyclerView.Adapter {
    /**
     * Holds TypedBean items; type 5 entries must be BookSimpleBean and type 6 entries must be
     * MainTypeBean.TypeTitleBean, because binding casts by type.
     */
    public List items = new ArrayList();
    public String categoryId;
    public String categoryName = "";//分类名称
    public String categorySubName = "";//分类子条目名称
    /**
     * Passed unchanged to every item, book and title bind.
     */
    public int categoryIndex;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Given only to book rows.
     */
    public MainTypeBean.RankTypeBean rankType;

    public MainTypeRightAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindItem(MainTypeViewHolder holder, int position) {
        // Types 1 and 2 take the same path and differ only in the type number handed to the item
        // view; any other type binds nothing.
        switch (getItemViewType(position)) {
            case 1:
                holder.bindItem((TypedBean) items.get(position), position, categoryId, categoryName, categorySubName, categoryIndex,1, itemClickListener);
                break;
            case 2:
                holder.bindItem((TypedBean) items.get(position), position, categoryId, categoryName, categorySubName, categoryIndex,2, itemClickListener);
                break;
            case 5:
                holder.bindBook((BookSimpleBean) items.get(position), rankType, position, categoryId, categoryName, categorySubName, categoryIndex,itemClickListener);
                break;
            case 6:
                holder.bindTitle(((MainTypeBean.TypeTitleBean) items.get(position)).type, categoryIndex);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((TypedBean) items.get(position)).getBeanType();
    }

    @Override
    public MainTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainTypeViewHolder holder = null;
        switch (viewType) {
            // Types 1 and 2 both wrap a MainTypeRightItemView; the view class decides which bind
            // method the holder can serve.
            case 1:
                holder = new MainTypeViewHolder(new MainTypeRightItemView(parent.getContext()));
                break;
            case 2:
                holder = new MainTypeViewHolder(new MainTypeRightItemView(parent.getContext()));
                break;
            case 5:
                holder = new MainTypeViewHolder(new BookListItemView(parent.getContext(), true));
                break;
            case 6:
                holder = new MainTypeViewHolder(new MainTypeRightItemTitle(parent.getContext()));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MainTypeViewHolder) holder, position);
    }

    public int getItemSpan(int position) {
        // On a two-span grid, types 1 and 2 sit two to a row, while books, titles and any other
        // type (for example 5) take the whole row.
        int type = getItemViewType(position);
        if (type == 1 || type == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * The category fields are overwritten on every call, even when appending. With clearAll false
     * the new items are added after the current ones. A null or empty list leaves the rows
     * unchanged but still triggers a full refresh, so visible rows rebind with the new category
     * context.
     */
    public void setData(List items, MainTypeBean.RankTypeBean rankType, String categoryId, String categoryName, String categorySubName, boolean clearAll, int categoryIndex) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categorySubName = categorySubName;
        this.rankType = rankType;
        this.categoryIndex = categoryIndex;
        if (clearAll) {
            this.items.clear();
        }
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked view, its bean and the position captured at the last bind.
         */
        void onItemClick(View item, TypedBean typedBean, int pos);
    }
}
