/*
 * Builds the pay-to-unlock panel for a short-drama chapter: a two-column grid of recharge options,
 * a confirm button, a close button, a rules link and an optional watch-an-ad area. The host must
 * be a PlayLetOrderActivity, because the action buttons reach its presenter by casting the view's
 * context. showOrder fills the panel from an order response, keeps that response in orderInfo for
 * the click listeners, sets the state of the ad button and logs show events. Checking a grid item
 * rewrites the confirm label through setConfirmInfo, and a confirm click hands the selected item
 * to the presenter. While an ad cooldown runs, a shared CountDownTimer writes mm:ss onto the ad
 * button each second and re-enables the button when it ends.
 */
package com.tormedex.view.playlet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DensityUtil;
import app.util.DrawableUtils;
import app.util.ListUtils;

import com.tormedex.activity.skits.PlayLetOrderActivity;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.recharge.order.PlayLetChargeAdapter;
import com.torsario.netbean.PaySingleOrderBeanInfo;
import com.torsario.netbean.PlayLetRechargeBean;
import com.melroro.R;

import app.image.AppGlobals;

import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

import java.util.HashMap;

import app.presenter.PlayLetRechargePresenter;

import app.grid.GridSpacingDecoration;

import app.dialog.RechargeRuleDialog;

public class UnlockPlayLetChapterView extends LinearLayout {
    /**
     * Set by showOrder, possibly to null; the close and rule listeners read it and skip their
     * order-based work while it is null.
     */
    public PaySingleOrderBeanInfo orderInfo;
    /**
     * Kept so showOrder and cancelCountDown can stop a running cooldown; null when no timer is
     * held.
     */
    public CountDownTimer countDownTimer;
    public LinearLayout confirmButton;
    public PlayLetChargeAdapter chargeAdapter;
    public RecyclerView rechargeRecyclerView;
    public LinearLayout emptyView;
    public TextView chapterPrice;
    public TextView accountRemainText;

    public ImageView closeButton;
    public TextView moneyText;
    public TextView vipUnitText;
    public TextView ruleText;
    public String chapterId;
    public String bookName;
    /**
     * Stays 0 when the chapter is not in the local catalog; it is passed to the adapter, the ad
     * presenter call and the event logs.
     */
    public int chapterNumber = 0;

    public LinearLayout orderLayout;
    public ConstraintLayout adLayout;
    public TextView adTitleText;
    public TextView adButton;
    public TextView adCountText;

    public UnlockPlayLetChapterView(Context context) {
        this(context, null);
    }

    public UnlockPlayLetChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Called from the constructor; it inflates into this view with attach set to true, so each
     * findViewById below searches the inflated layout and the listeners set here last as long as
     * the view.
     */
    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_order_playlet_chapter, this, true);
        rechargeRecyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        rechargeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two spans with 13dp spacing, matching the span count of the grid manager above.
        rechargeRecyclerView.addItemDecoration(new GridSpacingDecoration(2, 0, DensityUtil.dip2px(context, 13)));
        chargeAdapter = new PlayLetChargeAdapter();
        // Each checked item updates the price label and period suffix on the confirm button.
        chargeAdapter.setOnItemCheckedListener(new PlayLetChargeAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, PlayLetRechargeBean bean) {
                setConfirmInfo(bean);
            }
        });

        rechargeRecyclerView.setAdapter(chargeAdapter);
        chapterPrice = findViewById(R.id.textView_chapterPrice);
        accountRemainText = findViewById(R.id.account_remain);

        confirmButton = findViewById(R.id.textView_orderConfirm);

        closeButton = findViewById(R.id.imageView_close);
        moneyText = findViewById(R.id.tvMoney);
        vipUnitText = findViewById(R.id.vip_unit);

        ruleText = findViewById(R.id.rule);

        orderLayout = findViewById(R.id.orderLayout);
        adLayout = findViewById(R.id.adLayout);
        adCountText = findViewById(R.id.tvAdCount);
        adButton = findViewById(R.id.tvAdBtn);
        adTitleText = findViewById(R.id.tvAdTitle);
        moneyText.getPaint().setFakeBoldText(true);

        // Filling and stroking the glyphs with a 0.7px stroke thickens the title text.
        adTitleText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        adTitleText.getPaint().setStrokeWidth(0.7f);

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless a presenter exists and an item is selected, so recharge runs
                // only with the current selection.
                PlayLetRechargePresenter presenter = getSingleOrderPresenter();
                if (presenter == null) {
                    return;
                }
                PlayLetRechargeBean currentBean = chargeAdapter.getCurrentSelectBean();
                if (currentBean == null) {
                    return;
                }
                presenter.recharge(currentBean);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayLetRechargePresenter presenter = getSingleOrderPresenter();
                // Without a presenter the host activity is finished; with one, the close is
                // tracked only once an order has been shown, then reported to the presenter as a
                // pay error with code 1.
                if (presenter == null) {
                    ((Activity) getContext()).finish();
                } else {
                    if (orderInfo != null) {
                        SensorsEventTracker.getInstance().trackCloseUnlock("短剧订购", presenter.getBookId(), orderInfo.orderPage.chapterId, false);
                    }
                    presenter.onPayError(1, "界面返回键取消", true);
                }
            }
        });
        ruleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo == null) {
                    return;
                }
                // Needs an Activity context; shows the VIP description and validity from the last
                // order passed to showOrder.
                RechargeRuleDialog rechargeRuleDialog = new RechargeRuleDialog((Activity) getContext());
                rechargeRuleDialog.showRecharge(orderInfo.vipDesc, orderInfo.validity);
            }
        });
        adButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayLetRechargePresenter presenter = getSingleOrderPresenter();
                // Like the close button, this finishes the activity when no presenter exists;
                // otherwise the ad is requested with the book name, chapter id and number that
                // showOrder stored.
                if (presenter == null) {
                    ((Activity) getContext()).finish();
                } else {
                    presenter.playAd(bookName, chapterId, chapterNumber);
                }
            }
        });
    }

    private void setConfirmInfo(PlayLetRechargeBean bean) {
        // VIP items show the VIP label with the price and a period suffix chosen by vipType: 1
        // month, 2 three months, 3 year, 4 week, 5 half year; any other vipType leaves the
        // previous suffix in place. Other items clear the suffix and show the recharge-now label
        // with the price.
        if (bean.isVip()) {
            moneyText.setText(getContext().getString(R.string.str_playlet_chapter_recharge_vip) + " $" + bean.payMoney);
            if (bean.vipType == 1) {
                vipUnitText.setText("/月");
            } else if (bean.vipType == 2) {
                vipUnitText.setText("/3個月");
            } else if (bean.vipType == 3) {
                vipUnitText.setText("/年");
            } else if (bean.vipType == 4) {
                vipUnitText.setText("/週");
            } else if (bean.vipType == 5) {
                vipUnitText.setText("/半年");
            }
        } else {
            vipUnitText.setText("");
            moneyText.setText("立即充值" + " $" + bean.payMoney);
        }
    }

    // The timer is created once and reused afterwards
    CountDownTimer getCountDownTimer(Context context, long time) {
        if (countDownTimer == null) {
            // time is in seconds and is turned into milliseconds with one tick per second, so time
            // 30 gives a 30000 ms timer. An existing timer is returned unchanged, so a new time
            // takes effect only after the field has been cleared.
            countDownTimer = new CountDownTimer(1000 * time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setTime(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // At the end the button returns to its active look: white text on a 20dp
                    // rounded orange background, with the free-watch label.
                    adButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                    adButton.setBackground(DrawableUtils.createRoundDrawable(DensityUtil.dip2px(context, 20), getResources().getColor(R.color.color_100_FF4B00)));
                    adButton.setEnabled(true);
                    adButton.setText(getResources().getString(R.string.str_playlet_ad_free_watch));
                }
            };
        }
        return countDownTimer;
    }

    /**
     * Pads to at least two digits: 0 gives "00", 7 gives "07" and 12 gives "12"; values with more
     * digits pass through unchanged.
     */
    public final String formatTimeUnit(long unit) {
        if (unit == 0) {
            return "00";
        }
        String valueStr = String.valueOf(unit);
        if (valueStr.length() == 0) {
            return "00";
        }
        if (valueStr.length() == 1) {
            return "0" + valueStr;
        }
        return unit + "";
    }

    // Shows the remaining time on the ad button as mm:ss
    private void setTime(long time) {
        // For example, time 125000 gives second 125, so minutes are 125000 % 3600000 / 60000 = 2
        // and seconds are 125000 % 60000 / 1000 = 5, shown as "02:05"; time 45000 gives "00:45".
        // The hour modulo makes minutes wrap each hour.
        int second = (int) (time / 1000);
        if (second >= 60) {
            long MinuteCount = time % (60L * 60 * 1000) / (60 * 1000);
            long SecondCount = time % (60 * 1000) / 1000;
            adButton.setText(formatTimeUnit(MinuteCount) + ":" + formatTimeUnit(SecondCount));
        } else {
            adButton.setText(formatTimeUnit(0) + ":" + formatTimeUnit(second));
        }

    }

    /**
     * Stops and drops the timer so the next getCountDownTimer call builds a new one; does nothing
     * when no timer is held.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void showOrder(final PaySingleOrderBeanInfo orderResponse, boolean isOrder) {
        // orderInfo is replaced before the null check, so a null response clears it and leaves the
        // rest of the panel unchanged.
        orderInfo = orderResponse;
        if (orderResponse == null) {
            return;
        }
        Context context = getContext();
        CatelogInfo catelogInfo = BookDbHelper.findCatalog(AppGlobals.getAppContext(), orderResponse.bookId, orderResponse.orderPage.chapterId);
        // Reset on each call so that a chapter missing from the catalog does not keep the number
        // from an earlier order.
        chapterNumber = 0;
        if (catelogInfo != null) {
            chapterNumber = BookDbHelper.getChapterNumber(AppGlobals.getAppContext(), orderResponse.bookId, catelogInfo.id);
        }
        bookName = orderResponse.orderPage.bookName;
        chapterId = orderResponse.orderPage.chapterId;
        // The ad unlock area is shown only when ads are allowed and an ad id is configured
        if (orderResponse.watch_ad_day_count > 0 && !TextUtils.isEmpty(AppPreferences.getInstance().getPlayletAdId())) {
            int adBackColor = 0;
            int adTextColor = 0;
            // For example, watch_ad_day_count 3 with can_watch_ad_count 1 gives 2 and the counter
            // "(1/3)"; can_watch_ad_count 3 gives 0 and the finished state.
            int adlastCount = orderResponse.watch_ad_day_count - orderResponse.can_watch_ad_count;
            if (adlastCount <= 0) {
                adCountText.setVisibility(View.GONE);
                adTextColor = Color.parseColor("#B097BB");
                adBackColor = R.color.color_11_000000;
                String ad_done = context.getString(R.string.str_playlet_chapter_unlock_ad_done);
                adTitleText.setText(ad_done);
                adButton.setText("觀看");
                adButton.setEnabled(false);
            } else {
                // A negative can_watch_ad_count skips this block, so the counter text and enabled
                // state are left as they were. The colour variables then stay 0, and the button
                // colours are left as they were too.
                if (orderResponse.can_watch_ad_count >= 0) {
                    adCountText.setText("(" + orderResponse.can_watch_ad_count + "/" + orderResponse.watch_ad_day_count + ")");
                    // count_down is in seconds; a positive value greys and disables the button and
                    // starts a cooldown.
                    if (orderResponse.count_down > 0) {
                        adButton.setEnabled(false);
                        adTextColor = Color.parseColor("#B097BB");
                        adBackColor = R.color.color_11_000000;
                        // The old timer is dropped first because getCountDownTimer would otherwise
                        // return it with its old duration.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        getCountDownTimer(context, orderResponse.count_down).start();
                    } else {
                        adButton.setEnabled(true);
                        adTextColor = ContextCompat.getColor(context, R.color.white);
                        adBackColor = R.color.color_100_FF4B00;
                    }
                }
            }
            // Colour resource ids are non-zero, so 0 here means no branch chose a look and the
            // button keeps its current colours.
            if (adBackColor != 0) {
                adButton.setTextColor(adTextColor);
                adButton.setBackground(DrawableUtils.createRoundDrawable(DensityUtil.dip2px(context, 20), getResources().getColor(adBackColor)));
            }
            // Logged each time the ad area is shown, with the same book and chapter fields as the
            // tracker call after it.
            HashMap<String, String> map = new HashMap<>();
            map.put("chapter_number", chapterNumber + "");
            map.put("chapter_id", chapterId);
            map.put("itemId", orderResponse.bookId);
            map.put("itemName", bookName);
            StatisticsManager.getInstance().logEvent("PlayletitemShow", map, null);
            SensorsEventTracker.getInstance().trackPlayletAdShow(orderResponse.bookId, chapterId, chapterNumber);
        } else {
            adLayout.setVisibility(GONE);
            // Without the ad area, the top margin of the order section is set to 0.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) orderLayout.getLayoutParams();
            params.topMargin = 0;
        }
        // The adapter receives the book and chapter details before any items are added.
        chargeAdapter.bindBook(orderResponse.bookId, orderResponse.orderPage.bookName, orderResponse.orderPage.chapterId, chapterNumber);
        PaySingleOrderBeanInfo.OrderPageBean pageData = orderResponse.orderPage;
        // The balance shown is the page's remaining amount plus its vouchers.
        accountRemainText.setText((pageData.remain + pageData.vouchers) + "");
        String needCoin = String.format(context.getString(R.string.str_playlet_chapter_need_coins), pageData.price);
        chapterPrice.setText(needCoin);
        // A missing or empty recharge list shows the empty view in place of the grid and greys the
        // confirm label and background.
        if (ListUtils.isEmpty(orderResponse.rechargeList)) {
            emptyView.setVisibility(VISIBLE);
            rechargeRecyclerView.setVisibility(GONE);
            moneyText.setText("立即充值");
            confirmButton.setBackgroundResource(R.drawable.shape_skits_order_chapter_grey);
            moneyText.setTextColor(ContextCompat.getColor(context, R.color.color_50_757575));
        } else {
            chargeAdapter.addItem(orderResponse.rechargeList);
            emptyView.setVisibility(GONE);
            rechargeRecyclerView.setVisibility(VISIBLE);
        }
        // A page action of "4" reports pageType "1"; any other action reports "2".
        reportOrderShow(orderResponse, TextUtils.equals("4", pageData.action));
        SensorsEventTracker.getInstance().trackPvUnlock("短剧订购", orderResponse.bookId, orderResponse.orderPage.chapterId, false);
    }

    /**
     * Replaces the balance text that showOrder set, using the given string as it is.
     */
    public void setAccountRemain(String remain) {
        accountRemainText.setText(remain);
    }

    /**
     * Throws ClassCastException when the context is not a PlayLetOrderActivity; the result may be
     * null, which each caller here checks.
     */
    public PlayLetRechargePresenter getSingleOrderPresenter() {
        return ((PlayLetOrderActivity) getContext()).getPresenter();
    }

    /**
     * Uses the argument, not the orderInfo field, to build the dgorcz event from the order page's
     * price, unit, balance and vouchers; dgType is always "1".
     */
    public final void reportOrderShow(PaySingleOrderBeanInfo orderInfo, boolean isNeedOrder) {
        HashMap<String, String> mHashMap = new HashMap<>();

        mHashMap.put("pageType", isNeedOrder ? "1" : "2");
        mHashMap.put("dgType", "1");
        mHashMap.put("bid", orderInfo.bookId);
        mHashMap.put("cid", orderInfo.orderPage.chapterId);
        mHashMap.put("price", orderInfo.orderPage.price);
        mHashMap.put("unit", orderInfo.orderPage.unit);
        mHashMap.put("remain", orderInfo.orderPage.remain + "");
        mHashMap.put("vouchers", orderInfo.orderPage.vouchers + "");

        StatisticsManager.getInstance().logEvent("dgorcz", mHashMap, null);
    }
}
