/*
 * Feeds recharge amount items into a RecyclerView and picks one of four item views for each row.
 * Each row also receives its neighbour beans and, in the style-2 layout, its rank among the
 * time-limited offers. addItems replaces the shared list, and under style 2 it sorts the list by
 * limit time. selectItem flags matching entries, and onBindViewHolder reads the same list to build
 * the arguments the holder passes on. The constructor's viewType is passed as a parameter to item
 * views and is separate from the per-row type that getItemViewType reads from each bean. Each
 * bound view receives whatever listUi holds at bind time, which is null if setListUi was never
 * called.
 */
package app.recharge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter.view.RechargeDialogView;
import app.util.AdStyleUtils;

import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.view.recharge.RechargeMoneyItemView1;
import com.tormedex.view.recharge.RechargeMoneyItemView2;
import com.tormedex.view.recharge.RechargeMoneyItemView3;
import com.tormedex.view.recharge.RechargeStyle2ItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RechargeMoneyAdapter extends RecyclerView.Adapter<RechargeMoneyAdapter.RechargeViewHolder> {

    /**
     * The adapter owns this single list: addItems clears and refills it in place, and getItems
     * returns the same live reference.
     */
    public List<RechargeMoneyBean> items = new ArrayList<>();
    public int viewType;
    public RechargeDialogView listUi;


    public RechargeMoneyAdapter(int viewType) {
        this.viewType = viewType;
    }

    public void setListUi(RechargeDialogView listUi) {
        this.listUi = listUi;
    }


    /**
     * 选中指定条目
     *
     * @param bean bean
     */
    public void selectItem(RechargeMoneyBean bean) {

        // Neither this method nor addItems notifies the adapter, so the caller has to refresh the
        // view to show the change.
        if (items == null || items.size() == 0) {
            return;
        }
        // Every bean whose id equals the given bean's id becomes selected and all others are
        // cleared, so duplicate ids are all selected together.
        for (RechargeMoneyBean bean1 : items) {
            if (bean1 != null && bean1.getId().equals(bean.getId())) {
                bean1.isSelected = true;
            } else {
                bean1.isSelected = false;
            }
        }
    }

    /**
     * 更新列表
     *
     * @param items 列表数据
     */
    public void addItems(List<RechargeMoneyBean> items) {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(items);

            if (AdStyleUtils.isStyle2()) {
                // Sorts larger limit_time first. Values above Integer.MAX_VALUE are capped on the
                // beans themselves before the long difference is cast to int. For example, limits
                // 50 and 120 sort as 120 and then 50.
                Collections.sort(this.items, (o1, o2) -> {
                    if (o1.limit_time > Integer.MAX_VALUE) {
                        o1.limit_time = (long) Integer.MAX_VALUE;
                    }
                    if (o2.limit_time > Integer.MAX_VALUE) {
                        o2.limit_time = (long) Integer.MAX_VALUE;
                    }
                    return (int) (o2.getLimit_time() - o1.getLimit_time());
                });
            }

        }
    }

    /**
     * @return 列表长度
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from each bean's view_type. Positions outside the list fall back to
        // the superclass default of 0.
        if (items != null && position < items.size()) {
            return items.get(position).getView_type();
        }
        return super.getItemViewType(position);
    }

    /**
     * 创建
     */

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Style 2 ignores the row type and uses the style-2 view for every row. Otherwise type 1
        // and type 2 get their own views, and any other value gets the third view.
        if (AdStyleUtils.isStyle2()) {
            return new RechargeViewHolder(new RechargeStyle2ItemView(parent.getContext()));
        } else if (viewType == 1) {
            return new RechargeViewHolder(new RechargeMoneyItemView1(parent.getContext(), this.viewType));
        } else if (viewType == 2) {
            return new RechargeViewHolder(new RechargeMoneyItemView2(parent.getContext(), this.viewType));
        } else {
            return new RechargeViewHolder(new RechargeMoneyItemView3(parent.getContext(), this.viewType));
        }

    }

    /**
     * 绑定
     */
    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        if (items == null || position >= items.size()) {
            return;
        }

        RechargeMoneyBean bean = items.get(position);
        // Stays null at the ends of the list: the first row has no previous bean and the last has
        // no next one.
        RechargeMoneyBean bean_pre = null, bean_rear = null;
        int pre_position = position - 1;
        int rear_position = position + 1;
        if (pre_position >= 0 && pre_position < items.size()) {
            bean_pre = items.get(pre_position);
        }
        if (rear_position >= 0 && rear_position < items.size()) {
            bean_rear = items.get(rear_position);
        }

        // Under style 2, limit_items collects every bean with a positive limit_time, and
        // limit_size becomes the current bean's index in it, or -1 when the bean is not among
        // them. For example, with sorted limits 300, 120 and 0, the middle row gets count 2 and
        // index 1, and the last row gets index -1. The whole list is scanned on each bind.
        int limit_size = -1;
        List<RechargeMoneyBean> limit_items = new ArrayList<>();
        if (AdStyleUtils.isStyle2()) {
            for (RechargeMoneyBean item : items) {
                if (item.getLimit_time() > 0) {
                    limit_items.add(item);
                }
            }

            if (limit_items.size() > 0) {
                for (int i = 0; i < limit_items.size(); i++) {
                    RechargeMoneyBean theBean = limit_items.get(i);
                    // Matching by id uses TextUtils.equals, so two null ids count as equal.
                    if (theBean.getLimit_time() > 0 && TextUtils.equals(bean.getId(), theBean.getId())) {
                        limit_size = i;
                    }
                }
            } else {
                limit_size = -1;
            }

        }

        if (bean != null) {
            holder.bindContent(bean, position, bean_pre, bean_rear, limit_items.size(), limit_size);
        }
    }

    public List<RechargeMoneyBean> getItems() {
        return items;
    }

    /**
     * Declared as a non-static inner class so that bindContent can read the adapter's listUi.
     */
    public class RechargeViewHolder extends RecyclerView.ViewHolder {

        public RechargeMoneyItemView2 itemView2;
        public RechargeMoneyItemView1 itemView1;
        public RechargeMoneyItemView3 itemView3;
        public RechargeStyle2ItemView styleTwoView;
        /**
         * Exactly one of the four view fields is set, according to the runtime class of itemView;
         * the others stay null.
         */
        public RechargeViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                return;
            }
            if (itemView instanceof RechargeMoneyItemView1) {
                itemView1 = (RechargeMoneyItemView1) itemView;
            } else if (itemView instanceof RechargeMoneyItemView2) {
                itemView2 = (RechargeMoneyItemView2) itemView;
            } else if (itemView instanceof RechargeMoneyItemView3) {
                itemView3 = (RechargeMoneyItemView3) itemView;
            } else if (itemView instanceof RechargeStyle2ItemView) {
                styleTwoView = (RechargeStyle2ItemView) itemView;
            }
        }

        /**
         * Dispatches to whichever view field is set. Only the style-2 view receives the limit
         * count and index, and the third and style-2 views are bound through bind instead of
         * bindData.
         */
        public void bindContent(RechargeMoneyBean bean, int position, RechargeMoneyBean bean_pre, RechargeMoneyBean bean_rear, int limit_count, int limit_index) {

            if (itemView1 != null) {
                itemView1.setListUI(listUi);
                itemView1.bindData(bean, position, bean_pre, bean_rear);
            } else if (itemView2 != null) {
                itemView2.setListUI(listUi);
                itemView2.bindData(bean, position, bean_pre, bean_rear);
            } else if (itemView3 != null) {
                itemView3.setListUI(listUi);
                itemView3.bind(bean, position, bean_pre, bean_rear);
            } else if (styleTwoView != null) {
                styleTwoView.setListUI(listUi);
                styleTwoView.bind(bean, position, bean_pre, bean_rear, limit_count, limit_index);
            }
        }
    }

}
