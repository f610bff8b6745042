/*
 * Supplies RecyclerView rows for a list of CouponBean items, each shown in a new CommonCouponView.
 * The holder binds a bean together with the adapter's type, which is fixed at construction.
 * addItems either replaces or appends data and then redraws the whole list.
 */
package com.tormedex.activity.person;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.CouponBean;
import com.tormedex.view.CommonCouponView;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {
    private List<CouponBean> mCouponBeans = new ArrayList<>();
    /**
     * Passed unchanged to every bindCoupon call.
     */
    private int type;

    public CouponListAdapter(int type) {
        this.type = type;
    }

    /**
     * When isRefreshList is true the list is cleared first, so a null or empty refresh leaves it
     * empty. Otherwise new items are appended after the existing ones.
     */
    public void addItems(List<CouponBean> items, boolean isRefreshList) {
        if (isRefreshList) {
            mCouponBeans.clear();
        }
        if (items != null && items.size() > 0) {
            mCouponBeans.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCouponBeans != null ? mCouponBeans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // Skips binding if the position is past the end of the list.
        if (mCouponBeans == null || position >= mCouponBeans.size()) {
            return;
        }

        CouponBean bean = mCouponBeans.get(position);
        if (bean != null) {
            holder.bindData(bean);
        }
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(new CommonCouponView(parent.getContext()));
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private CommonCouponView mCouponView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a CommonCouponView.
            mCouponView = (CommonCouponView) itemView;
        }

        public void bindData(CouponBean bean) {
            mCouponView.bindCoupon(bean, type);
        }
    }
}
