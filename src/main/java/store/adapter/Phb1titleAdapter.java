/*
 * Feeds a RecyclerView of ranking title rows built from SubTempletInfo entries and keeps track of
 * which one is selected. Each row's view holder keeps the entry it last bound; a tap stores that
 * entry as the adapter's selection, redraws every row so the highlight moves, then passes the
 * entry to the listener.
 */
package store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.store.templet.Phb1Templet;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.view.store.Phb1titleItemView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.TempletPresenter3;

/**
 * @desc 排行
 */
public class Phb1titleAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public TempletPresenter3 callback;
    public Phb1Templet.TitleAdapter listener;
    /**
     * Selection shared by all rows; each bind compares ids against it. It is set by addItems only
     * while still null, and otherwise only by row taps.
     */
    public SubTempletInfo selected;

    public Phb1titleAdapter(Context context, TempletPresenter3 callback) {
        this.context = context;
        this.callback = callback;
        items = new ArrayList();
    }

    public SubTempletInfo getSelected() {
        return selected;
    }

    public void setListener(Phb1Templet.TitleAdapter listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list. An existing selection is kept, so if its id matches none of the new
     * entries no row shows as selected; infos must not be null because addAll is called on it.
     */
    public void addItems(List infos) {
        items.clear();
        items.addAll(infos);
        if (items != null && items.size() > 0 && selected == null) {
            selected = (SubTempletInfo) items.get(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(new Phb1titleItemView(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(TitleViewHolder holder, int position) {
        if (position < items.size()) {
            SubTempletInfo info = (SubTempletInfo) items.get(position);
            if (info != null) {
                int bookB = 0;
                // Only the last row gets 8 as the third bind argument, e.g. with 5 items position
                // 4 gets 8 and positions 0 to 3 get 0.
                if (position == items.size() - 1) {
                    bookB = 8; //最后一项
                }
                // Relies on selected being non-null, which holds once addItems has filled a
                // non-empty list.
                holder.bind(info, info.id.equals(selected.id), bookB);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TitleViewHolder) holder, position);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public SubTempletInfo info;
        public Phb1titleItemView itemView;

        public TitleViewHolder(View itemView2) {
            super(itemView2);
            itemView = (Phb1titleItemView) itemView2;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first bind or before setListener do nothing.
                    if (info == null || listener == null) {
                        return;
                    }
                    selected = info;
                    // A full refresh is needed because the previously highlighted row, wherever it
                    // is, must be rebound to drop its highlight.
                    Phb1titleAdapter.this.notifyDataSetChanged();
                    listener.updateItems(info);

                }
            });
        }

        public void bind(SubTempletInfo info2, boolean isSelected, int bookleft) {
            // Stored so the click handler reports the entry currently shown, since holders are
            // reused for other positions.
            this.info = info2;
            if (itemView != null) {
                itemView.bind(info2, isSelected, bookleft);
            }
        }

    }
}
