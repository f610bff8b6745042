/*
 * Shows the account block of a personal-center screen: coin and bonus balances, plus a membership
 * card whose look depends on the subscription data. Callers build it from XML, call bindData with
 * balances and a SubscribeInfo, and attach click listeners through the setters, which reach views
 * found once in initView. When the daily reward has already been received, bindData starts a
 * CountDownTimer that writes the remaining hours, minutes and seconds into timeEnd each second and
 * asks the presenter to refresh the balance when it finishes. cancelCountDown stops that timer.
 */
package com.tormedex.view.person;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.presenter.PersonCenterView;
import app.tracking.SensorsEventTracker;
import app.util.AppPreferences;
import app.util.TextFontUtils;
import app.util.TextViewUtils;
import app.util2.StringUtils2;

import com.tormedex.activity.shelf.MineVipPop;
import com.tormedex.bean.SubscribeInfo;
import com.melroro.R;

/**
 * 个人中心 账户 Y版ui
 */
public class PersonAccount2View extends LinearLayout {

    public Context context;
    public ConstraintLayout accountLayout;
    public TextView accountCoins;
    public TextView accountBonus;
    public TextView accountCoinsUnit;
    public TextView accountBonusUnit;
    public TextView clickText;
    public TextView toOpenVip;
    public RelativeLayout vipView;
    public TextView title;
    public TextView vipLeft;
    public ImageView enjoyArrow;
    public TextView enjoyMoreDiscounts;
    public TextView redeem;
    public TextView timeHint;
    public TextView timeEnd;
    /**
     * The last SubscribeInfo passed to bindData, returned by getSubscribeInfo; it is null until
     * the first bind.
     */
    public SubscribeInfo subscribeInfo;
    /**
     * Used only when the countdown finishes; if it is null, the finish triggers no refresh.
     */
    public PersonCenterView presenter;
    /**
     * The running timer, if any; setCountDown cancels the old one before replacing it, so two
     * timers never write timeEnd at once.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set by the first timer finish and never cleared in this class, so only that first finish
     * calls refreshBalance.
     */
    public boolean timeUp;

    public PersonAccount2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonAccount2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Inflating with this as parent attaches the layout's views directly under this vertical
        // LinearLayout, so every findViewById below searches that subtree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_person_common3_type2, this);

        title = rootView.findViewById(R.id.textview_title);
        accountCoins = rootView.findViewById(R.id.account_coins);
        accountBonus = rootView.findViewById(R.id.account_bonus);
        accountCoinsUnit = rootView.findViewById(R.id.accountCoinsUnit);
        accountBonusUnit = rootView.findViewById(R.id.accountBonusUnit);
        clickText = rootView.findViewById(R.id.textview_click);
        toOpenVip = rootView.findViewById(R.id.toOpenVip);
        vipView = rootView.findViewById(R.id.vipView);
        vipLeft = rootView.findViewById(R.id.vipLeft);
        enjoyArrow = rootView.findViewById(R.id.enjoyArrow);
        enjoyMoreDiscounts = rootView.findViewById(R.id.enjoyMoreDiscounts);
        timeHint = rootView.findViewById(R.id.tvTimeHint);
        timeEnd = rootView.findViewById(R.id.tvTimeEnd);
        redeem = rootView.findViewById(R.id.redeem);
        accountLayout = rootView.findViewById(R.id.ll_my_account);
        // Font, underline and stroke styling is applied once here; bindData later changes only
        // colors, text, backgrounds and visibility.
        TextFontUtils.applyChineseFont(title);
        TextViewUtils.applyUnderline(redeem);
        TextViewUtils.applyBoldStroke(vipLeft);
    }

    /**
     * subscribeInfo must be non-null, since its fields are read straight away. Exactly one of
     * three states is drawn: awardDaily above zero shows the subscribed card, otherwise isShow
     * equal to 1 shows the join prompt, otherwise the card is hidden. The balance strings are set
     * as given, with no formatting.
     */
    public void bindData(String coinCount, String bonusCount, String coinUnit, String bonusUnit, SubscribeInfo subscribeInfo, boolean vipPopWindowFlag) {
        this.subscribeInfo = subscribeInfo;
        // 第一部分：账户
        accountCoins.setText(coinCount);
        accountBonus.setText(bonusCount);
        accountCoinsUnit.setText(coinUnit);
        accountBonusUnit.setText(bonusUnit);
        // 第二部分：会员-已开通
        if (subscribeInfo.awardDaily > 0) {
            vipView.setVisibility(View.VISIBLE);
            toOpenVip.setVisibility(View.GONE);
            enjoyArrow.setVisibility(View.VISIBLE);
            accountLayout.setBackgroundResource(R.drawable.shape_mine_account_bottom_radius);
            // hasReceived equal to 1 means today's reward is taken, so the redeem button hides and
            // the countdown shows; any other value shows the redeem button instead.
            if (subscribeInfo.hasReceived == 1) {
                timeEnd.setVisibility(View.VISIBLE);
                timeHint.setVisibility(View.VISIBLE);
                redeem.setVisibility(View.GONE);
                // remainTimes goes straight to CountDownTimer as milliseconds; zero or a negative
                // value starts no timer, and timeEnd keeps whatever text it already had.
                if (subscribeInfo.remainTimes > 0) {
                    // 倒计时
                    setCountDown(subscribeInfo.remainTimes);
                }
            } else {
                redeem.setVisibility(View.VISIBLE);
                // The award amount is formatted into the string resource and the voucher unit is
                // appended. For example, awardDaily 30 gives the resource text with "30" filled
                // in, followed by the unit from preferences.
                String subScribeAward = String.format(context.getString(R.string.str_redeem_award), subscribeInfo.awardDaily + "") + AppPreferences.getInstance().getVouchersUnit();
                TextViewUtils.setTextIfNotEmpty(redeem, subScribeAward);
                timeEnd.setVisibility(View.GONE);
                timeHint.setVisibility(View.GONE);
            }
            // 会员类型：月度、季度、年度
            if (subscribeInfo.type == 5) {
                // 年度
                vipLeft.setText(getContext().getString(R.string.str_vip_year_member));
                // Type 5 gets the year strings, colors and backgrounds and type 3 the quarter
                // ones. Any other type, unknown values included, falls through to the month
                // styling.
                enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_FAD9B6));
                vipLeft.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
                redeem.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
                timeHint.setTextColor(ContextCompat.getColor(context, R.color.color_70_FAD9B6));
                timeEnd.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
                vipView.setBackgroundResource(R.drawable.person_vip_year_bg);
                enjoyArrow.setBackgroundResource(R.drawable.vip_year_right_arrow);
            } else if (subscribeInfo.type == 3) {
                // 季度
                vipLeft.setText(getContext().getString(R.string.str_vip_quarter_member));
                vipLeft.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
                enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_0A2A55));
                redeem.setTextColor(ContextCompat.getColor(context, R.color.color_100_449CFF));
                timeHint.setTextColor(ContextCompat.getColor(context, R.color.color_70_0A2A55));
                timeEnd.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
                vipView.setBackgroundResource(R.drawable.person_vip_quarter_bg);
                enjoyArrow.setBackgroundResource(R.drawable.vip_quarter_right_arrow);
            } else {
                // 月度
                enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_522F14));
                vipLeft.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
                redeem.setTextColor(ContextCompat.getColor(context, R.color.color_100_F24800));
                timeHint.setTextColor(ContextCompat.getColor(context, R.color.color_70_522F14));
                timeEnd.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
                vipView.setBackgroundResource(R.drawable.person_vip_month_bg);
                vipLeft.setText(getContext().getString(R.string.str_vip_month_member));
                enjoyArrow.setBackgroundResource(R.drawable.vip_month_right_arrow);
            }
            // 引导开通弹窗
            if (AppPreferences.getInstance().isSubPopShown() && vipPopWindowFlag) {
                // The popup shows only while the stored flag is still set and the caller passes
                // vipPopWindowFlag. vipView's y position in the window is passed to MineVipPop,
                // and the flag is then cleared so later binds skip it.
                int[] location = new int[2];
                vipView.getLocationInWindow(location);
                MineVipPop mineSubPopWindow = new MineVipPop(getContext(), location[1], subscribeInfo);
                mineSubPopWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);
                // 弹窗只显示一次
                AppPreferences.getInstance().setSubPopShown(false);
            }
            // Sent on every bind in the subscribed state, with the daily award and the service
            // cycle.
            SensorsEventTracker.getInstance().trackProfileClaim(1, subscribeInfo.awardDaily, subscribeInfo.getService_cycle());
        } else if (subscribeInfo.isShow == 1) {
            // 第三部分：会员-未开通
            enjoyArrow.setVisibility(View.GONE);
            // In the join-prompt state the arrow, countdown and redeem views are hidden. The card
            // uses the FAD9B6 text colors whatever the subscription type.
            vipView.setVisibility(View.VISIBLE);
            vipView.setBackgroundResource(R.drawable.person_vip_open_bg);
            toOpenVip.setVisibility(View.VISIBLE);
            timeHint.setVisibility(View.GONE);
            timeEnd.setVisibility(View.GONE);
            redeem.setVisibility(View.GONE);
            vipLeft.setText(getContext().getString(R.string.str_become_vip));
            vipLeft.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
            enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_FAD9B6));
            accountLayout.setBackgroundResource(R.drawable.shape_mine_account_bottom_radius);
        } else {
            // 第四部分
            vipView.setVisibility(View.GONE);
            // With no card shown, the account box switches from the bottom-radius shape used in
            // the other two states to this stroked drawable.
            accountLayout.setBackgroundResource(R.drawable.dz_radius_stroke);
        }
    }

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    /**
     * These null checks only matter for views missing from the layout, since initView always runs
     * in the constructor before any setter.
     */
    public void setAccountClickListener(OnClickListener accountClickListener) {
        if (accountLayout != null) {
            accountLayout.setOnClickListener(accountClickListener);
        }
    }

    /**
     * 开始显示倒计时
     */
    public void setCountDown(long time) {
        // time is in milliseconds, and ticks arrive every 1000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick redraws timeEnd with the time that remains.
                setTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (!timeUp && presenter != null) {
                    presenter.refreshBalance();
                }
                timeUp = true;
            }
        };
        countDownTimer.start();
    }

    private void setTime(long millisUntilFinished) {
        // Splits the remaining milliseconds into hours, minutes and seconds. For example,
        // 3,725,000 ms gives 1 hour, the 125,000 ms left give 2 minutes, and the last 5,000 ms
        // give 5 seconds; hours are not capped at 24.
        long hours = millisUntilFinished / 3600000L;
        long minutes = (millisUntilFinished - hours * 3600000L) / 1000L / 60L;
        long seconds = (millisUntilFinished - hours * 3600000L - minutes * 60L * 1000L) / 1000L;
        timeEnd.setText(StringUtils2.formatTimeUnit(hours) + ":" + StringUtils2.formatTimeUnit(minutes) + ":" + StringUtils2.formatTimeUnit(seconds));
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // Clearing the field makes repeated calls harmless and lets setCountDown start fresh.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setPresenter(PersonCenterView presenter) {
        this.presenter = presenter;
    }

    public void setRightClickListener(OnClickListener rightClickListener) {
        if (clickText != null) {
            clickText.setOnClickListener(rightClickListener);
        }
    }

    public void setRedeemClickListener(OnClickListener redeemClickListener) {
        if (redeem != null) {
            redeem.setOnClickListener(redeemClickListener);
        }
    }

    /**
     * The listener goes on the whole card, which is visible in both the subscribed and join-prompt
     * states.
     */
    public void setToOpenVipClickListener(OnClickListener toOpenVipClickListener) {
        if (vipView != null) {
            vipView.setOnClickListener(toOpenVipClickListener);
        }
    }
}
