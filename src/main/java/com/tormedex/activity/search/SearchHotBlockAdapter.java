/*
 * Feeds a RecyclerView of search hot tags in one of two modes, chosen by AdStyleUtils.isStyle3()
 * on every call. Normally each row is one SearchHotBlockBean column drawn by a SearchHotBlockView.
 * In style 3 the tags of all columns are flattened into one list, and each tag gets its own
 * SearchHotitemViewStyle3. Fill the list with addItems or addItemsStyle3 to match the mode in
 * force, because the other list is ignored. The presenter given to setSearchPresenter is handed to
 * each row view at bind time.
 */
package com.tormedex.activity.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AdStyleUtils;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.view.search.SearchHotBlockView;
import com.tormedex.view.search.SearchHotitemViewStyle3;

import java.util.ArrayList;
import java.util.List;

import app.presenter.PullListView;

/**
 * SearchHotBlockAdapter
 * 搜索热门标签列表，style3 时按单个标签展示
 */
public class SearchHotBlockAdapter extends RecyclerView.Adapter {

    /**
     * Columns shown outside style 3, one row per column.
     */
    private List<SearchHotBlockBean> list = new ArrayList<>();
    /**
     * Tags of all columns concatenated, one row per tag in style 3.
     */
    private List<SearchKeyAndHot> mKeyAndHots = new ArrayList<>();
    private Context mContext;
    private static int BLOCKTYPE = 1;
    private static int ITEMTYPE = 2;
    private PullListView mSearchPresenter;

    public SearchHotBlockAdapter() {
    }

    /**
     * Only read at bind time, so rows bound before this call receive the field's earlier value,
     * which is null at first.
     */
    public void setSearchPresenter(PullListView listView) {
        this.mSearchPresenter = listView;
    }

    /**
     * addItems
     *
     * @param list1 list
     */
    public void addItems(List<SearchHotBlockBean> list1) {
        // Clears before adding, so the call replaces rather than appends; calling it with 3
        // columns and then with 2 leaves 2 rows.
        list.clear();
        list.addAll(list1);
        notifyDataSetChanged();
    }

    public void addItemsStyle3(List<SearchHotBlockBean> list1) {
        mKeyAndHots.clear();
        // Tags keep column order, so columns holding 2 and 3 tags give 5 rows. Every column must
        // have a non-null tag list, since ArrayList.addAll throws on null.
        for (int i = 0; i < list1.size(); i++) {
            SearchHotBlockBean searchHotBlockBean = list1.get(i);
            mKeyAndHots.addAll(searchHotBlockBean.getHotTagsList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (AdStyleUtils.isStyle3()) {
            return mKeyAndHots.size();
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each mode uses a single view type for all positions, so the position is not consulted.
        if (AdStyleUtils.isStyle3()) {
            return ITEMTYPE;
        }
        return BLOCKTYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SearchHotBlockViewHolder
        // instances.
        onBindViewHolder((SearchHotBlockViewHolder) holder, position);
    }

    /**
     * onBindViewHolder
     *
     * @param holder   holder
     * @param position pos
     */
    public void onBindViewHolder(SearchHotBlockViewHolder holder, int position) {
        // Out-of-range positions and null columns are skipped, which leaves a recycled holder
        // showing its previous content.
        if (getItemViewType(position) == BLOCKTYPE) {
            if (position < list.size()) {
                SearchHotBlockBean searchHotBlockBean = list.get(position);
                if (searchHotBlockBean != null) {
                    holder.bindData(searchHotBlockBean, position);
                }
            }
        } else {
            if (position < mKeyAndHots.size()) {
                SearchKeyAndHot searchHotBlockBean = mKeyAndHots.get(position);
                holder.bindItemData(searchHotBlockBean);
            }
        }
    }

    @Override
    public SearchHotBlockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == BLOCKTYPE) {
            return new SearchHotBlockViewHolder(new SearchHotBlockView(mContext));
        } else {
            return new SearchHotBlockViewHolder(new SearchHotitemViewStyle3(mContext));
        }
    }

    public class SearchHotBlockViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the field matching the constructor's view is set, so the bind method for the other
         * mode finds null and does nothing.
         */
        private SearchHotBlockView itemView;
        private SearchHotitemViewStyle3 mHotitemViewStyle3;

        public SearchHotBlockViewHolder(View view) {
            super(view);
            if (view instanceof SearchHotBlockView) {
                itemView = (SearchHotBlockView) view;
            } else if (view instanceof SearchHotitemViewStyle3) {
                mHotitemViewStyle3 = (SearchHotitemViewStyle3) view;
            }
        }

        public void bindData(SearchHotBlockBean searchHotBlockBean, int position) {
            if (itemView != null) {
                // The presenter is set again on every bind because holders are recycled across
                // positions.
                itemView.setSearchPresenter(mSearchPresenter);
                itemView.bindData(searchHotBlockBean);
            }
        }

        public void bindItemData(SearchKeyAndHot searchHotBlockBean) {
            if (mHotitemViewStyle3 != null) {
                mHotitemViewStyle3.setSearchPresenter(mSearchPresenter);
                mHotitemViewStyle3.setData(searchHotBlockBean);
            }
        }
    }
}
