/*
 * Builds the recharge picker: a horizontal list of subscription cards above a non-scrolling grid
 * of coin amounts, arranged according to the AdStyleUtils style flags and a mode read from XML.
 * Callers fill it through setSubscribeConf, setRechargeList or addRechargeItems, and setListUI
 * hands one RechargeDialogView to both adapters. The last chosen amount is kept in selectedBean,
 * and setRechargeList uses it to mark the matching item in new data. getSelectedBean reads the
 * current choice back from the adapter's items. Every adapter refresh is posted to the money
 * list's message queue rather than run inline.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.adapter.RechargeAdapter;
import app.presenter.view.RechargeDialogView;
import app.recharge.GridSpacingDecoration;
import app.recharge.RechargeMoneyAdapter;
import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.ListUtils;

import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.bean.recharge.SubscribeConf;
import com.tormedex.view.indicator.CircleIndicator2;
import com.melroro.R;

import java.util.List;

public class RechargeSelectMoneyView extends LinearLayout {
    public Context context;
    public RechargeDialogView listUi;
    public RechargeMoneyAdapter moneyAdapter;
    public RecyclerView moneyRecyclerView;
    public RechargeAdapter vipAdapter;
    public RecyclerView vipRecyclerView;
    public CircleIndicator2 indicatorView;
    /**
     * Amount last passed to setSelectedBean; setRechargeList re-marks the selection only while
     * this is non-null.
     */
    public RechargeMoneyBean selectedBean;
    public RelativeLayout titleLayout;

    public RechargeSelectMoneyView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RechargeSelectMoneyView, 0, 0);
        // The mode defaults to 0 when the attribute is absent, and it is passed unchanged to
        // RechargeMoneyAdapter.
        int viewType = typedArray.getInt(R.styleable.RechargeSelectMoneyView_moneyViewMode, 0);
        typedArray.recycle();
        // initView must run first, because every setter below dereferences the lists and adapters
        // it creates.
        initView(viewType);
        initData();
        initEvent();
    }

    public final void initView(int viewType) {
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children directly under this
        // vertical LinearLayout, so the returned view is this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_recharge_selectmoney, this);
        moneyRecyclerView = view.findViewById(R.id.recyclerView);
        vipRecyclerView = view.findViewById(R.id.vipRecyclerView);
        indicatorView = view.findViewById(R.id.indicatorView);
        titleLayout = view.findViewById(R.id.titleLayout);
        TextView tvRate = view.findViewById(R.id.tv_rate);

        vipAdapter = new RechargeAdapter();
        vipRecyclerView.setAdapter(vipAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        vipRecyclerView.setLayoutManager(linearLayoutManager);
        // Style 2 hides the title and turns the card list into a one-card-per-swipe pager, and the
        // indicator follows the same snap helper.
        if (AdStyleUtils.isStyle2()) {
            titleLayout.setVisibility(GONE);
            // Cards get 8dp between them and 16dp at the outer edges, as laid out by
            // SpaceItemDecoration.
            vipRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 8), DensityUtil.dip2px(getContext(), 16)));
            SnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(vipRecyclerView);
            indicatorView.attachToRecyclerView(vipRecyclerView, pagerSnapHelper);
        }

        // Style 1 shows two columns of amounts; every other style shows one.
        int spanCount = AdStyleUtils.isStyle1() ? 2 : 1;

        // scrollEnabled is false, so the grid never scrolls vertically itself, and its manager
        // sizes it from its items.
        moneyRecyclerView.setLayoutManager(new SelfAdapterGridLayoutManager(context, spanCount, false));
        if (AdStyleUtils.isStyle1() || AdStyleUtils.isStyle3()) {
            // Only styles 1 and 3 add grid spacing, computed for the same span count.
            moneyRecyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 15), false));
        }
        moneyAdapter = new RechargeMoneyAdapter(viewType);
        moneyRecyclerView.setAdapter(moneyAdapter);
        tvRate.setText(context.getString(R.string.str_recharge_prompt));
        moneyRecyclerView.setFocusable(false);
    }

    public final void initEvent() {
    }

    public final void initData() {
    }

    public void setSubscribeConf(SubscribeConf subscribeConf,String customerServiceName) {
        // A null config or one with no items hides both the card list and its indicator.
        if (subscribeConf == null || ListUtils.isEmpty(subscribeConf.items)) {
            vipRecyclerView.setVisibility(GONE);
            indicatorView.setVisibility(GONE);
        } else {
            vipRecyclerView.setVisibility(VISIBLE);
            indicatorView.setVisibility(VISIBLE);
            // With a single card the indicator stays hidden; with more, it is reset for the card
            // count.
            if (subscribeConf.items.size() > 1) {
                indicatorView.reset(subscribeConf.items.size(), 0);
                indicatorView.setVisibility(VISIBLE);
            }else {
                indicatorView.setVisibility(GONE);
            }
            vipAdapter.setData(subscribeConf.items, subscribeConf.subRule,customerServiceName);
        }
    }

    /**
     * When a previous choice exists, the walk leaves selected only the item whose recharge_num
     * equals it, falling back to the first item. Example: items 10, 20, 30 with 20 chosen. i=0
     * selects 10. i=1 clears 20, matches, selects it and clears 10. i=2 clears 30. A null entry
     * stops the walk, so later flags keep their values. listBean must be non-null.
     */
    public void setRechargeList(RechargeListBean listBean) {
        List<RechargeMoneyBean> items = listBean.getRechargeMoneyList();
        if (items != null && selectedBean != null) {
            for (int i = 0; i < items.size(); i++) {
                RechargeMoneyBean rechargeMoneyBean = items.get(i);
                if (rechargeMoneyBean == null) {
                    break;
                }
                if (i == 0) {
                    rechargeMoneyBean.isSelected = true;
                } else {
                    rechargeMoneyBean.isSelected = false;
                }
                if (rechargeMoneyBean.getRecharge_num().equals(selectedBean.getRecharge_num())) {
                    rechargeMoneyBean.isSelected = true;
                    if (i != 0) {
                        items.get(0).isSelected = false;
                    }

                }
            }
        }
        // The adapter receives the list even when it is null, or when selectedBean was null and
        // the flags came unchanged.
        moneyAdapter.addItems(items);
        moneyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                moneyAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setSelectedBean(RechargeMoneyBean bean) {
        this.selectedBean = bean;
        // The adapter marks the bean itself; the stored copy only matters for the next
        // setRechargeList.
        moneyAdapter.selectItem(bean);
        moneyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                moneyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the first non-null item flagged isSelected, or null when the list is null, empty or
     * has no flagged item.
     */
    public RechargeMoneyBean getSelectedBean() {
        List<RechargeMoneyBean> rechargeMoneyBeans = moneyAdapter.getItems();
        if (rechargeMoneyBeans != null && rechargeMoneyBeans.size() > 0) {
            for (RechargeMoneyBean rechargeMoneyBean : rechargeMoneyBeans) {
                if (rechargeMoneyBean != null && rechargeMoneyBean.isSelected) {
                    return rechargeMoneyBean;
                }
            }
        }
        return null;
    }

    public void addRechargeItems(List rechargeItems) {
        moneyAdapter.addItems(rechargeItems);
        moneyRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                moneyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both adapters are created in initView, so once the view is constructed both receive the
     * listener; taps cannot reach the dialog until this is called.
     */
    public void setListUI(RechargeDialogView layoutListUI) {
        listUi = layoutListUI;
        if (moneyAdapter != null) {
            moneyAdapter.setListUi(listUi);
        }
        if (vipAdapter != null) {
            vipAdapter.setListener(listUi);
        }

    }

    /**
     * Horizontal-only gaps for the card pager: the outer edges get edgeSpacing and each gap
     * between cards gets itemSpacing.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int itemSpacing;
        public int edgeSpacing;

        public SpaceItemDecoration(int itemSpacing, int edgeSpacing) {
            this.itemSpacing = itemSpacing;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The parent must use a LinearLayoutManager, or this cast throws.
            RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                // A lone card gets edge spacing on both sides. With three cards, position 0 gets
                // edge left and item right, 1 gets item right, and 2 gets edge right.
                if (layoutManager.getItemCount() == 1) {
                    outRect.set(edgeSpacing, 0, edgeSpacing, 0);
                } else {
                    // A view with no adapter position returns -1 here and takes the middle-item
                    // spacing.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        // 第一个 Item 设置边缘间距
                        outRect.set(edgeSpacing, 0, itemSpacing, 0);
                    } else if (position == layoutManager.getItemCount() - 1) {
                        // 最后一个 Item 设置边缘间距
                        outRect.set(0, 0, edgeSpacing, 0);
                    } else {
                        // 中间的 Item 只设置横向间距
                        outRect.set(0, 0, itemSpacing, 0);
                    }
                }
            }
        }
    }
}
