/*
 * Shows search results of five kinds. Each SearchResultItem reports its kind through isX checks,
 * which map to codes 1–5, and each code has a factory that builds a holder around a custom view
 * made with the activity. Binding pulls the matching payload from the item and sets the row
 * position on payloads that carry an index. It then binds the holder and tags the item view with
 * the payload. The presenter reaches book holders when they are created and label holders when
 * they are bound, so setSearchPresenter has to come before the first book rows are created.
 */
package app.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;
import app.presenter.PullListView;
import search.LabelViewHolder;
import search.RecommendViewHolder;
import search.SingleBookViewHolder;
import search.SowingBookViewHolder;
import search.SpecialRecommendViewHolder;

import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchResultItem;
import com.tormedex.bean.search.SowingBook;
import com.tormedex.bean.search.SpecialRecommend;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.search.SearchLabelView;
import com.tormedex.view.search.SearchRecommendBackgroundView;
import com.tormedex.view.search.SearchSowingBookView;
import com.tormedex.view.search.SpecialRecommendView;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Holds SearchResultItem entries; getItemViewType and binding cast each entry to that class.
     */
    public List items;
    public PullListView presenter;

    public SearchResultAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList();
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not shown until the caller
     * triggers a refresh.
     */
    public List getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins; for example, an item that is both a book
        // and a hot key is typed 1. A null item, or one matching no check, falls back to the base
        // adapter's type, 0.
        SearchResultItem item = (SearchResultItem) items.get(position);
        if (item != null) {
            if (item.isBook()) {
                return 1;
            }
            if (item.isHorizontalBookRecommend()) {
                return 2;
            }
            if (item.isHotKey()) {
                return 3;
            }
            if (item.isSowingBook()) {
                return 4;
            }
            if (item.isSpecialRecommend()) {
                return 5;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder or a null item leaves the row as it was.
        if (holder == null) return;
        SearchResultItem item = ((SearchResultItem) items.get(position));
        if (item == null) return;
        if (holder instanceof SingleBookViewHolder) {
            SimpleBookInfo bookInfo = item.getSimpleBookInfo();
            if (bookInfo != null) {
                // Stores the adapter position in the shared bean, so the third row carries index
                // 2. A null book info skips binding and keeps the old tag.
                bookInfo.index = position;
                ((SingleBookViewHolder) holder).bind(bookInfo);
                holder.itemView.setTag(bookInfo);
            }
        } else if (holder instanceof RecommendViewHolder) {
            List<SimpleBookInfo> booksList = item.getBookRecommends();
            ((RecommendViewHolder) holder).bind(booksList, position);
            // The tag holds the bound payload, so it can be read from the view alone.
            holder.itemView.setTag(booksList);
        } else if (holder instanceof LabelViewHolder) {
            ArrayList<String> hotKeys = item.getHotKeys();
            ((LabelViewHolder) holder).bind(hotKeys, position, presenter);
            holder.itemView.setTag(hotKeys);
        } else if (holder instanceof SowingBookViewHolder) {
            SowingBook sowingBook = item.getSowingBook();
            sowingBook.index = position;
            ((SowingBookViewHolder) holder).bind(sowingBook);
            holder.itemView.setTag(sowingBook);
        } else if (holder instanceof SpecialRecommendViewHolder) {
            SpecialRecommend specialRecommend = item.getSpecialRecommend();
            specialRecommend.index = position;
            ((SpecialRecommendViewHolder) holder).bind(specialRecommend);
            holder.itemView.setTag(specialRecommend);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Code 1 builds a book holder, 2 a horizontal recommendation, 3 hot-key labels, 4 a sowing
        // book and 5 a special recommendation.
        switch (viewType) {
            case 1:
                return createBookHolder(parent);
            case 3:
                return createLabelHolder();
            case 2:
                return createRecommendHolder();
            case 4:
                return createSowingBookHolder();
            case 5:
                return createSpecialRecommendHolder();
        }
        return null;
    }

    public final SingleBookViewHolder createBookHolder(ViewGroup parent) {
        CommenSingleBookView commenSingleBookView = new CommenSingleBookView(activity, null);
        // The presenter is captured once here, so a later setSearchPresenter call does not reach
        // book holders that already exist.
        return new SingleBookViewHolder(commenSingleBookView, presenter);
    }

    public final LabelViewHolder createLabelHolder() {
        SearchLabelView labelView = new SearchLabelView(activity);
        return new LabelViewHolder(labelView);
    }

    public final RecommendViewHolder createRecommendHolder() {
        SearchRecommendBackgroundView recommendView = new SearchRecommendBackgroundView(activity);
        return new RecommendViewHolder(recommendView);
    }

    public final SowingBookViewHolder createSowingBookHolder() {
        SearchSowingBookView sowingBookView = new SearchSowingBookView(activity);
        return new SowingBookViewHolder(sowingBookView);
    }

    public final SpecialRecommendViewHolder createSpecialRecommendHolder() {
        SpecialRecommendView specialRecommendView = new SpecialRecommendView(activity);
        return new SpecialRecommendViewHolder(specialRecommendView);
    }

    /**
     * With isClear false the new entries are appended, for example when loading the next page. A
     * list that ListUtils judges empty adds nothing, but the adapter still refreshes.
     */
    public void setData(List list, boolean isClear) {
        if (isClear)
            items.clear();
        if (!ListUtils.isEmpty(list))
            items.addAll(list);
        notifyDataSetChanged();
    }

    public void setSearchPresenter(PullListView presenter) {
        this.presenter = presenter;
    }
}
