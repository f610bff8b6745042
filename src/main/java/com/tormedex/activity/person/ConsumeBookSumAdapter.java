/*
 * Holds the spending rows in an in-memory list and shows each one in a ConsumeBookSumView created
 * for its holder. addItems and append replace or extend that list and then redraw every row. The
 * presenter given to the constructor is passed to each row view when the row is bound.
 */
package com.tormedex.activity.person;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ConsumeRecordPresenter2;

import com.tormedex.bean.ConsumeBookSumBean;
import com.tormedex.view.ConsumeBookSumView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeBookSumAdapter extends RecyclerView.Adapter {
    private ConsumeRecordPresenter2 mPresenter;
    private List<ConsumeBookSumBean> adapterList = null;

    public ConsumeBookSumAdapter(ConsumeRecordPresenter2 presenter) {
        adapterList = new ArrayList<>();
        mPresenter = presenter;
    }

    public void addItems(List<ConsumeBookSumBean> data, boolean isNew) {

        // A null list is ignored completely, even when isNew asks for a clear; append, by
        // contrast, clears first whatever data holds.
        if (data == null) {
            return;
        }

        if (isNew) {
            adapterList.clear();
        }
        adapterList.addAll(data);
        notifyDataSetChanged();
    }

    public void append(List<ConsumeBookSumBean> data, boolean isClear) {
        // Clears and redraws even when data is null or empty, which leaves the list blank.
        if (isClear) {
            adapterList.clear();
        }
        if (data != null && data.size() > 0) {
            adapterList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<ConsumeBookSumBean> getDataList() {
        // Returns the adapter's own list, so changes made through it skip notifyDataSetChanged.
        return adapterList;
    }

    @Override
    public int getItemCount() {
        if (adapterList != null) {
            return adapterList.size();
        }
        return 0;
    }

    @Override
    public VouchersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VouchersViewHolder(new ConsumeBookSumView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VouchersViewHolder instances.
        onBindViewHolder((VouchersViewHolder) holder, position);
    }

    public void onBindViewHolder(VouchersViewHolder holder, int position) {
        // Out-of-range positions and null rows are skipped, so the recycled view keeps whatever it
        // showed before.
        if (adapterList != null && position < adapterList.size()) {
            ConsumeBookSumBean data = adapterList.get(position);
            if (data != null) {
                holder.bindData(data);
            }
        }
    }

    public class VouchersViewHolder extends RecyclerView.ViewHolder {

        private ConsumeBookSumView vouchersListView;

        public VouchersViewHolder(View v) {
            super(v);
            vouchersListView = (ConsumeBookSumView) v;
        }

        public void bindData(ConsumeBookSumBean data) {
            vouchersListView.bind(data);
            vouchersListView.setMainShelfPresenter(mPresenter);
        }
    }
}
