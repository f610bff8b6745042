/*
 * Lists batch-purchase options in a `RecyclerView` with exactly one selected row. `addItem`
 * replaces the data and selects the first row. A tap on a row calls `selectItem`, which goes
 * through `setSelection` to update `selectIndex`, notify the listener and rebind every row. On
 * bind, the selected row is disabled and all other rows are enabled.
 */
package com.tormedex.recharge.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StyledTextBuilder;

import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class OrderLotAdapter extends RecyclerView.Adapter<OrderLotAdapter.OrderLotViewHolder> {
    /**
     * Index of the selected row, or -1 after an empty list has been loaded.
     */
    private int selectIndex = 0;
    public ArrayList<PayLotOrderPageBeanInfo.LotOrderBean> beanList = new ArrayList<>();
    private OnItemCheckedListener mListener;

    private void setSelection(int position) {
        // Clamps to the last item. With three items, position 5 becomes 2, and with an empty list
        // the result is -1. Positions below zero are not raised.
        selectIndex = Math.min(position, beanList.size() - 1);
        // an empty list leaves no item to report
        if (mListener != null && selectIndex >= 0) {
            mListener.onItemChecked(selectIndex, beanList.get(selectIndex));
        }
        // A full refresh is used so the previously selected row is rebound as enabled and the new
        // one as disabled.
        notifyDataSetChanged();
    }

    public void addItem(List<PayLotOrderPageBeanInfo.LotOrderBean> list) {

        // Replaces the old items rather than appending. A null or empty list leaves the adapter
        // empty with `selectIndex` at -1.
        beanList.clear();

        if (list != null && list.size() > 0) {
            beanList.addAll(list);
        }
        setSelection(0);
    }


    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(OrderLotViewHolder holder, int position) {
        holder.bindData(position);
        // Only the row at `selectIndex` is bound disabled.
        holder.setEnabled(position != selectIndex);
    }

    @Override
    public OrderLotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_lot_item, parent, false);
        return new OrderLotViewHolder(itemView);
    }

    public class OrderLotViewHolder extends RecyclerView.ViewHolder {
        private TextView textView_chapterIndex;
        private TextView textView_price;
        private TextView textView_discount;
        private TextView textView_discountPrice;

        /**
         * Updated on every bind because holders are recycled, so the click listener always selects
         * the row the holder currently shows.
         */
        private int position;

        /**
         * 构造
         *
         * @param itemView itemView  View
         */
        public OrderLotViewHolder(View itemView) {
            super(itemView);
            textView_discount = itemView.findViewById(R.id.textView_discount);
            textView_chapterIndex = itemView.findViewById(R.id.textView_chapterIndex);
            textView_price = itemView.findViewById(R.id.textView_price);
            textView_discountPrice = itemView.findViewById(R.id.textView_discountPrice);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(OrderLotAdapter.this, position);
                }
            });
        }

        private void setEnabled(boolean enabled) {
            itemView.setEnabled(enabled);
        }

        /**
         * Hides the view for null or empty text and shows it again otherwise, so a recycled row
         * does not keep an earlier row's visibility.
         */
        private void setText(TextView textView, CharSequence charSequence) {
            if (textView == null) {
                return;
            }

            if (TextUtils.isEmpty(charSequence)) {
                textView.setVisibility(View.GONE);
                return;
            }

            textView.setText(charSequence);
            textView.setVisibility(View.VISIBLE);
        }

        public void bindData(int position) {
            this.position = position;
            PayLotOrderPageBeanInfo.LotOrderBean bean = beanList.get(position);
            setText(textView_discount, bean.discount);
            setText(textView_chapterIndex, bean.tips);

            // The builder stays null when there is no total-price text, which makes `setText` hide
            // the price view. Otherwise the total price is shown struck through.
            StyledTextBuilder styledTextBuilder = null;
            if (!TextUtils.isEmpty(bean.totalPriceTips)) {
                styledTextBuilder = new StyledTextBuilder();
                styledTextBuilder.appendStrikethrough(bean.totalPriceTips);
            }
            setText(textView_price, styledTextBuilder);
            setText(textView_discountPrice, bean.discountTips);
        }
    }


    /**
     * Static entry point used by the row click listener to change the selection.
     */
    public static void selectItem(OrderLotAdapter adapter, int position) {

        adapter.setSelection(position);
    }

    /**
     * Receives the index and item each time the selection is set to an existing row, including the
     * automatic first-row selection made by `addItem`.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position, PayLotOrderPageBeanInfo.LotOrderBean item);
    }
}
