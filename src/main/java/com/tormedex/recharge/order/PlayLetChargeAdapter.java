/*
 * Lists recharge options in a RecyclerView, inflating a VIP or a coin layout for each item
 * depending on isVip. addItem replaces beanList and selects the first entry. A row click goes
 * through setSelection, which moves the single isSelected flag, notifies the OnItemCheckedListener
 * and redraws every row. Each bind and each click sends a tracking event built from the row's bean
 * plus the book fields set by bindBook, so bindBook should be called before rows are shown.
 * Exposure events are deduplicated through logHashKeys, while click events are sent every time.
 */
package com.tormedex.recharge.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.SensorsEventTracker;

import app.util.AppPreferences;

import com.torsario.netbean.PlayLetRechargeBean;
import com.melroro.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PlayLetChargeAdapter extends RecyclerView.Adapter<PlayLetChargeAdapter.PlayLetChargeViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1000;
    public static final int VIEW_TYPE_VIP = 1001;

    /**
     * Holds the getExposureKey values of items whose exposure was already logged. Nothing in this
     * adapter clears it, so an item with identical content stays unlogged even after addItem
     * replaces the list.
     */
    public HashSet<Integer> logHashKeys = new HashSet<>();
    public ArrayList<PlayLetRechargeBean> beanList = new ArrayList<>();
    public String itemId;
    public String itemName;
    public String chapterId;
    public int chapterNumber;
    private PlayLetChargeAdapter.OnItemCheckedListener mListener;

    /**
     * Maps null or empty to "", so a missing field adds nothing to the key instead of the text
     * "null".
     */
    private String getEmptyString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Key identifying an item's content, so that each item's exposure is logged only once.
     */
    private int getExposureKey(PlayLetRechargeBean itemBean) {
        // Joins the fields with "-" and hashes the result. Two items with the same values, or with
        // colliding hashes, share one key, so only the first of them gets an exposure event.
        // moneyType and the activity fields are appended directly, so null ones appear as "null".
        String logKeyString =
                getEmptyString(itemBean.payMoney + "") + "-"
                        + getEmptyString(itemBean.getName()) + "-"
                        + getEmptyString(itemBean.getRecharge_num()) + "-"
                        + getEmptyString(itemBean.getAward()) + "-"
                        + getEmptyString(itemBean.getId()) + "-"
                        + getEmptyString(itemBean.getTipsBL()) + "-"
                        + getEmptyString(itemBean.getTipsBR()) + "-"
                        + itemBean.moneyType + "-"
                        + itemBean.getActivityId() + "-"
                        + itemBean.getActivityTitle();

        return logKeyString.hashCode();
    }

    /**
     * Stores the book and chapter context that logPlayOrder attaches to every event; until it is
     * called these are null and 0.
     */
    public void bindBook(String itemId, String itemName, String chapterId, int chapterNumber) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.chapterId = chapterId;
        this.chapterNumber = chapterNumber;
    }

    public class PlayLetChargeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvProductPrice;
        private TextView tvSubscript;
        private TextView tvGetCoins;
        private TextView tvGetBonus;
        private TextView tvCoinsUnit;

        private TextView vip_title;
        private TextView vipUnit;

        public PlayLetChargeViewHolder(@NonNull final View itemView) {
            super(itemView);

            // Looks up the views of both layouts. bindData uses the VIP views only for VIP beans
            // and the coin views only for other beans, matching the layout chosen by
            // getItemViewType, while subscript and price are set for both kinds of row.
            tvSubscript = itemView.findViewById(R.id.subscript);
            tvGetCoins = itemView.findViewById(R.id.get_coins);
            tvGetBonus = itemView.findViewById(R.id.getBonus);
            tvProductPrice = itemView.findViewById(R.id.productPrice);
            tvCoinsUnit = itemView.findViewById(R.id.coinsUnit);

            vip_title = itemView.findViewById(R.id.vip_title);
            vipUnit = itemView.findViewById(R.id.vipUnit);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and rechargeBean are read at click time from the latest bindData,
                    // so a recycled holder reports the row it currently shows.
                    getAdapter().setSelection(position);
                    if (rechargeBean != null) {
                        getAdapter().logPlayOrder(false, rechargeBean, position, totalSize);
                    }
                }
            });
        }

        private int position;
        private int totalSize;
        private PlayLetRechargeBean rechargeBean;

        @SuppressLint("DefaultLocale")
        public void bindData(PlayLetRechargeBean bean, int position, int totalSize) {
            this.totalSize = totalSize;
            this.rechargeBean = bean;
            this.position = position;

            itemView.setSelected(bean.isSelected);
            if (!TextUtils.isEmpty(bean.getTipsTR())) {
                tvSubscript.setVisibility(View.VISIBLE);
                tvSubscript.setText(bean.getTipsTR());
            } else {
                tvSubscript.setVisibility(View.GONE);
            }
            if (rechargeBean.isVip()) {
                // Only vipType 1 to 5 have texts; any other value leaves whatever the recycled
                // views showed before.
                if (bean.vipType == 1) {
                    vip_title.setText("免費看劇1個月");
                    vipUnit.setText("/月");
                } else if (bean.vipType == 2) {
                    vip_title.setText("免費看劇3個月");
                    vipUnit.setText("/3個月");
                } else if (bean.vipType == 3) {
                    vip_title.setText("免費看劇1年");
                    vipUnit.setText("/年");
                } else if (bean.vipType == 4) {
                    vip_title.setText("免費看劇1週");
                    vipUnit.setText("/週");
                } else if (bean.vipType == 5) {
                    vip_title.setText("免費看劇半年");
                    vipUnit.setText("/半年");
                }
            } else {
                tvCoinsUnit.setText(AppPreferences.getInstance().getRemainUnit());
                tvGetCoins.setText(rechargeBean.getRecharge_num() + "");

                if (!TextUtils.isEmpty(rechargeBean.getTipsBR())) {
                    tvGetBonus.setText("送" + rechargeBean.getTipsBR());
                    tvGetBonus.setVisibility(View.VISIBLE);
                } else {
                    tvGetBonus.setVisibility(View.GONE);
                }
            }
            tvProductPrice.setText("$" + rechargeBean.payMoney);

            // Runs on every bind, including rebinds after notifyDataSetChanged, so the dedup in
            // logPlayOrder is what keeps each item to one show event.
            getAdapter().logPlayOrder(true, rechargeBean, position, totalSize);
        }

        final PlayLetChargeAdapter getAdapter() {
            return PlayLetChargeAdapter.this;
        }
    }

    public void setOnItemCheckedListener(PlayLetChargeAdapter.OnItemCheckedListener listener) {
        mListener = listener;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, PlayLetRechargeBean rechargeBean);
    }

    /**
     * Returns the first bean flagged as selected, or null when the list is empty or nothing is
     * flagged.
     */
    public PlayLetRechargeBean getCurrentSelectBean() {
        for (PlayLetRechargeBean value : beanList) {
            if (value.isSelected) {
                return value;
            }
        }
        return null;
    }

    /**
     * Sets isSelected on exactly the given index and clears all others. A position outside the
     * list, such as 0 on an empty list, leaves nothing selected and skips the listener, but still
     * redraws.
     */
    private void setSelection(int position) {
        for (int i = 0; i < beanList.size(); i++) {
            if (i == position) {
                beanList.get(i).isSelected = true;
            } else {
                beanList.get(i).isSelected = false;
            }
        }
        if (mListener != null && position < beanList.size()) {
            mListener.onItemChecked(position, beanList.get(position));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override public PlayLetChargeAdapter.PlayLetChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == VIEW_TYPE_VIP) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_playlet_vip_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_playlet_item, parent, false);
        }
        return new PlayLetChargeAdapter.PlayLetChargeViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (beanList.get(position).isVip()) {
            return VIEW_TYPE_VIP;
        }
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Replaces rather than appends: the list is cleared first, and a null or empty argument leaves
     * it empty. setSelection(0) then marks the first bean and reports it to the listener.
     */
    @SuppressLint("NotifyDataSetChanged") public void addItem(List<PlayLetRechargeBean> beans) {
        this.beanList.clear();
        if (beans != null && beans.size() > 0) {
            this.beanList.addAll(beans);
        }
        setSelection(0);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayLetChargeAdapter.PlayLetChargeViewHolder holder, int position) {
        PlayLetRechargeBean bean = beanList.get(position);
        holder.bindData(bean, position, beanList.size());
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * When exposure is true, logs a show event, deduplicated by content key; when false, logs a
     * click with no dedup. position is zero-based and is sent as position + 1 along with the list
     * size, so the third row of five is reported as 3 of 5.
     */
    public void logPlayOrder(boolean exposure, PlayLetRechargeBean itemBean, int position, int size) {
        if (exposure) {
            int itemKey = getExposureKey(itemBean);
            if (logHashKeys.size() > 0 && logHashKeys.contains(itemKey)) {
                return;
            }

            logHashKeys.add(itemKey);
            SensorsEventTracker.getInstance()
                    .trackPlayletOrderShow(itemId, itemName, chapterId, chapterNumber, position + 1, size, itemBean.isVip(),
                            itemBean.getActivityId(), itemBean.getActivityTitle(), itemBean.payMoney, itemBean.operateId, itemBean.productId,
                            itemBean.getId(), itemBean.getRecharge_num(), itemBean.award, itemBean.getStrServicePeriod());
        } else {
            SensorsEventTracker.getInstance()
                    .trackPlayletOrderClick(itemId, itemName, chapterId, chapterNumber, position + 1, size, itemBean.isVip(),
                            itemBean.getActivityId(), itemBean.getActivityTitle(), itemBean.payMoney, itemBean.operateId, itemBean.productId,
                            itemBean.getId(), itemBean.getRecharge_num(), itemBean.award, itemBean.getStrServicePeriod());
        }
    }
}
