/*
 * Whole-book purchase panel that shows the cover, name, price, balance and vouchers, a confirm
 * button and an optional free-VIP row. It is filled by one of two bind methods: bindSingleOrder
 * for the single-order page and bindLotOrder for the lot-order page. Each click handler gets its
 * presenter by casting the view's context to the matching activity, so a panel must be bound and
 * clicked only inside that activity. Layout and style tweaks are applied once in initView; the
 * bind methods only set text, visibility and listeners, so they can be called again.
 */
package com.tormedex.view.recharge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.GlideImageLoader;
import app.util.AdStyleUtils;
import app.util.StyledTextBuilder;

import com.tormedex.recharge.order.LotOrderPageActivity;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.melroro.R;

import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.presenter.SingleOrderPresenter;
import app.presenter.LotOrderView;

public class OrderAllChapterView extends LinearLayout {

    /**
     * Shows the VIP discount price when there is one, otherwise the plain price.
     */
    public TextView discountPriceView;
    public TextView priceUnitView;
    public TextView bookNameView;
    /**
     * Visible, struck through, only when a VIP discount replaces the price.
     */
    public TextView originalPriceView;
    public TextView remainView;
    public TextView remainKeyView;
    public TextView vouchersView;
    /**
     * Its text and click action come from the order's action code; see the bind methods.
     */
    public TextView confirmButton;
    public ImageView closeButton;
    public ImageView bookCoverView;
    /**
     * Shown instead of lineView when the order has super-VIP tips.
     */
    public LinearLayout freeVipLayout;
    public TextView freeVipView;
    public View lineView;

    public OrderAllChapterView(Context context) {
        this(context, null);
    }

    public OrderAllChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Updates only the two balance labels without rebinding; callers pass value and unit already
     * joined.
     */
    public void setRemainAndVouchers(String remainValue, String vouchersValue) {
        remainView.setText(remainValue);
        vouchersView.setText(vouchersValue);
    }

    public void bindSingleOrder(PaySingleOrderBeanInfo orderInfo) {
        // The close handler is installed even when orderInfo is null, so the panel can always be
        // dismissed; with no presenter, the host activity is finished instead.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleOrderPresenter presenter = getSingleOrderPresenter();
                if (presenter == null) {
                    ((Activity) getContext()).finish();
                    return;
                }
                SensorsEventTracker.getInstance().trackCloseUnlock("整本订购", presenter.getBookId(), "", false);
                presenter.cancelOrder(1, "界面返回键取消", true);
            }
        });
        // Without order page data, the rest of the panel, the confirm and free-VIP listeners and
        // the page-view event are all left untouched.
        if (orderInfo != null && orderInfo.orderPage != null) {
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), bookCoverView, orderInfo.coverWap, R.drawable.aa_default_icon);
            PaySingleOrderBeanInfo.OrderPageBean localOrderInfo = orderInfo.orderPage;

            bookNameView.setText(localOrderInfo.bookName);
            // With no VIP discount, the plain price and unit show and the original price is
            // hidden; with one, the discount shows and the original appears struck through, e.g.
            // price "100" and unit "coins" give a struck "100coins".
            if (TextUtils.isEmpty(localOrderInfo.vipDiscount)) {
                discountPriceView.setText(localOrderInfo.price);
                priceUnitView.setText(localOrderInfo.priceUnit);
                originalPriceView.setVisibility(View.GONE);
            } else {
                discountPriceView.setText(localOrderInfo.vipDiscount);
                priceUnitView.setText(localOrderInfo.priceUnit);
                originalPriceView.setVisibility(View.VISIBLE);
                StyledTextBuilder stb = new StyledTextBuilder();
                stb.appendStrikethrough(localOrderInfo.price + localOrderInfo.priceUnit);
                originalPriceView.setText(stb);
            }

            // Either the divider or the free-VIP row is visible, never both.
            if (TextUtils.isEmpty(localOrderInfo.superVipTips)) {
                lineView.setVisibility(View.VISIBLE);
                freeVipLayout.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.GONE);
                freeVipLayout.setVisibility(View.VISIBLE);
                freeVipView.setText(localOrderInfo.superVipTips);
            }

            // Value and unit are joined with no separator, e.g. remain 50 and rUnit "coins" give
            // "50coins".
            String remainText = localOrderInfo.remain + localOrderInfo.rUnit;
            String vouchersText = localOrderInfo.vouchers + localOrderInfo.vUnit;
            remainView.setText(remainText);
            vouchersView.setText(vouchersText);
            // In the single-order path action code "4" marks a recharge; the lot-order path uses
            // "3".
            boolean isRecharge = TextUtils.equals("4", localOrderInfo.action);
            String actionText = localOrderInfo.actionTips;
            // Tips from the order take priority; only when they are empty is a default text chosen
            // from the recharge flag.
            if (TextUtils.isEmpty(actionText)) {
                if (isRecharge) {
                    actionText = "余额不足，请充值";
                } else {
                    actionText = "确定";
                }

            }
            confirmButton.setText(actionText);
            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingleOrderPresenter presenter = getSingleOrderPresenter();
                    if (presenter == null) {
                        return;
                    }
                    // isRecharge is captured at bind time, so the button's action does not change
                    // until the panel is bound again.
                    if (isRecharge) {
                        presenter.toRecharge(orderInfo, "主动进入", false);
                    } else {
                        presenter.confirmOrder(orderInfo, false);
                    }
                    // The tracked button text is read at click time, after the presenter call.
                    SensorsEventTracker.getInstance().trackClickUnlock("整本订购",
                            orderInfo.bookId, "", confirmButton.getText().toString(),
                            "整本购买", false);
                }
            });

            freeVipLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingleOrderPresenter presenter = getSingleOrderPresenter();
                    if (presenter == null) {
                        return;
                    }
                    // Passes code 1 and the order's own book id.
                    presenter.openFreeVip(1, orderInfo.bookId);
                }
            });
            // One page-view event per bind with order page data; binding twice logs twice.
            SensorsEventTracker.getInstance().trackPvUnlock("整本订购", orderInfo.bookId, orderInfo.orderPage.chapterId, false);
        }

    }

    /**
     * Reports whether the panel opened for recharge (pageType 1) or purchase (pageType 2), with
     * dgType 2; the book id comes from the lot-order presenter, which therefore has to be non-null
     * when this runs.
     */
    public final void reportLotOrderShow(PayLotOrderPageBeanInfo lotOrderInfo, boolean isRecharge) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageType", isRecharge ? "1" : "2");//1 充值  //2 订购
        map.put("dgType", "2");//2 整本

        LotOrderView presenter = getLotOrderPresenter();
        map.put("bid", presenter.getBookId());
        map.put("price", lotOrderInfo.price);
        map.put("unit", lotOrderInfo.unit);
        // Concatenating with "" turns remain and vouchers into text whatever their field type.
        map.put("remain", "" + lotOrderInfo.remain);
        map.put("vouchers", "" + lotOrderInfo.vouchers);
        StatisticsManager.getInstance().logEvent("dgorcz", map, null);
    }

    public LotOrderView getLotOrderPresenter() {
        // The cast throws ClassCastException if the context is any other activity or not an
        // activity.
        LotOrderPageActivity activity = (LotOrderPageActivity) getContext();
        return activity.getPresenter();
    }

    public SingleOrderPresenter getSingleOrderPresenter() {
        SingleOrderActivity activity = (SingleOrderActivity) getContext();
        return activity.getPresenter();
    }

    public final void initView(Context context) {
        // Vertical stack with 20dp side padding and no top or bottom padding.
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape_order_chapter_bg);
        int padding = DensityUtil.dip2px(context, 20);
        setPadding(padding, 0, padding, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this, so the ids below are looked up among the inflated children.
        inflater.inflate(R.layout.view_order_all_chapter, this, true);
        bookNameView = findViewById(R.id.textView_bookName);

        originalPriceView = findViewById(R.id.textView_bookPrice);

        discountPriceView = findViewById(R.id.textView_bookDiscountPrice);
        priceUnitView = findViewById(R.id.textView_priceUnit);

        remainView = findViewById(R.id.textView_remain);
        remainKeyView = findViewById(R.id.textView_remain_key);
        vouchersView = findViewById(R.id.textView_vouchers);
        confirmButton = findViewById(R.id.textView_orderConfirm);
        closeButton = findViewById(R.id.imageView_close);
        bookCoverView = findViewById(R.id.imageView_book);
        freeVipLayout = findViewById(R.id.layout_freeVip);
        freeVipView = findViewById(R.id.textView_freeVip);
        lineView = findViewById(R.id.view_line);
        // Style 2 stretches the confirm button to full width at 36dp height with its own
        // background; style 3 recolors the price and unit and swaps the button background;
        // otherwise the layout defaults stay. The cast requires the confirm button's parent in the
        // layout to be a LinearLayout.
        if (AdStyleUtils.isStyle2()) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) confirmButton.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dip2px(getContext(), 36);
            confirmButton.setLayoutParams(layoutParams);
            confirmButton.setBackgroundResource(R.drawable.selector_now_chongzhi_unvip_style2);
        } else if (AdStyleUtils.isStyle3()) {
            discountPriceView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
            priceUnitView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
            confirmButton.setBackgroundResource(R.drawable.selector_btn_style3);
        }
    }

    public void bindLotOrder(final PayLotOrderPageBeanInfo orderInfo, final String bookId) {
        // Close works even when orderInfo is null; with a presenter, it calls showError with code
        // 2 instead of cancelling an order.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LotOrderView presenter = getLotOrderPresenter();
                if (presenter == null) {
                    ((Activity) getContext()).finish();
                    return;
                }
                SensorsEventTracker.getInstance().trackCloseUnlock("整本订购", presenter.getBookId(), "", false);
                presenter.showError(2, "订购SYSTEM_BACK");
            }
        });
        // A null order leaves the rest of the panel, the confirm listener and the page-view event
        // untouched.
        if (orderInfo == null) {
            return;
        }
        // Price, VIP and balance rows follow the same rules as bindSingleOrder, but they read from
        // the lot order itself rather than from a nested order page.
        GlideImageLoader.getInstance().loadImageUrlSized(getContext(), bookCoverView, orderInfo.coverWap, R.drawable.aa_default_icon);
        PayLotOrderPageBeanInfo localOrderInfo = orderInfo;
        bookNameView.setText(localOrderInfo.bookName);
        if (TextUtils.isEmpty(localOrderInfo.vipDiscount)) {
            discountPriceView.setText(localOrderInfo.price);
            priceUnitView.setText(localOrderInfo.priceUnit);
            originalPriceView.setVisibility(View.GONE);
        } else {
            discountPriceView.setText(localOrderInfo.vipDiscount);
            priceUnitView.setText(localOrderInfo.priceUnit);
            originalPriceView.setVisibility(View.VISIBLE);
            StyledTextBuilder stb = new StyledTextBuilder();
            stb.appendStrikethrough(localOrderInfo.price + localOrderInfo.priceUnit);
            originalPriceView.setText(stb);
        }

        if (TextUtils.isEmpty(localOrderInfo.superVipTips)) {
            lineView.setVisibility(View.VISIBLE);
            freeVipLayout.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.GONE);
            freeVipLayout.setVisibility(View.VISIBLE);
            freeVipView.setText(localOrderInfo.superVipTips);
        }

        String remainText = localOrderInfo.remain + localOrderInfo.rUnit;
        String vouchersText = localOrderInfo.vouchers + localOrderInfo.vUnit;
        remainView.setText(remainText);
        vouchersView.setText(vouchersText);
        // Only the first lot order drives the button; with a null or empty list, the confirm text
        // and listener stay as they were and no show event is reported.
        ArrayList<PayLotOrderPageBeanInfo.LotOrderBean> localDiscountLotOrders = orderInfo.lotOrderBeans;
        if (localDiscountLotOrders != null && localDiscountLotOrders.size() > 0) {
            final PayLotOrderPageBeanInfo.LotOrderBean lotOrderBean = localDiscountLotOrders.get(0);
            // Here action code "3" means recharge.
            boolean isRecharge = TextUtils.equals("3", lotOrderBean.action);
            String actionText = lotOrderBean.actionTips;
            if (TextUtils.isEmpty(actionText)) {
                if (isRecharge) {
                    actionText = "余额不足，请充值";
                } else {
                    actionText = "确定";
                }
            }
            // Reported before the button is updated, once per bind that has a non-empty lot list.
            reportLotOrderShow(orderInfo, isRecharge);
            confirmButton.setText(actionText);
            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LotOrderView presenter = getLotOrderPresenter();
                    if (presenter == null) {
                        return;
                    }
                    if (isRecharge) {
                        // For a recharge this opens the order detail with a reason string;
                        // otherwise it submits the first lot order.
                        presenter.showOrderDetail(lotOrderBean, "主动进入");
                    } else {
                        presenter.updateOrder(lotOrderBean, false);
                    }
                    SensorsEventTracker.getInstance().trackClickUnlock("整本订购", presenter.getBookId(), "", confirmButton.getText().toString(),
                            "整本订购", false);
                }
            });
        }

        freeVipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LotOrderView presenter = getLotOrderPresenter();
                if (presenter == null) {
                    return;
                }
                // The free-VIP row here calls showToast with code 1 and the bookId argument, not
                // an id taken from the order.
                presenter.showToast(1, bookId);
            }
        });
        // The page view uses the bookId argument and is logged for every non-null order, even when
        // there are no lot orders.
        SensorsEventTracker.getInstance().trackPvUnlock("整本订购", bookId, "", false);
    }


}
