/*
 * Turns one header info object and a list of recommended books into a flat row list for a
 * RecyclerView. updateData adds a ChaseItem of type 0 carrying the header, followed by one type 1
 * ChaseItem per book. getItemViewType reads that type, onCreateViewHolder builds the top view or
 * the item view to match, and onBindViewHolder routes to bindTop or bindBook. The presenter from
 * setPresenter is passed to each book view when it is bound.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ChaseRecommendView;

import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.tormedex.bean.ChaseRecommendBeanInfo.ChaseRecommendBean;
import com.tormedex.view.ChaseRecommendItemView;
import com.tormedex.view.ChaseRecommendTopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 追漫推荐Adapter
 *
 */
public class ChaseRecommendAdapter extends RecyclerView.Adapter {

    private List items;
    private Context context;
    /**
     * May be null; book rows then bind without a presenter.
     */
    private ChaseRecommendView presenter;


    public ChaseRecommendAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    public void setPresenter(ChaseRecommendView presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 past the end, and onCreateViewHolder builds no holder for that type.
        if (position < items.size()) {
            return ((ChaseItem) items.get(position)).type;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            // The instanceof checks skip binding when a holder does not match its row's type.
            if (holder instanceof ChaseItemViewHolder) {
                ChaseItemViewHolder chaseItemViewHolder = (ChaseItemViewHolder) holder;
                ChaseRecommendBean book = ((ChaseItem) items.get(position)).book;
                chaseItemViewHolder.bindBook(book);
            }
        } else if (itemViewType == 0) {
            if (holder instanceof ChaseTopViewHolder) {
                ChaseTopViewHolder topViewHolder = (ChaseTopViewHolder) holder;
                ChaseRecommendBeanInfo topInfo = ((ChaseItem) items.get(position)).topInfo;
                topViewHolder.bindTop(topInfo);
            }
        }

    }

    public void updateData(List<ChaseRecommendBeanInfo.ChaseRecommendBean> beanList, ChaseRecommendBeanInfo topInfo, boolean isClear) {
        // With isClear false, each call adds its own header: 3 books then 2 books give 4 rows,
        // then 7, with headers at positions 0 and 4.
        if (isClear) {
            items.clear();
        }
        // A null or empty list adds no header either, but the redraw still runs, so
        // updateData(null, null, true) clears the list.
        if (null != beanList && beanList.size() > 0) {
            items.add(new ChaseItem(0, null, topInfo));
            for (int i = 0; i < beanList.size(); i++) {
                items.add(new ChaseItem(1, beanList.get(i), null));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            // Views are built with the adapter's context, not the parent's.
            final ChaseRecommendItemView chaseItemView = new ChaseRecommendItemView(context);
            holder = new ChaseItemViewHolder(chaseItemView);
        } else if (viewType == 0) {
            final ChaseRecommendTopView chaseTopView = new ChaseRecommendTopView(context);
            holder = new ChaseTopViewHolder(chaseTopView);
        }
        return holder;
    }


    /**
     * 列表项：type为0时是顶部信息，为1时是推荐书籍
     *
     */
    class ChaseItem {
        int type;
        ChaseRecommendBean book;
        /**
         * Only one of book and topInfo is set, matching the type.
         */
        ChaseRecommendBeanInfo topInfo;

        public ChaseItem(int type, ChaseRecommendBean book, ChaseRecommendBeanInfo topInfo) {
            this.type = type;
            this.book = book;
            this.topInfo = topInfo;
        }
    }

    /**
     * topviewholder
     *
     */
    class ChaseTopViewHolder extends RecyclerView.ViewHolder {
        ChaseRecommendTopView topView;


        public ChaseTopViewHolder(View itemView) {
            super(itemView);
            topView = (ChaseRecommendTopView) itemView;
        }

        public void bindTop(ChaseRecommendBeanInfo item) {
            topView.bindBookInfo(item);
        }
    }

    /**
     * 漫画item
     *
     */
    class ChaseItemViewHolder extends RecyclerView.ViewHolder {
        ChaseRecommendItemView chaseItemView;// 书籍简要信息控件

        public ChaseItemViewHolder(View itemView) {
            super(itemView);
            chaseItemView = (ChaseRecommendItemView) itemView;
        }

        public void bindBook(ChaseRecommendBean item) {
            // If presenter is null, a recycled view keeps any presenter it was given earlier.
            if (presenter != null) {
                chaseItemView.setPresenter(presenter);
            }
            chaseItemView.bindData(item);
        }


    }

}
