package com.tormedex.activity.discover;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover tab's grid: one picture entry (DiscoverStyle11View) a cell, one cell of the two
 * columns each.
 */
public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.DiscoverHolder> {
    private final Context context;
    private final List<DiscoverInfo.Discover> discovers = new ArrayList<>();

    public DiscoverAdapter(Context context) {
        this.context = context;
    }

    /** Shows the entries of info in place of the ones shown before. */
    public void setData(DiscoverInfo info) {
        discovers.clear();
        if (info != null && info.isExistData()) {
            discovers.addAll(info.discoverList);
        }
        notifyDataSetChanged();
    }

    /**
     * Every entry fills one cell, so rows hold two entries in the two-column grid.
     */
    public int getSpanSize(int position) {
        return 1;
    }

    @Override
    public DiscoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a DiscoverStyle11View, whatever the entry's type.
        return new DiscoverHolder(new DiscoverStyle11View(context));
    }

    @Override
    public void onBindViewHolder(DiscoverHolder holder, int position) {
        ((DiscoverStyle11View) holder.itemView).bindData(discovers.get(position));
    }

    @Override
    public int getItemCount() {
        return discovers.size();
    }

    static class DiscoverHolder extends RecyclerView.ViewHolder {
        DiscoverHolder(DiscoverStyle11View view) {
            super(view);
        }
    }
}
