/*
 * Shows subscription offers as a RecyclerView list and reports them through SensorsEventTracker.
 * setData replaces the items and always leaves at least one row. Each bind fills the price and
 * term label and logs a show event. A tap logs a click event with the same fields and passes the
 * item to the SubscribeListener, if one is set.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.SensorsEventTracker;
import app.util.ListUtils;
import app.util.TextViewUtils;

import com.tormedex.bean.SubscribeItem;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDialogAdapter extends RecyclerView.Adapter {

    private List<SubscribeItem> items = new ArrayList<>();
    private SubscribeListener listener;
    private String source;

    public interface SubscribeListener {
        void onSubscribe(SubscribeItem item);
    }

    /**
     * SubscribeHolder
     */
    public static class SubscribeHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout rootLayout;
        private TextView priceText;
        private TextView subscriptText;
        private SubscribeItem item;

        /**
         * SubscribeHolder
         *
         * @param itemView View
         */
        public SubscribeHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.vipRootLayout);
            priceText = itemView.findViewById(R.id.gearPrice);
            subscriptText = itemView.findViewById(R.id.vipSubScript);
        }

        /**
         * bind
         *
         * @param source String
         * @param item   SubscribeItem
         */
        public void bind(String source, SubscribeItem item) {
            this.item = item;
            // An item without money, such as the blank placeholder setData adds for empty data,
            // shows a fixed VIP label and logs no show event.
            if (TextUtils.isEmpty(item.money)) {
                TextViewUtils.setTextIfNotEmpty(priceText, "VIP訂閱");
            } else {
                // The show event is logged each time the row binds, so a row scrolled back into
                // view logs it again.
                TextViewUtils.setTextIfNotEmpty(priceText, item.money);
                SensorsEventTracker.getInstance().trackSubShow(source, item.actSourceId,
                        item.actSourceName, item.subMoney, item.layerId, item.groupId,
                        item.czId + "", item.amount, item.dailyAward, item.getService_cycle(), "阅读器弹窗");
            }

            // The term label follows the first match among year, quarter and month; an item
            // matching none leaves the label as it was.
            if (item.isYear()) {
                TextViewUtils.setTextIfNotEmpty(subscriptText, itemView.getContext().getString(R.string.str_vip_year_member));
            } else if (item.isQuarter()) {
                TextViewUtils.setTextIfNotEmpty(subscriptText, itemView.getContext().getString(R.string.str_vip_quarter_member));
            } else if (item.isMonth()) {
                TextViewUtils.setTextIfNotEmpty(subscriptText, itemView.getContext().getString(R.string.str_vip_month_member));
            }
        }
    }

    /**
     * SubscribeDialogAdapter
     */
    public SubscribeDialogAdapter() {
    }

    /**
     * setData
     *
     * @param source String
     * @param data   List<SubscribeItem>
     */
    public void setData(List<SubscribeItem> data, String source) {
        // The source is stored for later binds and clicks, which pass it to the tracker.
        this.source = source;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        if (this.items.size() > 0) {
            this.items.clear();
        }

        // Null or empty data yields one blank SubscribeItem, so after setData(null, s) the count
        // is 1, never 0.
        if (ListUtils.isEmpty(data)) {
            SubscribeItem item = new SubscribeItem();
            items.add(item);
        } else {
            this.items.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list is created with the adapter, so this returns 0 only before the first setData.
        if (items == null || items.size() <= 0) {
            return 0;
        }
        return items.size();
    }

    /**
     * setListener
     *
     * @param listener SubscribeListener
     */
    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubscribeItem subscribeItem = items.get(position);
        SubscribeHolder subscribeHolder = (SubscribeHolder) holder;
        subscribeHolder.bind(source, subscribeItem);
        // A new listener is attached on each bind and captures this position's item, so a reused
        // row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap neither logs a click nor subscribes.
                if (listener != null) {
                    SensorsEventTracker.getInstance().trackSubClick(source, subscribeItem.actSourceId,
                            subscribeItem.actSourceName, subscribeItem.subMoney, subscribeItem.layerId, subscribeItem.groupId,
                            subscribeItem.czId + "", subscribeItem.amount, subscribeItem.dailyAward, subscribeItem.getService_cycle(), "阅读器弹窗");
                    listener.onSubscribe(subscribeItem);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout params suited to the
        // RecyclerView.
        return new SubscribeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_item_open_vip, parent, false));
    }

}
