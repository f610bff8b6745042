/*
 * Drives a chapter-count slider for a batch purchase: each slider position is turned into a priced
 * lot and pushed to registered listeners. bindPageInfo sets the range and the starting position.
 * Dragging snaps to multiples of defaultSliderStart through snapProgress, and buildLotOrder prices
 * the chosen count from pageInfo and its tier list. The built-in listener from initView redraws
 * the discount, chapter and price texts. pageInfo must be bound before any progress change,
 * because buildLotOrder reads it without a null check.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.StyledTextBuilder;

import com.torsario.netbean.PayLotOrderPageBeanInfo;
import com.melroro.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 动态分档自定义 view
 */
public class OrderLotChapterSeekBarView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public SeekBar seekBar;

    public TextView discountRateView;

    public TextView chapterNumView;

    public TextView sourcePriceView;

    public TextView priceView;

    public LinearLayout topLayout;

    public TextView scrollHintView;

    public FrameLayout seekBarLayout;

    public TextView vipAlertView;

    // 滑块吸附的步长，同时也是默认进度
    public int defaultSliderStart = 10;

    public PayLotOrderPageBeanInfo pageInfo;

    /**
     * The lot last built by onProgressChanged, onStopTrackingTouch or bindPageInfo, kept for
     * callers that read the current selection.
     */
    public PayLotOrderPageBeanInfo.LotOrderBean currentLot;

    /**
     * Listeners are called in insertion order, so the text-updating listener registered in
     * initView runs first.
     */
    public ArrayList<LotSelectListener> listeners = new ArrayList<>();

    public OrderLotChapterSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderLotChapterSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_order_lot_chapter_seekbar, this);
        seekBar = findViewById(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        if (AdStyleUtils.isStyle2()) {
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_seekbar2));
        }
        discountRateView = findViewById(R.id.tv_discount_rate);
        chapterNumView = findViewById(R.id.tv_chapter_num);
        sourcePriceView = findViewById(R.id.tv_source_price);
        priceView = findViewById(R.id.tv_price);
        topLayout = findViewById(R.id.topLayout);
        scrollHintView = findViewById(R.id.scroll_hint);
        seekBarLayout = findViewById(R.id.seekBarLayout);
        vipAlertView = findViewById(R.id.tv_vip_alert);


        // With an empty discount string, only the centered chapter count and plain total are
        // shown. Otherwise the layout is left-aligned, with the discount label, a struck-through
        // original total and the discounted price.
        addListener(new LotSelectListener() {
            @Override
            public void onLotSelected(PayLotOrderPageBeanInfo.LotOrderBean lot, boolean fromDoubleClick) {
                String discountStr = formatDiscount(lot);
                String text = discountStr + "折";
                if (TextUtils.isEmpty(discountStr)) {
                    discountRateView.setVisibility(GONE);
                    chapterNumView.setText("后" + lot.afterNum + "章");
                    chapterNumView.setGravity(Gravity.CENTER);
                    priceView.setText(lot.totalPrice + getResources().getString(R.string.person_top_remain));
                    priceView.setGravity(Gravity.CENTER);
                    sourcePriceView.setVisibility(GONE);

                } else {
                    discountRateView.setVisibility(VISIBLE);
                    discountRateView.setText(text);
                    chapterNumView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    chapterNumView.setText("后" + lot.afterNum + "章");
                    // buildLotOrder always fills totalPrice, so the strikethrough is shown for
                    // every lot it produces.
                    if (!TextUtils.isEmpty(lot.totalPrice)) {
                        StyledTextBuilder builder = new StyledTextBuilder();
                        builder.appendStrikethrough(lot.totalPrice + getResources().getString(R.string.person_top_remain));
                        sourcePriceView.setVisibility(VISIBLE);
                        sourcePriceView.setText(builder);
                    }

                    priceView.setText(lot.discountPrice + getResources().getString(R.string.person_top_remain));
                    priceView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
            }
        });

        if (AdStyleUtils.isStyle3()) {
            discountRateView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
            sourcePriceView.setTextColor(getContext().getResources().getColor(R.color.color_mj_style3));
        }
    }

    private int getDefaultProgress() {
        return defaultSliderStart;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getProgress();
        // Fires for drags and for programmatic setProgress/setMax calls alike. Listeners therefore
        // see the snapped value with false while dragging, even though the thumb itself is not
        // moved until release.
        int newProgress = snapProgress(progress, seekBar.getMax(), defaultSliderStart);
        // 计算当前位置的价格
        PayLotOrderPageBeanInfo.LotOrderBean lot = buildLotOrder(newProgress);
        currentLot = lot;
        notifyListeners(lot, false);
    }

    /**
     * 将进度吸附到最近的 minProgress 的倍数
     */
    public final int snapProgress(int progress, int maxProgress, int minProgress) {
        // Progress values below one step always snap up to the first step, or to the maximum if
        // the maximum is smaller.
        if (progress < minProgress) {
            //返回最小值
            int minValue = (minProgress <= maxProgress ? minProgress : maxProgress);
            return minValue;
        }

        // 先对齐最小值的倍数
        int sub = progress / minProgress;
        //求余
        int subd = progress % minProgress;
        //最小值求半
        int halfSub = minProgress / 2;
        // Rounding sends exactly half a step down. With a step of 10, a progress of 25 gives 20
        // and 26 gives 30.
        if (subd > halfSub) {
            sub += 1;
        }

        int nearDefaultSliderProgress = minProgress * sub;
        // 距最大值不超过半档时直接取最大值
        if (maxProgress - progress <= halfSub) {
            nearDefaultSliderProgress = maxProgress;
        }

        return nearDefaultSliderProgress <= maxProgress ? nearDefaultSliderProgress : maxProgress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Moving the thumb to the snapped value triggers onProgressChanged again if the value
        // changed. Listeners then get that update with false, followed by this one with true.
        int progress = snapProgress(seekBar.getProgress(), seekBar.getMax(), defaultSliderStart);
        seekBar.setProgress(progress);
        PayLotOrderPageBeanInfo.LotOrderBean lot = buildLotOrder(progress);
        currentLot = lot;
        notifyListeners(lot, true);
    }

    /**
     * 设置滑块是否可拖动
     */
    public void setEnable(boolean enable) {
        seekBar.setEnabled(enable);
    }

    public void setStall(int free) {
        // Each unit maps to ten progress points, so free = 3 gives progress 30. This value is not
        // passed through snapProgress.
        int progress = free * 10;
        seekBar.setProgress(progress);
    }

    public void addListener(LotSelectListener listener) {
        // Removing first means a listener added twice is called only once, and it moves to the end
        // of the order.
        listeners.remove(listener);
        listeners.add(listener);
    }

    public void bindPageInfo(PayLotOrderPageBeanInfo pageInfo) {
        // A null argument keeps the previous binding and leaves the views untouched.
        if (pageInfo == null) {
            return;
        }
        this.pageInfo = pageInfo;

        if (!TextUtils.isEmpty(pageInfo.vipDiscount)) {
            vipAlertView.setVisibility(VISIBLE);
        } else {
            vipAlertView.setVisibility(GONE);
        }

        int maxChapter = pageInfo.remain_chapter_num;
        // With fewer than ten remaining chapters, the slider area and the scroll hint are hidden,
        // and only the centered summary is left.
        if (maxChapter < 10) {
            topLayout.setBackgroundResource(R.drawable.order_lot_chapter_top_bg);
            topLayout.setGravity(Gravity.CENTER);
            seekBarLayout.setVisibility(GONE);
            scrollHintView.setVisibility(GONE);
        } else {
            topLayout.setBackgroundResource(R.drawable.order_lot_chapter_seekbar_top_bg);
            topLayout.setGravity(Gravity.BOTTOM);
            seekBarLayout.setVisibility(VISIBLE);
            scrollHintView.setVisibility(VISIBLE);
        }
        // 默认值：剩余章节>=defaultSliderStart时,默认滑块 progress=defaultSliderStart;
        // 否则默认值置为最大值 progress=剩余章节,并禁用拖动.
        int maxProgress = maxChapter;
        int defaultProgress = defaultSliderStart;
        // With the limit switch on, the slider stops at 300 chapters. For example, 500 remaining
        // chapters give a maximum of 300 and a starting position of 10.
        if (pageInfo.remain_chapter_limit_switch == 1 && maxChapter > 300) {
            maxProgress = 300;
        }
        if (maxChapter >= defaultSliderStart) {
            seekBar.setMax(maxProgress);
            defaultProgress = getDefaultProgress();
            seekBar.setEnabled(true);
        } else {
            seekBar.setMax(maxProgress);
            defaultProgress = maxProgress;
            seekBar.setEnabled(false);
        }

        // 无论能否拖动，都设置 progress
        seekBar.setProgress(defaultProgress);

        // 构建当前选中项并通知
        PayLotOrderPageBeanInfo.LotOrderBean bean = buildLotOrder(defaultProgress);
        currentLot = bean;
        notifyListeners(bean, true);
    }


    public final PayLotOrderPageBeanInfo.LotOrderBean buildLotOrder(int chapterNum) {
        // 从档位列表中匹配
        PayLotOrderPageBeanInfo.LotOrderBean match = null;
        ArrayList<PayLotOrderPageBeanInfo.LotOrderBean> orderBeans = pageInfo.lotOrderBeans;
        if (orderBeans != null) {
            for (PayLotOrderPageBeanInfo.LotOrderBean bean : orderBeans) {
                // The first tier whose inclusive range contains chapterNum wins. Tiers whose range
                // does not parse are skipped.
                int[] range = parseChapterRange(bean.chapter_num_range);
                if (range == null) {
                    continue;
                }
                int start = range[0];
                int end = range[1];
                if (chapterNum >= start && chapterNum <= end) {
                    match = bean;
                    break;
                }
            }
        }

        PayLotOrderPageBeanInfo.LotOrderBean bean = new PayLotOrderPageBeanInfo.LotOrderBean();
        // With no matching tier, discount and discountRate stay unset, and the price below uses a
        // factor of 1.
        if (match != null) {
            bean.discount = match.discount;
            bean.discountRate = match.discountRate;
        }

        bean.afterNum = chapterNum;


        int oriTotal = Integer.valueOf(pageInfo.price) * chapterNum;
        bean.totalPrice = oriTotal + "";

        // 价格：有会员价时按会员价计算，否则按基础价格，再乘以档位折扣
        int discountedPrice;
        // The purchase is allowed when remain plus vouchers covers the discounted price; it counts
        // both balances.
        int availableBalance = pageInfo.remain + pageInfo.vouchers;

        // Example: price 10, 20 chapters and discountRate "0.8" give oriTotal 200 and a discounted
        // price of 160. If vipDiscount is 8, the result is 8 * 20 * 0.8 = 128. The result is
        // truncated toward zero by the int cast.
        float discountValue = TextUtils.isEmpty(bean.discountRate)? 1:Float.valueOf(bean.discountRate);
        if(!TextUtils.isEmpty(pageInfo.vipDiscount)) {
            discountedPrice = (int)(Integer.valueOf(pageInfo.vipDiscount) * chapterNum*discountValue);
        } else {
            discountedPrice = (int)(oriTotal*discountValue);
        }

        bean.discountPrice = discountedPrice + "";
        // Action "1" confirms the purchase; "3" pairs with the top-up prompt in actionTips.
        int action = availableBalance >= discountedPrice ? 1 : 3;

        bean.action = action + "";
        bean.actionTips = action == 1 ? "确定" : "余额不足,点击充值";
        return bean;
    }

    // 解析章节范围字符串
    public final int[] parseChapterRange(String rangeStr) {
        try {
            // "10-50" gives [10, 50]. "100" and "100-" both give [100, Integer.MAX_VALUE], because
            // split drops the trailing empty string, so the range has no upper bound.
            String[] parts = rangeStr.split("-");
            if (parts == null) {
                return null;
            }
            int start;
            int end;
            if (parts.length == 1) {
                start = Integer.valueOf(parts[0]);
                end = Integer.MAX_VALUE;
            } else {
                start = Integer.valueOf(parts[0]);
                end = Integer.valueOf(parts[1]);
            }
            return new int[]{start, end};
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String formatDiscount(PayLotOrderPageBeanInfo.LotOrderBean bean) {
        int oriTotal = Integer.valueOf(pageInfo.price) * bean.afterNum;
        // With a VIP price, the label is the effective ratio to the original total, times ten.
        // Example: price 10, vipDiscount 8, no tier rate and 20 chapters give 160 / 200 = 0.8,
        // which shows as "8".
        if (!TextUtils.isEmpty(pageInfo.vipDiscount)) {
            float discountValue = TextUtils.isEmpty(bean.discountRate)? 1:Float.valueOf(bean.discountRate);
            float discountRate = Integer.valueOf(pageInfo.vipDiscount) * bean.afterNum * discountValue / oriTotal;
            return "" + new DecimalFormat("#.#").format(discountRate * 10);
        }

        // Without a VIP price, the tier rate is used directly, so "0.85" shows as "8.5". "#.#"
        // keeps at most one decimal.
        if (!TextUtils.isEmpty(bean.discountRate)) {
            float discountRate = Float.valueOf(bean.discountRate);
            return "" + new DecimalFormat("#.#").format(discountRate * 10);
        }

        // An empty result tells the built-in listener to hide the discount label and strikethrough
        // price.
        return "";
    }

    public final void notifyListeners(PayLotOrderPageBeanInfo.LotOrderBean lot, boolean fromDoubleClick) {
        if (listeners != null && listeners.size() > 0) {
            for (LotSelectListener listener : listeners) {
                listener.onLotSelected(lot, fromDoubleClick);
            }
        }
    }

    public interface LotSelectListener {
        void onLotSelected(PayLotOrderPageBeanInfo.LotOrderBean lot, boolean fromDoubleClick);
    }
}
