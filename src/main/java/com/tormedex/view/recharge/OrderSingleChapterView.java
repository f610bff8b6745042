/*
 * Renders the single-chapter purchase panel. bindOrder fills the chapter name, price, balance,
 * vouchers and confirm button from a PaySingleOrderBeanInfo. When the order page carries an
 * openObj, bindOrder hands it to setDiscountObj, which picks among the free-VIP, locked-unlock and
 * running-unlock rows. The running-unlock row is driven by countdownHandler: it decrements
 * orderActive.time once per second on the main looper and redraws the label through
 * updateFreeReadTime and formatTime. Clicks on the close icon, the confirm button and the discount
 * rows go to the SingleOrderPresenter of the hosting SingleOrderActivity, along with tracking
 * events.
 */
package com.tormedex.view.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.DensityUtil;
import app.util.StyledTextBuilder;

import com.tormedex.recharge.order.SingleOrderActivity;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.melroro.R;

import app.tracking.EventReporter;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

import java.util.HashMap;

import app.presenter.SingleOrderPresenter;

import app.toast.ToastUtil;

public class OrderSingleChapterView extends LinearLayout implements View.OnClickListener {
    
    public LinearLayout singleDiscountLayout;
    public LinearLayout doubleDiscountLayout;
    public LinearLayout sourceLayout;
    public LinearLayout unlockDisableLayout;
    public LinearLayout unlockEnableLayout;
    public LinearLayout freeVipLayout;
    public ImageView freeVipImage;
    public ImageView closeButton;
    public TextView chapterNameView;
    public TextView chapterPriceView;
    public TextView sourceView;
    public TextView priceUnitView;
    public TextView remainView;
    public TextView vouchersView;
    public TextView orderConfirmView;
    public TextView unlockTimeView;
    public ReaderVipCellView vipCellView;
    public TextView unlockDesView;
    public TextView discount02View;
    
    /**
     * Set by each bindOrder; when true, the bind and the unlock-row clicks also send EventReporter
     * reports.
     */
    public boolean needReport;
    
    public CheckBox autoOrderBox;
    /**
     * The last bound order, null before the first bind; a null value here is what lets bindOrder
     * seed the auto-order box from the presenter.
     */
    public PaySingleOrderBeanInfo orderInfo;
    public TextView moneyKeyView;
    public TextView freeVipView;
    /**
     * Assigned only by setDiscountObj and left as is by later binds that have no openObj; the
     * unlock and free-VIP clicks do nothing while it is null, and the countdown changes its time
     * field in place.
     */
    public PaySingleOrderBeanInfo.OrderActiveBean orderActive;
    
    /**
     * One message code for the countdown, so removeMessages drops a pending tick without touching
     * other messages; the 1000 ms delay below gives one decrement per second.
     */
    public final int messageWhat = 1;
    public final int messageDelay = 1000;
    
    // Counts the free-read time down by one second per message
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        
        // The chain ends by itself once time reaches 0 or no active object is set; otherwise it
        // decrements, redraws and posts the next tick. Example: time 2 shows 00:00:01, then
        // 00:00:00, and the third tick returns without posting.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (orderActive == null || orderActive.time <= 0) {
                return;
            }
            orderActive.time--;
            updateFreeReadTime();
            countdownHandler.sendEmptyMessageDelayed(messageWhat, messageDelay);
        }
    };
    
    public OrderSingleChapterView(Context context) {
        this(context, null);
    }
    
    public OrderSingleChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initView(context);
        
    }
    
    /**
     * Types 2 and 3 show the free-VIP row with freeReadTips, type 3 with the ic_svip icon and type
     * 2 with ic_vip_logo. Type 1 shows the locked row for unlockStatus 0, 1 or 2, and the
     * running-unlock row with a live countdown for any other status. Other types leave visibility
     * unchanged but still store orderActive.
     */
    private void setDiscountObj(PaySingleOrderBeanInfo.OrderActiveBean orderActiveBean) {
        this.orderActive = orderActiveBean;
        if (orderActiveBean.type == 3 || orderActiveBean.type == 2) {
            unlockEnableLayout.setVisibility(GONE);
            unlockDisableLayout.setVisibility(GONE);
            freeVipLayout.setVisibility(VISIBLE);
            freeVipView.setText(orderActiveBean.freeReadTips);
            if (orderActiveBean.type == 3) {
                freeVipImage.setImageResource(R.drawable.ic_svip);
            } else {
                freeVipImage.setImageResource(R.drawable.ic_vip_logo);
            }
        } else if (orderActiveBean.type == 1) {
            if (orderActiveBean.unlockStatus == 0 || orderActiveBean.unlockStatus == 1 || orderActiveBean.unlockStatus == 2) {
                unlockDesView.setText(orderActiveBean.freeReadTips);
                unlockEnableLayout.setVisibility(GONE);
                unlockDisableLayout.setVisibility(VISIBLE);
                freeVipLayout.setVisibility(GONE);
            } else {
                unlockEnableLayout.setVisibility(VISIBLE);
                unlockDisableLayout.setVisibility(GONE);
                freeVipLayout.setVisibility(GONE);
                updateFreeReadTime();
                // Dropping the pending tick before posting keeps a single chain alive; without it
                // a second bind would start another chain and time would fall by two each second.
                countdownHandler.removeMessages(messageWhat);
                countdownHandler.sendEmptyMessageDelayed(messageWhat, messageDelay);
            }
        }
    }
    
    /**
     * Removes only the pending tick; time keeps its current value, and ticking resumes only when
     * setDiscountObj posts again.
     */
    public void cancelCountdown() {
        countdownHandler.removeMessages(messageWhat);
    }
    
    // Formats seconds as HH:mm:ss
    public final String formatTime(long startTime) {
        long time = startTime;
        // Example 3725: hour 1, min (3725 − 3600) / 60 = 2, sec 5, giving "01:02:05"; hours are
        // not capped, so 360000 gives "100:00:00".
        int hour = (int) (time / 3600);
        int min = (int) ((time - hour * 3600L) / 60);
        int sec = (int) (time - hour * 3600L - min * 60L);
        String str = "";
        if (hour < 10) {
            str += "0" + hour;
        } else {
            str += hour;
        }
        str += ":";
        if (min < 10) {
            str += "0" + min;
        } else {
            str += min;
        }
        str += ":";
        if (sec < 10) {
            str += "0" + sec;
        } else {
            str += sec;
        }
        return str;
    }
    
    /**
     * Overwrites the two labels that bindOrder fills, so a caller can refresh the balance text
     * without rebinding the order.
     */
    public void setRemainAndVouchers(String remain, String vouchers){
        remainView.setText(remain);
        vouchersView.setText(vouchers);
    }
    
    /**
     * Inflates the layout into this view, caches its children and registers this view as click
     * handler for the discount, lot-order, unlock, free-VIP and VIP-cell views. Style 3 recolours
     * the price and confirm button, and the VIP cell is hidden unless style 1 is active.
     */
    public final void initView(Context context) {
        setOrientation(VERTICAL);
        this.setBackgroundResource(R.drawable.shape_order_chapter_bg);
        // 20 dp converted to pixels for the current density, applied as horizontal padding only.
        int padding = DensityUtil.dip2px(context, 20);
        setPadding(padding, 0, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.view_order_single_chapter, this, true);
        
        chapterNameView = findViewById(R.id.textView_chapterName);
        
        chapterPriceView = findViewById(R.id.textView_chapterPrice);
        priceUnitView = findViewById(R.id.textView_priceUnit);
        
        remainView = findViewById(R.id.textView_remain);
        moneyKeyView = findViewById(R.id.tv_money_key);
        vouchersView = findViewById(R.id.textView_vouchers);
        orderConfirmView = findViewById(R.id.textView_orderConfirm);
        
        sourceView = findViewById(R.id.textview_source);
        closeButton = findViewById(R.id.imageView_close);
        vipCellView = findViewById(R.id.layout_vip_cell);
        
        autoOrderBox = findViewById(R.id.checkBox_autoOrder);
        singleDiscountLayout = findViewById(R.id.layout_singleDiscount);
        singleDiscountLayout.setOnClickListener(this);
        doubleDiscountLayout = findViewById(R.id.layout_doubleDiscount);
        
        findViewById(R.id.layout_orderLot).setOnClickListener(this);
        unlockEnableLayout = findViewById(R.id.layout_unlockEnable);
        unlockDisableLayout = findViewById(R.id.layout_unlockDisable);
        freeVipLayout = findViewById(R.id.layout_freeVip);
        sourceLayout = findViewById(R.id.linearlayout_source);
        
        freeVipImage = findViewById(R.id.imageView_freeVip);
        unlockTimeView = findViewById(R.id.textView_unlockTime);
        discount02View = findViewById(R.id.textView_discount02);
        unlockDesView = findViewById(R.id.textView_unlockDes);
        
        unlockDisableLayout.setOnClickListener(this);
        unlockEnableLayout.setOnClickListener(this);
        freeVipLayout.setOnClickListener(this);
        
        freeVipView = findViewById(R.id.textView_freeVip);
        if (AdStyleUtils.isStyle3()) {
            chapterPriceView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
            priceUnitView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
            orderConfirmView.setBackgroundResource(R.drawable.selector_btn_style3);
        }
        
        // Null-checked because findViewById returns null when the inflated layout has no view with
        // that id.
        if (vipCellView != null) {
            vipCellView.setOnClickListener(this);
        }
        
        if (!AdStyleUtils.isStyle1()) {
            if (vipCellView != null) {
                vipCellView.setVisibility(GONE);
            }
        }
    }
    
    /**
     * Writes the fixed prefix plus formatTime(orderActive.time) into unlockTimeView; does nothing
     * while orderActive is null.
     */
    public final void updateFreeReadTime() {
        if (orderActive != null) {
            String timeStr = formatTime(orderActive.time);
            unlockTimeView.setText("免费看：" + timeStr);
        }
    }
    
    /**
     * The view must sit in a SingleOrderActivity context, or the cast throws ClassCastException;
     * the presenter returned may be null, and each caller here checks for that.
     */
    public SingleOrderPresenter getSingleOrderPresenter() {
        return ((SingleOrderActivity) getContext()).getPresenter();
    }
    
    /**
     * The close listener is installed before the null check, so closing works even for a null
     * order. If the presenter is missing, closing finishes the activity directly. A null order
     * clears orderInfo and skips the rest.
     */
    public void bindOrder(final PaySingleOrderBeanInfo paySingleOrderBeanInfo, boolean mNeedReport) {
        this.needReport = mNeedReport;
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleOrderPresenter presenter = getSingleOrderPresenter();
                if (presenter == null) {
                    ((Activity) getContext()).finish();
                    return;
                }
                if (paySingleOrderBeanInfo != null) {
                    SensorsEventTracker.getInstance().trackCloseUnlock("单章订购", presenter.getBookId(), paySingleOrderBeanInfo.orderPage.chapterId, autoOrderBox.isChecked());
                }
                presenter.cancelOrder(1, "界面返回键取消", true);
            }
        });
        // The box starts as the chapter check asked (its auto_pay); a rebind keeps what was ticked.
        SingleOrderPresenter orderPresenter = getSingleOrderPresenter();
        if (this.orderInfo == null && orderPresenter != null) {
            autoOrderBox.setChecked(orderPresenter.isAutoPay());
        }
        this.orderInfo = paySingleOrderBeanInfo;
        if (paySingleOrderBeanInfo == null) {
            return;
        }
        
        PaySingleOrderBeanInfo.OrderPageBean orderPage = paySingleOrderBeanInfo.orderPage;
        chapterNameView.setText(orderPage.chapterName);
        // With a VIP discount, the discounted value is the main price and the original price plus
        // unit appears struck through; without one, the source row becomes INVISIBLE, which keeps
        // its space in the layout.
        if (!TextUtils.isEmpty(orderPage.vipDiscount)) {
            chapterPriceView.setText(orderPage.vipDiscount);
            priceUnitView.setText(orderPage.priceUnit);
            StyledTextBuilder styledTextBuilder = new StyledTextBuilder();
            styledTextBuilder.appendStrikethrough(orderPage.price + orderPage.priceUnit);
            sourceView.setText(styledTextBuilder);
            sourceLayout.setVisibility(VISIBLE);
        } else {
            chapterPriceView.setText(orderPage.price);
            priceUnitView.setText(orderPage.priceUnit);
            sourceLayout.setVisibility(INVISIBLE);
        }

        String remain = orderPage.remain + orderPage.rUnit;
        String vouchers = orderPage.vouchers + orderPage.vUnit;
        remainView.setText(remain);

        vouchersView.setText(vouchers);
        // Action "4" sends the confirm button to recharge instead of confirming the order; the
        // same flag picks the fallback button label and the pageType that reportPageExpose sends.
        final boolean equals = TextUtils.equals("4", orderPage.action);
        String orderConfirmViewText = orderPage.actionTips;
        if (TextUtils.isEmpty(orderConfirmViewText)) {
            if (equals) {
                orderConfirmViewText = "余额不足，请充值";
            } else {
                orderConfirmViewText = "确定";
            }
        }
        reportPageExpose(paySingleOrderBeanInfo, equals);
        orderConfirmView.setText(orderConfirmViewText);
        
        orderConfirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleOrderPresenter presenter = getSingleOrderPresenter();
                if (presenter == null) {
                    return;
                }
                if (equals) {
                    presenter.toRecharge(paySingleOrderBeanInfo, "主动进入", autoOrderBox.isChecked());
                } else {
                    presenter.confirmOrder(paySingleOrderBeanInfo, autoOrderBox.isChecked());
                }
                // Tracked after the presenter call, using the button's text and the box state at
                // that moment.
                SensorsEventTracker.getInstance().trackClickUnlock("单章订购", presenter.getBookId(), paySingleOrderBeanInfo.orderPage.chapterId, orderConfirmView.getText().toString(), "解锁按钮", autoOrderBox.isChecked());
            }
        });
        
        // An openObj switches to the double-discount layout and applies the active offer;
        // otherwise only the single discount row shows.
        if (paySingleOrderBeanInfo.orderPage.openObj != null) {
            singleDiscountLayout.setVisibility(GONE);
            doubleDiscountLayout.setVisibility(VISIBLE);
            setDiscountObj(paySingleOrderBeanInfo.orderPage.openObj);
        } else {
            singleDiscountLayout.setVisibility(VISIBLE);
            doubleDiscountLayout.setVisibility(GONE);
        }
        discount02View.setText(orderPage.lotsDiscountTips);
        SensorsEventTracker.getInstance().trackPvUnlock("单章订购", paySingleOrderBeanInfo.bookId
                , paySingleOrderBeanInfo.orderPage.chapterId, autoOrderBox.isChecked());
        if (mNeedReport){
            EventReporter.reportDzdgShow(paySingleOrderBeanInfo);
        }
    }
    
    /**
     * The lot-order and single-discount rows open the lot order. The unlock rows act on
     * orderActive.unlockStatus: 0 or 3 opens the unlock task, 1 confirms the order, 2 shows
     * unlockTips and other values do nothing, and a report follows when needReport is set. The
     * free-VIP row opens VIP with 1 for type 3 and 0 otherwise.
     */
    @Override
    public void onClick(View v) {
        SingleOrderPresenter presenter = getSingleOrderPresenter();
        int id = v.getId();
        if (id == R.id.layout_singleDiscount || id == R.id.layout_orderLot) {
            if (presenter == null) {
                return;
            }
            presenter.showLotOrder();
        } else if (id == R.id.layout_unlockDisable || id == R.id.layout_unlockEnable) {
            if (orderActive == null || presenter == null) {
                return;
            }
            if (orderActive.unlockStatus == 0 || orderActive.unlockStatus == 3) {
                presenter.showUnlockTask();
            } else if (orderActive.unlockStatus == 1) {
                presenter.confirmOrder(orderInfo, autoOrderBox.isChecked());
            } else if (orderActive.unlockStatus == 2) {
                ToastUtil.showToast(orderActive.unlockTips);
            }
            if (needReport) {
                EventReporter.reportUnlockStatus(orderInfo);
            }
        } else if (id == R.id.layout_freeVip) {
            if (orderActive == null || presenter == null) {
                return;
            }
            presenter.openVip(orderActive.type == 3 ? 1 : 0, orderInfo.bookId);
            EventReporter.reportVipOrder(orderInfo);
        } else if (id == R.id.layout_vip_cell) {
            if (presenter != null) {
                presenter.openVip(0, presenter.getBookId());
                vipCellView.onCellClick();
            }
        }
    }

    /**
     * Builds the "dgorcz" event map with pageType "1" for the recharge case and "2" otherwise, and
     * dgType fixed at "1"; remain and vouchers are turned into strings by concatenation.
     */
    public final void reportPageExpose(PaySingleOrderBeanInfo info, boolean equals){
        HashMap<String, String> params = new HashMap<>();
        params.put("pageType", equals?"1":"2");
        params.put("dgType", "1");
        params.put("bid", info.bookId);
        params.put("cid", info.orderPage.chapterId);
        params.put("price", info.orderPage.price);
        params.put("unit", info.orderPage.unit);
        params.put("remain", "" + info.orderPage.remain);
        params.put("vouchers", "" + info.orderPage.vouchers);
        StatisticsManager.getInstance().logEvent("dgorcz", params,null);
    }
    
}
