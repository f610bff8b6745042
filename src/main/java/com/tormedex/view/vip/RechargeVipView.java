/*
 * Shows one subscription offer as a card in a recharge list and reports its exposure and clicks.
 * Every constructor ends in initView, which inflates the layout, looks up the child views and
 * wires the card, question-mark and find-more taps; the three-argument constructor sets qaUrl and
 * pageSource only after that. bind then styles the card by offer kind, fills in the award and
 * price texts and reports exposure through trackItem, which drops repeats by comparing
 * buildItemHash keys against a collection held on the hosting RechargeListActivity. A card tap
 * reports a click and hands the bound item to the callback given to setListUI.
 */
package com.tormedex.view.vip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.book.api.ApiHostConfig;
import app.dialog.VipRuleDialog;
import app.presenter.view.RechargeDialogView;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.DeviceInfoUtil;

import com.tormedex.activity.web.SubExclusiveActivity;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.HashMap;

public class RechargeVipView extends ConstraintLayout implements View.OnClickListener {

    public TextView instantCoinsView;
    public TextView dailyBonusView;
    public ImageView instantCoinsImage;
    public ImageView dailyBonusImage;
    public TextView titleView;
    public TextView totalGetView;
    public TextView cancelAnytimeView;
    public ImageView adImage;
    public TextView adView;
    public ImageView cancelImage;
    public TextView priceView;
    public LinearLayout priceLayout;
    public ImageView patternImage;
    public View lineView;
    public ImageView qaImage;
    /**
     * Shown by VipRuleDialog.setRuleText when the question-mark icon is tapped; it is read at tap
     * time, so it may be assigned after initView has run.
     */
    public String qaUrl;
    public TextView totalValueHintView;
    public TextView findMoreView;
    public ImageView findMoveImage;
    /**
     * Receives the bound item on a card tap; while it is null, card taps do nothing at all, not
     * even click tracking.
     */
    public RechargeDialogView listener;
    /**
     * Item from the latest bind; null until bind runs, which the find-more path checks for but the
     * card tap passes on as it is.
     */
    public SubscribeItem subscribeItem;
    /**
     * First argument of both the exposure and the click tracking calls.
     */
    public String pageSource;

    public RechargeVipView(Context context, String qaUrl, String pageSource) {
        // Chaining runs initView before the two fields below are set, so nothing in initView may
        // read qaUrl or pageSource directly.
        this(context, null);
        this.qaUrl = qaUrl;
        this.pageSource = pageSource;
    }

    /**
     * Joins seven item fields with dashes and returns the String hashCode of the result; e.g.
     * itemId 7, templateId "t1", money "9.99", amount 500, type 2, dailyAward 50, totalAward 2000
     * give the hash of "7-t1-9.99-500-2-50-2000". Items that agree on all seven fields get the
     * same key and so share a single exposure report.
     */
    public final int buildItemHash(SubscribeItem subscribeItem) {
        StringBuilder itemKey = new StringBuilder();
        itemKey.append(emptyIfNull(subscribeItem.itemId + ""));
        itemKey.append("-").append(emptyIfNull(subscribeItem.templateId));
        itemKey.append("-").append(emptyIfNull(subscribeItem.money));
        itemKey.append("-").append(emptyIfNull(subscribeItem.amount + ""));
        itemKey.append("-").append(emptyIfNull(subscribeItem.type + ""));
        itemKey.append("-").append(emptyIfNull(subscribeItem.dailyAward + ""));
        itemKey.append("-").append(emptyIfNull(subscribeItem.totalAward + ""));
        return itemKey.toString().hashCode();
    }

    /**
     * ckDesc "1" reports an exposure and any other value reports a click. Nothing is sent when the
     * item is null, when getContext() is not itself a RechargeListActivity (a wrapping context
     * fails the instanceof test), when that activity is finishing, or when its czhdHashKeys
     * collection is null.
     */
    public final void trackItem(String ckDesc, SubscribeItem subscribeItem) {
        if (subscribeItem == null) {
            return;
        }
        if (!(getContext() instanceof RechargeListActivity)) {
            return;
        }
        RechargeListActivity rechargeListActivity = ((RechargeListActivity) getContext());
        if (rechargeListActivity == null || rechargeListActivity.isFinishing() || rechargeListActivity.czhdHashKeys == null) {
            return;
        }

        if ("1".equals(ckDesc)) {
            // 同一档位内容的曝光只上报一次
            int q = buildItemHash(subscribeItem);
            if (rechargeListActivity.czhdHashKeys.size() > 0 && rechargeListActivity.czhdHashKeys.contains(q)) {
                return;
            }
            // The key is stored before reporting, so a later bind of an identical item returns
            // early above; because the collection lives on the activity, repeats are dropped
            // across every card in that activity.
            rechargeListActivity.czhdHashKeys.add(q);
            SensorsEventTracker.getInstance().trackSubShow(
                    pageSource,
                    subscribeItem.actSourceId,
                    subscribeItem.actSourceName,
                    subscribeItem.subMoney,
                    subscribeItem.layerId,
                    subscribeItem.groupId,
                    subscribeItem.czId + "",
                    subscribeItem.amount,
                    subscribeItem.dailyAward,
                    subscribeItem.getService_cycle(),
                    "充值列表");
        } else {
            // Clicks are not deduplicated, so each tap is reported again.
            SensorsEventTracker.getInstance().trackSubClick(
                    pageSource,
                    subscribeItem.actSourceId,
                    subscribeItem.actSourceName,
                    subscribeItem.subMoney,
                    subscribeItem.layerId,
                    subscribeItem.groupId,
                    subscribeItem.czId + "",
                    subscribeItem.amount,
                    subscribeItem.dailyAward,
                    subscribeItem.getService_cycle(),
                    "充值列表");
        }


    }

    public RechargeVipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeVipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // Default size is 315 dp wide and the full parent height; bind with wrapContent true
        // replaces this with full width.
        setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 315), ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with this view as root makes the layout's views children of the card, so they
        // can be looked up directly below.
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_item_vip, this);
        instantCoinsView = view.findViewById(R.id.tvInstantCoins);
        dailyBonusView = view.findViewById(R.id.tvDailyBonus);
        instantCoinsImage = view.findViewById(R.id.ivInstantCoins);
        dailyBonusImage = view.findViewById(R.id.ivDailyBonus);
        titleView = view.findViewById(R.id.title);
        totalGetView = view.findViewById(R.id.totalGet);

        adView = view.findViewById(R.id.tvAd);
        cancelAnytimeView = view.findViewById(R.id.tvCancelAnytime);
        adImage = view.findViewById(R.id.ivAd);
        cancelImage = view.findViewById(R.id.ivCancelAnytime);
        priceView = view.findViewById(R.id.vipPrice);
        priceLayout = view.findViewById(R.id.priceLayout);

        qaImage = view.findViewById(R.id.ivQa);

        totalValueHintView = view.findViewById(R.id.tvTotalValueHint);
        findMoreView = view.findViewById(R.id.findMore);
        findMoveImage = view.findViewById(R.id.ivFindMove);

        patternImage = view.findViewById(R.id.ivPattern);

        lineView = view.findViewById(R.id.line);

        // Reports the click before handing over the item, and both happen only when a listener is
        // set; subscribeItem is read at tap time, so it is whatever bind stored last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    trackItem("2", subscribeItem);
                    listener.rechargeSub(subscribeItem);
                }
            }
        });

        // A new dialog is built on each tap, showing qaUrl as its rule text.
        qaImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VipRuleDialog vipRuleDialog = new VipRuleDialog(getContext());
                vipRuleDialog.setRuleText(qaUrl);
                vipRuleDialog.show();
            }
        });

        // Both find-more views share onClick below, which tells them apart only by view id.
        findMoreView.setOnClickListener(this);
        findMoveImage.setOnClickListener(this);
    }


    /**
     * Maps null and "" to "" and returns any other string unchanged.
     */
    public final String emptyIfNull(String inputStr) {
        if (TextUtils.isEmpty(inputStr)) {
            return "";
        }
        return inputStr;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivFindMove || id == R.id.findMore) {
            // Logs the find-more tap with fixed values and the current timestamp before the new
            // page is opened.
            StatisticsManager.getInstance().logEvent("cz",
                    "2",
                    "cz",
                    "充值列表",
                    "0",
                    "vip_page",
                    "VIP专属页",
                    "0",
                    "vip_page",
                    "VIP专属页",
                    "0",
                    "vip_page",
                    DateUtils.currentTimestamp());

            Intent intent = new Intent(getContext(), SubExclusiveActivity.class);
            intent.putExtra("url", ApiHostConfig.getSubExclusiveUrl());
            // Extras for the exclusive page: the device default text under phoneNum, the login
            // nickname under userName, and gearChoose taken from the item type, where 5 gives
            // year, 3 season and 2 month. Any other type, or no bound item, leaves gearChoose out;
            // e.g. type 4 sends only the first two keys.
            HashMap<String, String> priMap = new HashMap<>();
            priMap.put("phoneNum", DeviceInfoUtil.getDefaultText(getContext()));
            priMap.put("userName", AppPreferences.getInstance().getLoginNicknameForUser());
            if (subscribeItem != null) {
                if (subscribeItem.type == 5) {
                    priMap.put("gearChoose", "year");
                } else if (subscribeItem.type == 3) {
                    priMap.put("gearChoose", "season");
                } else if (subscribeItem.type == 2) {
                    priMap.put("gearChoose", "month");
                }
            }
            // HashMap is Serializable, so the whole map travels as one extra.
            intent.putExtra("priMap", priMap);
            getContext().startActivity(intent);
            IssActivity.showActivity(getContext());
        }

    }

    /**
     * Stores the item for later taps, styles the card by offer kind, fills in the texts and
     * reports exposure. subscribeItem must not be null, since it is dereferenced right away.
     */
    public void bind(SubscribeItem subscribeItem, int position, boolean wrapContent) {
        this.subscribeItem = subscribeItem;
        Context context = getContext();

        // True swaps the fixed 315 dp width for full width; false keeps whatever layout params the
        // view already has.
        if (wrapContent) {
            setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }


        // The year branch sets only the background, pattern and title text; text colours and icons
        // keep their current values, whether from the layout or from an earlier bind of this same
        // view.
        if (subscribeItem.isYear()) {
            setBackgroundResource(R.drawable.shape_vip_year_bg);
            patternImage.setImageResource(R.drawable.vip_year_pattern);
            titleView.setText(getContext().getString(R.string.str_vip_year_member));
        } else if (subscribeItem.isQuarter()) {
            setBackgroundResource(R.drawable.shape_vip_quarter_bg);
            patternImage.setImageResource(R.drawable.vip_quarter_pattern);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_80_0A2A55));
            totalGetView.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            totalValueHintView.setTextColor(ContextCompat.getColor(context, R.color.color_80_0A2A55));
            findMoreView.setTextColor(ContextCompat.getColor(context, R.color.color_80_0A2A55));
            instantCoinsView.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            dailyBonusView.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            adView.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            cancelAnytimeView.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            priceView.setTextColor(ContextCompat.getColor(context, R.color.white));
            qaImage.setImageResource(R.drawable.vip_quarter_qa);
            instantCoinsImage.setImageResource(R.drawable.vip_quarter_coins);
            dailyBonusImage.setImageResource(R.drawable.vip_quarter_bonus);
            adImage.setImageResource(R.drawable.vip_quarter_ad);
            cancelImage.setImageResource(R.drawable.vip_quarter_cancel);
            findMoveImage.setImageResource(R.drawable.vip_quarter_findmore);
            priceLayout.setBackgroundResource(R.drawable.shape_quarter_vip_price_bg);
            lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_50_0A2A55));
            titleView.setText(getContext().getString(R.string.str_vip_quarter_member));
        } else {
            setBackgroundResource(R.drawable.shape_vip_month_bg);
            patternImage.setImageResource(R.drawable.vip_month_pattern);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_80_522F14));
            totalGetView.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            totalValueHintView.setTextColor(ContextCompat.getColor(context, R.color.color_80_522F14));
            findMoreView.setTextColor(ContextCompat.getColor(context, R.color.color_80_522F14));
            instantCoinsView.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            dailyBonusView.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            adView.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            cancelAnytimeView.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            priceView.setTextColor(ContextCompat.getColor(context, R.color.white));
            instantCoinsImage.setImageResource(R.drawable.vip_month_coins);
            dailyBonusImage.setImageResource(R.drawable.vip_month_bonus);
            adImage.setImageResource(R.drawable.vip_month_ad);
            cancelImage.setImageResource(R.drawable.vip_month_cancel);
            findMoveImage.setImageResource(R.drawable.vip_month_findmore);
            priceLayout.setBackgroundResource(R.drawable.shape_month_vip_price_bg);
            lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_50_522F14));
            titleView.setText(getContext().getString(R.string.str_vip_month_member));
            qaImage.setImageResource(R.drawable.vip_month_qa);
        }

        // totalAward is shown as a bare number.
        totalGetView.setText("" + subscribeItem.totalAward);
        int voucherValue = subscribeItem.amount;
        // The value and the unit from AppPreferences are joined before formatting, e.g. amount 500
        // fills the placeholder with 500 followed by the unit text.
        String voucherGetOnceHint = String.format(getContext().getString(R.string.str_vip_get_once), voucherValue + AppPreferences.getInstance().getVouchersUnit());
        instantCoinsView.setText(voucherGetOnceHint);

        int voucherValueDaily = subscribeItem.dailyAward;
        String voucherGetDailyHint = String.format(getContext().getString(R.string.str_vip_get_daily), voucherValueDaily + AppPreferences.getInstance().getVouchersUnit());
        dailyBonusView.setText(voucherGetDailyHint);
        priceView.setText(subscribeItem.money);
        // Runs on every bind, but trackItem drops repeats of an identical item, so a recycled card
        // showing the same offer again reports only once.
        trackItem("1", subscribeItem);
    }

    /**
     * Sets the callback that card taps need; without it, taps on the card are ignored.
     */
    public void setListUI(RechargeDialogView listener) {
        this.listener = listener;
    }
}
