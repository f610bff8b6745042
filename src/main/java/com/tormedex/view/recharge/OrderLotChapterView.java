/*
 * Shows a batch chapter ordering panel and sends the reader's chosen lot to the hosting activity's
 * presenter. The constructor inflates one of three layouts, chosen by ad style, and wires a
 * two-column lot grid and a chapter seek bar. `bindPageInfo` fills in the texts and shows either
 * the grid or the seek bar. Picking a lot from either one runs `setConfirmInfo` and then
 * `applyOrderBean`, which stores `currentBean` and relabels the bottom button. Clicking that
 * button or the confirm button opens the order detail when the lot's action is "3", and otherwise
 * updates the order. The presenter is always reached by casting the context to
 * `LotOrderPageActivity`, so the view has to live inside that activity.
 */
package com.tormedex.view.recharge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;

import com.tormedex.recharge.order.LotOrderPageActivity;
import com.tormedex.recharge.order.OrderLotAdapter;
import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.torsario.netbean.PayLotOrderPageBeanInfo.LotOrderBean;
import com.melroro.R;

import app.presenter.LotOrderView;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

public class OrderLotChapterView extends LinearLayout {
    public TextView chapterNameView;
    public TextView remainView;
    public TextView remainKeyView;
    public TextView vouchersView;

    public TextView confirmView;
    public ImageView backImageView;
    public ReaderVipCellView vipCellView;
    public OrderLotChapterSeekBarView chapterSeekBar;
    public RecyclerView lotRecyclerView;
    public OrderLotAdapter lotAdapter;
    /**
     * Set only by `bindPageInfo` when it gets non-null page info. The bottom button and
     * `reportConfirmEvent` read it.
     */
    public PayLotOrderPageBeanInfo orderInfo;
    /**
     * Holds the last lot picked in the grid or the seek bar. It stays null until a pick is made,
     * and while it is null the bottom button ignores clicks.
     */
    public LotOrderBean currentBean;
    public View bottomStyle1View;
    public View bottomStyle2View;
    public TextView bottomStyle3View;
    public RelativeLayout kdRemainLayout, voucherRemainLayout;
    public LinearLayout remainTotalLayout;
    public LinearLayout vouchersFirstLayout;
    public View remainBottomLine;
    public TextView totalMoneyView;

    public OrderLotChapterView(Context context) {
        this(context, null);
    }

    public OrderLotChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape_order_chapter_bg);
        // Style 3 is checked before style 2, so if both report true the style-3 layout wins. The
        // lookups below expect their ids in whichever layout was inflated; only `vipCellView` is
        // null-checked.
        if (AdStyleUtils.isStyle3()) {
            LayoutInflater.from(context).inflate(R.layout.view_order_lot_chapter3, this, true);
        } else if (AdStyleUtils.isStyle2()) {
            LayoutInflater.from(context).inflate(R.layout.view_order_lot_chapter2, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_order_lot_chapter, this, true);
        }
        chapterNameView = (TextView) findViewById(R.id.textView_chapterName);
        remainView = (TextView) findViewById(R.id.textView_remain);
        remainKeyView = findViewById(R.id.textView_remain_key);
        vouchersView = (TextView) findViewById(R.id.textView_vouchers);
        confirmView = (TextView) findViewById(R.id.textView_orderConfirm);
        backImageView = (ImageView) findViewById(R.id.imageView_back);
        vipCellView = (ReaderVipCellView) findViewById(R.id.layout_vip_cell);
        bottomStyle1View = findViewById(R.id.bottom_style1);
        bottomStyle2View = findViewById(R.id.bottom_style2);
        bottomStyle3View = findViewById(R.id.bottom_style3);
        lotRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_lotItem);
        lotRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        lotAdapter = new OrderLotAdapter();
        // A grid pick fills the confirm button first and then records the lot and updates the
        // bottom button, the same two steps the seek bar runs.
        lotAdapter.setOnItemCheckedListener(new OrderLotAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int pos, LotOrderBean orderBean) {
                setConfirmInfo(orderBean);
                applyOrderBean(orderBean);
            }
        });
        lotRecyclerView.setAdapter(lotAdapter);

        kdRemainLayout = (RelativeLayout) findViewById(R.id.rl_remain_kd_no_quick_pay);
        voucherRemainLayout = (RelativeLayout) findViewById(R.id.rl_remain_vouchers_no_quick_pay);
        remainTotalLayout = findViewById(R.id.ll_remain_total);
        vouchersFirstLayout = findViewById(R.id.ll_vouchers_first);
        remainBottomLine = findViewById(R.id.v_remain_bottom_line);
        totalMoneyView = findViewById(R.id.tv_total_money);

        Log.e("maskview", "OrderLotChapterView");
        chapterSeekBar = (OrderLotChapterSeekBarView) findViewById(R.id.chapterSeekBar);
        chapterSeekBar.addListener(new OrderLotChapterSeekBarView.LotSelectListener() {
            @Override
            public void onLotSelected(LotOrderBean orderBean, boolean fromUser) {
                // Only selections made by the user update the confirm and bottom buttons; seek bar
                // changes made in code leave them as they are.
                if (fromUser) {
                    setConfirmInfo(orderBean);
                    applyOrderBean(orderBean);
                }
            }
        });
        if (vipCellView != null) {
            vipCellView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LotOrderView presenter = getLotOrderPresenter();
                    if (presenter != null) {
                        // The presenter toast is shown before the cell handles its own click. If
                        // there is no presenter, only the cell handler runs.
                        presenter.showToast(0, presenter.getBookId());
                    }

                    vipCellView.onCellClick();
                }
            });
        }
        // The VIP cell is kept only in style 1 and hidden in every other style.
        if (!AdStyleUtils.isStyle1()) {
            if (vipCellView != null) {
                vipCellView.setVisibility(View.GONE);
            }
        }

        bottomStyle3View.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentBean == null) {
                    return;
                }

                // Action "3" marks a lot that cannot be paid from the balance. It opens the order
                // detail; any other action goes straight to `updateOrder` without that flag.
                boolean isRecharge = TextUtils.equals("3", currentBean.action);
                LotOrderView presenter = getLotOrderPresenter();
                if (presenter == null) {
                    return;
                }

                if (isRecharge) {
                    presenter.showOrderDetail(currentBean, "主动进入");
                } else {
                    presenter.updateOrder(currentBean, false);
                }

                // When `bindPageInfo` never received page info, the unlock click is tracked with
                // an empty chapter id.
                String chapterid = "";
                if (orderInfo != null) {
                    chapterid = orderInfo.startChapter;
                }

                SensorsEventTracker.getInstance().trackClickUnlock("批量订购", presenter.getBookId(), chapterid, bottomStyle3View.getText().toString(), "批量订购", false);

            }
        });
    }

    /**
     * Returns the presenter of the hosting LotOrderPageActivity.
     *
     * @return LotOrderView
     */
    public LotOrderView getLotOrderPresenter() {
        // The cast throws if the view is hosted by any other context. A null result can only come
        // from `getPresenter`, which is why callers check for null.
        Context context = getContext();
        return ((LotOrderPageActivity) getContext()).getPresenter();
    }

    /**
     * adjust layout height for not full screen
     */
    public void adjustLayoutHeight() {
        // Switches from the combined remain/vouchers row to the two separate balance rows and
        // hides the total and the divider.
        kdRemainLayout.setVisibility(VISIBLE);
        voucherRemainLayout.setVisibility(VISIBLE);
        remainTotalLayout.setVisibility(GONE);
        vouchersFirstLayout.setVisibility(GONE);
        remainBottomLine.setVisibility(GONE);

        // Worked example: 480 dp at density 3 is 1440 px. On a 2340 px screen, space is 900, so
        // the panel is fixed at 1440 px. On a 1280 px screen, space is -160 and the panel wraps
        // its content.
        int maxHeight = DensityUtil.dip2px(getContext(), 480);
        int realScreenHeight = DeviceInfoUtil.getRealScreenHeight(getContext());

        int space = realScreenHeight - maxHeight;

        // Needs existing layout params, which means the view must already be added to a parent
        // before this runs.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (space <= 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = maxHeight;
        }

        setLayoutParams(layoutParams);

    }

    /**
     * Rebuilds the balance texts from the stored preferences. Each value and its unit are appended
     * straight after the resource prefix, with no space, unlike the spaced texts in
     * `bindPageInfo`.
     */
    public void refreshRemainInfo() {
        AppPreferences appPreferences = AppPreferences.getInstance();

        String kdStr = getContext().getString(R.string.str_kd_remin), djqStr =
                getContext().getString(R.string.str_djq_remin);
        kdStr += appPreferences.getRechargeRemainPrice() + appPreferences.getRemainUnit();
        djqStr += appPreferences.getVouchersValue() + appPreferences.getVouchersUnit();

        remainView.setText(kdStr);
        vouchersView.setText(djqStr);
    }

    public void bindPageInfo(final PayLotOrderPageBeanInfo pageInfo, String bookId) {
        // The back listener is set before the null check, so back still works when there is no
        // page info. With no presenter it closes the activity; otherwise it tracks the close and
        // passes code 2 to `showError`.
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LotOrderView presenter = getLotOrderPresenter();

                if (presenter == null) {
                    ((Activity) getContext()).finish();
                } else {
                    String chapterId = "";
                    if (pageInfo != null) {
                        chapterId = pageInfo.startChapter;
                    }
                    SensorsEventTracker.getInstance().trackCloseUnlock("批量订购", presenter.getBookId(), chapterId, false);
                    presenter.showError(2, "订购SYSTEM_BACK");
                }
            }
        });
        // Null page info leaves the earlier texts, the lots and `orderInfo` untouched.
        if (pageInfo == null) {
            return;
        }
        orderInfo = pageInfo;

        String chapterName = "起始章节：" + pageInfo.startChapter;

        String keStr = pageInfo.remain + " " + pageInfo.rUnit;
        String djqStr = pageInfo.vouchers + " " + pageInfo.vUnit;
        chapterNameView.setText(chapterName);
        remainView.setText(keStr);
        vouchersView.setText(djqStr);

        // Type 2 shows the seek bar and hides the grid. Any other value shows the grid filled from
        // `lotOrderBeans`.
        if (pageInfo.lots_tips_type == 2) {
            lotRecyclerView.setVisibility(View.GONE);
            chapterSeekBar.setVisibility(View.VISIBLE);
            chapterSeekBar.bindPageInfo(pageInfo);
        } else {
            lotRecyclerView.setVisibility(View.VISIBLE);
            chapterSeekBar.setVisibility(View.GONE);
            lotAdapter.addItem(pageInfo.lotOrderBeans);
        }

        SensorsEventTracker.getInstance().trackPvUnlock("批量订购", bookId, pageInfo.startChapter, false);
        reportOrderType(pageInfo.lots_tips_type + "");
        try {
            // The total shown is remain plus vouchers; for example, 30 and 12 display as "42".
            int intCount = pageInfo.remain + pageInfo.vouchers;
            totalMoneyView.setText(intCount + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports which kind of lot selection is shown.
     *
     * @param type lot tips type
     */
    public void reportOrderType(String type) {
        // Logs a view event whose "type" holds the lot tips type as a string, such as "2" for the
        // seek bar.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        StatisticsManager.getInstance().logViewEvent("OrderLotChapterView", params, null);
    }

    /**
     * Falls back to a recharge prompt or a plain confirm label when the lot has no action tips.
     * The confirm event is logged on every selection. The new click listener replaces the old one
     * and keeps this lot, so confirm always acts on the latest selection.
     */
    private void setConfirmInfo(LotOrderBean orderBean) {
        String action = orderBean.action;
        boolean isRecharge = TextUtils.equals("3", action);
        String text = orderBean.actionTips;
        if (TextUtils.isEmpty(text)) {
            if (isRecharge) {
                text = "余额不足，请充值";
            } else {
                text = "确定";
            }
        }
        reportConfirmEvent(orderInfo, isRecharge);
        confirmView.setText(text);
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LotOrderView presenter = getLotOrderPresenter();
                if (presenter == null) {
                    return;
                }
                if (isRecharge) {
                    presenter.showOrderDetail(orderBean, "主动进入");
                } else {
                    presenter.updateOrder(orderBean, false);
                }
            }
        });
    }

    /**
     * `bean` and the presenter must be non-null. `pageType` is "1" for a recharge lot and "2" for
     * a plain order, and `dgType` is always "2".
     */
    public final void reportConfirmEvent(PayLotOrderPageBeanInfo bean, boolean isRecharge) {
        Map<String, String> params = new HashMap<>();
        String pageTag = isRecharge ? "1" : "2";
        params.put("pageType", pageTag);
        params.put("dgType", "2");
        params.put("bid", getLotOrderPresenter().getBookId());
        params.put("price", bean.price);
        params.put("unit", bean.unit);
        params.put("remain", bean.remain + "");
        params.put("vouchers", bean.vouchers + "");
        StatisticsManager.getInstance().logEvent("dgorcz", params, null);
    }

    /**
     * Remembers the selected lot and shows its action on the bottom button.
     *
     * @param orderBean selected lot, may be null
     */
    public final void applyOrderBean(LotOrderBean orderBean) {
        // The lot is stored before the null check, so passing null clears the selection and the
        // bottom button then does nothing.
        currentBean = orderBean;
        if (orderBean == null) {
            return;
        }
        boolean isRecharge = TextUtils.equals("3", orderBean.action);
        // The layout is resized again on every non-null selection, which keeps the separate
        // balance rows showing.
        adjustLayoutHeight();
        String text = orderBean.actionTips;
        if (TextUtils.isEmpty(text)) {
            if (isRecharge) {
                text = "余额不足，请充值";
            } else {
                text = "确定";
            }
        }

        // Both branches do the same thing: style 1 and style 2 are hidden and the style-3 button
        // shows the chosen text.
        if (isRecharge) {
            bottomStyle1View.setVisibility(View.GONE);
            bottomStyle2View.setVisibility(View.GONE);
            bottomStyle3View.setVisibility(View.VISIBLE);
            bottomStyle3View.setText(text);
        } else {
            bottomStyle1View.setVisibility(View.GONE);
            bottomStyle2View.setVisibility(View.GONE);
            bottomStyle3View.setVisibility(View.VISIBLE);
            bottomStyle3View.setText(text);
        }
    }
}
