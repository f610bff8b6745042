/*
 * Shows ranked book rows in a RecyclerView from a list of SubTempletInfo entries plus the
 * TempletInfo they belong to. setData swaps both and redraws; each bind hands the entry, that
 * TempletInfo and the rank type fixed at construction to a RankBookItem, which also receives the
 * presenter when it is created.
 */
package store.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.RankBookItem;

import java.util.ArrayList;
import java.util.List;

import app.presenter.TempletPresenter3;

public class RankBookAdapter extends RecyclerView.Adapter {
    public List<SubTempletInfo> items = new ArrayList<>();
    public TempletInfo templet;

    public TempletPresenter3 listener;

    /**
     * Passed unchanged to every row's bindData and set only in the constructor.
     */
    public int rankType;


    public RankBookAdapter(TempletPresenter3 l, int rankType) {
        listener = l;
        this.rankType = rankType;
    }

    @Override
    public RankBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankBookViewHolder(new RankBookItem(parent.getContext(), listener));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one pool of reusable holders.
        return 26;
    }

    public void bindItem(RankBookViewHolder holder, int position) {
        //没有数据
        if (items == null || position >= items.size()) {
            return;
        }

        // Every row receives the same templet, the one given to the latest setData.
        holder.bind(items.get(position), templet);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RankBookViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    /**
     * The list is cleared and refilled rather than replaced, so items stays the adapter's own
     * list; infoList must not be null.
     */
    public void setData(List<SubTempletInfo> infoList, TempletInfo templetInfo) {
        items.clear();
        items.addAll(infoList);
        this.templet = templetInfo;
        notifyDataSetChanged();
    }

    public class RankBookViewHolder extends RecyclerView.ViewHolder {

        public RankBookItem itemView;

        public RankBookViewHolder(View v) {
            super(v);
            itemView = (RankBookItem) v;
        }

        public void bind(SubTempletInfo info, TempletInfo templetInfo) {
            // A null entry leaves the reused view showing whatever it was last bound to.
            if (info != null) {
                itemView.bindData(info, templetInfo, rankType);
            }
        }
    }
}
