/*
 * Renders one recharge amount as a card in the style-2 grid and reports when it is seen and
 * tapped. bind fills the card from a RechargeMoneyBean, reshapes background, divider and top
 * margin for time-limited amounts, and starts a countdown on the first card of such a group. The
 * timer is cancelled on rebind and detach and rebuilt on attach from currentBean. Exposures are
 * counted once per bean key in RechargeListActivity.czhdHashKeys. Clicks, throttled to 500 ms,
 * report and then pass the bean to the RechargeDialogView from setListUI.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.presenter.view.RechargeDialogView;
import app.tracking.EventReporter;
import app.tracking.SensorsEventTracker;
import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.OfficialAccountTracker;
import app.util.TextViewUtils;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.melroro.R;

import java.util.HashMap;

public class RechargeStyle2ItemView extends LinearLayout {
    public TextView coinsText;
    public CountDownTimer countDownTimer;
    public Context context;
    public TextView coinsUnitText;
    public RechargeDialogView listUi;
    public RechargeMoneyBean currentBean;
    public ConstraintLayout gearLayout;
    /**
     * Time of the last tap in epoch milliseconds, updated on every tap, even ignored ones.
     */
    public long lastClickTime = 0;
    public TextView priceText;
    public LinearLayout voucherLayout;
    public TextView vouchersText;
    public TextView vouchersUnitText;
    public TextView subscriptText;
    public TextView limitTimeText;
    public FrameLayout limitTimeLayout;
    public View limitBottomLine;//分隔线
    /**
     * Background and divider visibility as inflated; bind restores both first so a reused card
     * drops the previous bean's styling.
     */
    private Drawable defaultGearBackground;
    private int defaultLineVisibility;

    public RechargeStyle2ItemView(Context context) {
        this(context, null);
    }

    public RechargeStyle2ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeStyle2ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

        initClickListener();
    }

    /**
     * position and neighborListSize place the card within its group: position 0 is first and
     * neighborListSize - 1 is last. getLayoutParams must be the GridLayoutManager.LayoutParams set
     * in initView, or the cast fails.
     */
    public void bind(RechargeMoneyBean rechargeMoneyBean, int moneyShowType, RechargeMoneyBean topData, RechargeMoneyBean bottomData, int neighborListSize, int position) {
        currentBean = rechargeMoneyBean;
        // Views are reused across beans, so the previous bean's countdown is stopped before
        // anything else.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AppPreferences appPreferences = AppPreferences.getInstance();
        gearLayout.setBackground(defaultGearBackground);
        limitBottomLine.setVisibility(defaultLineVisibility);

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) getLayoutParams();
        long limitTime = rechargeMoneyBean.getLimit_time();

        //是否限时金额,如果为限时金额，则在第一项增加时间布局
        if (limitTime > 0) {
            // Group styling applies only when the group has more than one card. With three cards,
            // 0 gets the top background and divider, 2 gets the bottom background with no divider,
            // and 1 gets white with a divider.
            if (neighborListSize > 1) {
                if(position == 0){
                    //限时优惠,且位第一个
                    limitBottomLine.setVisibility(VISIBLE);
                    gearLayout.setBackgroundResource(R.drawable.shape_recharge_style2_item_top_bg);
                }else if(position + 1 == neighborListSize){
                    //限时优惠,且位最后一个
                    gearLayout.setBackgroundResource(R.drawable.shape_recharge_style2_item_bottom_bg);
                    limitBottomLine.setVisibility(GONE);
                }else{
                    //限时优惠,且为中间（白色背景）
                    gearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    limitBottomLine.setVisibility(VISIBLE);
                }
            }

            //限时优惠,且位第一个
            if(position == 0){
                limitTimeLayout.setVisibility(VISIBLE);
                //取消上一次的倒计时
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
                String limitTimeStr = context.getString(R.string.str_limit);
                // limit_time is compared with epoch seconds, so s is the seconds left. Example: an
                // end time 3600 s ahead counts down from 01:00:00. Anything past, or beyond 99
                // hours (356400 s), shows the plain label.
                long s = limitTime-System.currentTimeMillis()/1000;
                //有限时时间大于0且小于等于99个小时内
                if (s > 0 && s <= 3600 * 99) {
                    setCountDown(s);
                }else {
                    limitTimeText.setText(limitTimeStr);
                }
            }else{
                //非第一项
                limitTimeLayout.setVisibility(GONE);
            }

            // Limited-time cards get no top margin; all others get 8dp.
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DensityUtil.dip2px(context, 8);
            limitTimeLayout.setVisibility(GONE);
        }

        coinsText.setText(rechargeMoneyBean.getRecharge_num());
        coinsUnitText.setText(appPreferences.getRemainUnit());
        priceText.setText(rechargeMoneyBean.getName());
        if (TextUtils.isEmpty(rechargeMoneyBean.getAward())) {
            voucherLayout.setVisibility(GONE);
        } else {
            voucherLayout.setVisibility(VISIBLE);
            vouchersText.setText(rechargeMoneyBean.getAward());
            vouchersUnitText.setText(appPreferences.getVouchersUnit());
        }

        if (!TextUtils.isEmpty(rechargeMoneyBean.getTipsTR())) {
            subscriptText.setText(rechargeMoneyBean.getTipsTR());
            // Visibility is written only when it differs from the current state.
            if (subscriptText.getVisibility() != VISIBLE) {
                subscriptText.setVisibility(VISIBLE);
            }
        } else {
            if (subscriptText.getVisibility() != GONE) {
                subscriptText.setVisibility(GONE);
            }
        }
        // Every bind reports an exposure, and reportStatistics drops repeats of the same key.
        reportStatistics("1", rechargeMoneyBean);
    }

    public final void initView() {
        setOrientation(VERTICAL);
        // These params are what bind later casts back to GridLayoutManager.LayoutParams.
        setLayoutParams(new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT,
                GridLayoutManager.LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_item_style2, this);
        coinsText = view.findViewById(R.id.tvCoins);
        limitTimeText = view.findViewById(R.id.tvLimitTime);
        limitTimeLayout = view.findViewById(R.id.limitTimeLayout);
        coinsUnitText = view.findViewById(R.id.tvCoinsUnit);
        vouchersText = view.findViewById(R.id.tvVouchers);
        voucherLayout = view.findViewById(R.id.voucherLayout);
        priceText = view.findViewById(R.id.priceMoney);
        subscriptText = view.findViewById(R.id.subscript);
        vouchersUnitText = view.findViewById(R.id.tvVouchersUnit);
        gearLayout = view.findViewById(R.id.gearLayout);
        limitBottomLine = view.findViewById(R.id.limitBottomLine);
        // Captured right after inflation, before any bind has restyled the card.
        defaultGearBackground = gearLayout.getBackground();
        defaultLineVisibility = limitBottomLine.getVisibility();
        //加粗角标字段
        TextViewUtils.applyBoldStroke(subscriptText);
        //加粗赠送金额文字
        TextViewUtils.applyBoldStroke(vouchersText);
        //加粗赠送货币文字
        TextViewUtils.applyBoldStroke(vouchersUnitText);
    }

    /**
     * Maps both null and "" to "", so missing fields add nothing between the dashes of the key.
     */
    public final String nullToEmpty(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return data;
    }

    /**
     * Joins seven fields with "-" and hashes the text, so beans with equal fields share a key.
     * Distinct beans can still collide, because it is only an int hash.
     */
    public final int buildBeanKey(RechargeMoneyBean bean) {

        return (nullToEmpty(bean.payMoney + "") + "-"
                + nullToEmpty(bean.getName()) + "-"
                + nullToEmpty(bean.getRecharge_num()) + "-"
                + nullToEmpty(bean.getAward()) + "-"
                + nullToEmpty(bean.getId()) + "-"
                + nullToEmpty(bean.getTipsBL()) + "-"
                + nullToEmpty(bean.getTipsBR())).hashCode();
    }


    /**
     * eventType "1" reports an exposure and any other value a click. Nothing is sent unless the
     * context is a RechargeListActivity that is not finishing and has czhdHashKeys set.
     */
    public final void reportStatistics(String eventType, RechargeMoneyBean rechargeMoneyBean) {
        if (rechargeMoneyBean == null) {
            return;
        }
        if (getContext() instanceof RechargeListActivity) {
            RechargeListActivity activity = (RechargeListActivity) getContext();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if(activity.czhdHashKeys == null){
                //未设置此参数时不打点
                return;
            }
            HashMap currentInfo = OfficialAccountTracker.mergeCurrentInfo(new HashMap<>());

            String layerId = "";
            String layerName = "";
            String groupId = "";
            String operateId = "";
            String operateName = "";
            String sceneTypeName = "";
            // Without hitVo, all six layer fields are sent as empty strings.
            HitVo hitVo = rechargeMoneyBean.hitVo;
            if (hitVo != null) {
                layerId = hitVo.layerId;
                layerName = hitVo.layerName;
                groupId = hitVo.groupId;
                operateId = hitVo.operateId;
                operateName = hitVo.operateName;
                sceneTypeName = hitVo.sceneTypeName;
            }

            if ("1".equals(eventType)) {

                int hashKey = buildBeanKey(rechargeMoneyBean);
                //曝光打点，需要进行次充值类型去重复后打点
                if (activity.czhdHashKeys.size() > 0 && activity.czhdHashKeys.contains(hashKey)) {
                    return;
                } else {
                    activity.czhdHashKeys.add(hashKey);
                }

                EventReporter.reportOperationWithMap(currentInfo, eventType,
                        layerId, layerName, groupId, operateId, operateName, sceneTypeName);

                SensorsEventTracker.getInstance().trackCzHdbg(rechargeMoneyBean.getActivityId(),
                        rechargeMoneyBean.getActivityTitle(),
                        rechargeMoneyBean.getLayerId(),
                        rechargeMoneyBean.getId(), rechargeMoneyBean.getRecharge_num(),
                        rechargeMoneyBean.getAward(), rechargeMoneyBean.payMoney);
            } else {

                // Clicks are reported every time, with no deduplication.
                EventReporter.reportOperationWithMap(currentInfo, eventType,
                        layerId, layerName, groupId, operateId, operateName, sceneTypeName);

                SensorsEventTracker.getInstance().trackCzHddj(rechargeMoneyBean.getActivityId(),
                        rechargeMoneyBean.getActivityTitle(),
                        rechargeMoneyBean.getLayerId(),
                        rechargeMoneyBean.getId(), rechargeMoneyBean.getRecharge_num(),
                        rechargeMoneyBean.getAward(), rechargeMoneyBean.payMoney);
            }

        }

    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                // A tap counts only if more than 500 ms have passed since the previous tap of any
                // kind, and listUi must already be set. Example: taps at 0, 300 and 900 ms act on
                // the first and last, because 300 resets the clock.
                if (time - lastClickTime > 500 && RechargeStyle2ItemView.this.currentBean != null) {
                    reportStatistics("2", RechargeStyle2ItemView.this.currentBean);
                    listUi.buttonRecharge(currentBean);
                }
                lastClickTime = time;
            }
        });
    }



    /**
     * leftTime is in milliseconds, and hours are not wrapped into days. Example: 90061000 ms is 25
     * h, 1 min and 1 s, shown as "25:01:01".
     */
    public final void updateCountDownText(long leftTime, String limitString) {
        //获取天数
        long days = leftTime / (1000L * 60 * 60 * 24);
        long hours = leftTime / (1000L * 60 * 60);
        leftTime = leftTime - (hours * (1000L * 60 * 60));
        long minutes = leftTime / (60 * 1000L);
        leftTime = leftTime - (minutes * (60 * 1000L));
        long seconds = leftTime / 1000;
        limitTimeText.setText(limitString + " " + formatTimeUnit(hours) + ":" + formatTimeUnit(minutes) + ":" + formatTimeUnit(seconds));
    }


    /**
     * Pads single digits to two: 0 gives "00", 7 gives "07" and 42 gives "42".
     */
    public final String formatTimeUnit(long value) {
        if (value == 0) {
            return "00";
        }
        String valueStr = String.valueOf(value);
        if (valueStr.length() == 0) {
            return "00";
        }
        if (valueStr.length() == 1) {
            return "0" + valueStr;
        }
        return value + "";
    }

    /**
     * leftTime is in seconds and is converted to milliseconds, with a tick each second. The field
     * is overwritten without cancelling, so callers cancel any earlier timer first. With onFinish
     * empty, the text stays at the last tick.
     */
    public void setCountDown(long leftTime) {
        String limitString = context.getString(R.string.str_limit);
        countDownTimer = new CountDownTimer(leftTime*1000L,1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountDownText(millisUntilFinished, limitString);
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    public void setListUI(RechargeDialogView listUI) {
        this.listUi = listUI;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The countdown restarts only on a limited card whose timer row is showing, with the
        // seconds recomputed from the current time.
        if (currentBean != null && currentBean.getLimit_time() > 0 && limitTimeLayout.getVisibility() == VISIBLE) {
            long s = currentBean.getLimit_time() - System.currentTimeMillis() / 1000;
            if (s > 0 && s <= 3600 * 99) {
                setCountDown(s);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the card leaves the window; onAttachedToWindow rebuilds the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
