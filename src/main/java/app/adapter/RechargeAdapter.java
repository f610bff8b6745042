/*
 * Feeds a RecyclerView of recharge offers, each row a RechargeVipView built in code rather than
 * inflated. setData swaps in the offer list along with a source id and name. Each bind hands the
 * row the current listener, the item, its position and whether the list has exactly one entry.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.view.RechargeDialogView;

import com.tormedex.bean.SubscribeItem;
import com.tormedex.view.vip.RechargeVipView;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData runs, and getItemCount reports zero rows while it is.
     */
    private List items;
    private String sourceId;
    private String sourceName;
    private RechargeDialogView listener;

    /**
     * setData.
     *
     * @param data:
     * @param sourceId:
     * @param sourceName:
     * @return: void.
     */
    public void setData(List<SubscribeItem> data, String sourceId, String sourceName) {
        this.items = data;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RechargeHolder) {
            ((RechargeHolder) holder).bind(items, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The source id and name are read when the view is created, so rows created before a later
        // setData keep the earlier values.
        return new RechargeHolder(new RechargeVipView(parent.getContext(), sourceId, sourceName));
    }

    public class RechargeHolder extends RecyclerView.ViewHolder {

        RechargeVipView view;

        /**
         * RechargeHolder.
         *
         * @param itemView:
         */
        public RechargeHolder(View itemView) {
            super(itemView);
            view = (RechargeVipView) itemView;
        }

        /**
         * bind.
         *
         * @param items:
         * @param positon:
         */
        public void bind(List<SubscribeItem> items, int positon) {
            // The listener is set again on every bind, so setListener after rows exist reaches
            // each row at its next bind.
            view.setListUI(listener);
            view.bind(items.get(positon), positon, items.size() == 1);
        }
    }

    public void setListener(RechargeDialogView listener) {
        this.listener = listener;
    }
}
