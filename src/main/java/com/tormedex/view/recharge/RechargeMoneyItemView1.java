/*
 * Shows one recharge amount as a tappable tile and reports exposure and click events for it. The
 * constructor inflates the layout, reads the VIP flag and registers the listeners. bindData then
 * fills the texts for one RechargeMoneyBean, starts or stops the limited-time countdown, and picks
 * backgrounds from the VIP flag and the mode. Taps and the end of the countdown are passed to the
 * RechargeDialogView given through setListUI, so it must be set before either can happen. Exposure
 * reports are deduplicated through a key set held by the hosting RechargeListActivity and shared
 * by every item view in that activity.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.view.RechargeDialogView;
import app.tracking.EventReporter;
import app.tracking.SensorsEventTracker;
import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.OfficialAccountTracker;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.melroro.R;

import java.util.HashMap;

import app.toast.ToastUtil;

public class RechargeMoneyItemView1 extends RelativeLayout {

    public Context context;
    public RelativeLayout itemLayout;
    public TextView priceText, discountText, tipsTagText, giftText;
    public RechargeLimitTimeTextView limitTimeText;
    /**
     * Time in ms of the last handled tap, including taps dropped by the 500 ms debounce; each
     * dropped tap restarts the window.
     */
    public long lastClickTime = 0L;
    /**
     * Receives selection, direct-recharge and countdown-expiry callbacks; null until setListUI is
     * called.
     */
    public RechargeDialogView listUI;
    // 0: 可选中的金额项；其他值: 点击直接充值
    public int mode;
    /**
     * 开通VIP类型 0 非VIP 1 VIP
     */
    public int vipState;
    /**
     * Bean from the latest bindData call; the click and countdown callbacks act on this field, so
     * they always target the current binding.
     */
    public RechargeMoneyBean currentBean;

    /**
     * initViews must run first because initVipColor colors giftText and initListeners attaches to
     * limitTimeText, and both come from the inflated layout.
     */
    public RechargeMoneyItemView1(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        initViews();
        initVipColor();
        initListeners();
    }

    /**
     * The parity of position picks the neighbour bean that decides whether an empty countdown slot
     * keeps its space: evenBean is used for even positions and oddBean for odd ones, and either
     * may be null. The method ends by reporting an exposure, which reportEvent deduplicates by
     * content key.
     */
    public void bindData(RechargeMoneyBean dataItem, int position, RechargeMoneyBean oddBean, RechargeMoneyBean evenBean) {
        currentBean = dataItem;
        priceText.setText(dataItem.getName());//金额
        discountText.setText("/" + dataItem.getTipsBL());
        // A null getTipsBR or getTipsBR2 is concatenated as the text "null".
        giftText.setText("送" + dataItem.getTipsBR() + " " + dataItem.getTipsBR2());//赠送的币

        String title = dataItem.getTipsTR();
        if (!TextUtils.isEmpty(title)) {
            tipsTagText.setText(title);
            if (tipsTagText.getVisibility() != View.VISIBLE) {
                tipsTagText.setVisibility(View.VISIBLE);
            }
        } else {
            if (tipsTagText.getVisibility() != View.GONE) {
                tipsTagText.setVisibility(View.GONE);
            }
        }
        // Seconds left, because limit_time is compared with the current Unix time in seconds. For
        // example, limit_time = now + 7200 gives 7200, which lies in (0, 356400] and starts a
        // countdown; a past limit_time, or one more than 99 hours (356400 s) ahead, shows none.
        long mLimit_times = dataItem.getLimit_time() - (System.currentTimeMillis() / 1000);
        if (mLimit_times > 0 && mLimit_times <= 3600 * 99) {//limit_time  <= 356400
            itemLayout.setBackgroundResource(R.drawable.shape_recharge_money_unselect);
            // A 1 dp padding on the left, right and bottom leaves the outer selector background
            // visible around the inner layout on those three sides.
            int dipToPx = DensityUtil.dipToPx(context, 1);
            setPadding(dipToPx, 0, dipToPx, dipToPx);

            if (vipState == 1) {
                setBackgroundResource(R.drawable.selector_recharge_vip);
            } else {
                setBackgroundResource(R.drawable.selector_recharge_unvip);
            }

            // Restarted on every bind with a freshly computed remaining time; when it finishes,
            // the listener removes the bean through listUI.
            limitTimeText.startCountDown(mLimit_times, dataItem);
            if (limitTimeText.getVisibility() != View.VISIBLE) {
                limitTimeText.setVisibility(View.VISIBLE);
            }
        } else {
            setPadding(0, 0, 0, 0);
            // Stops a countdown left over from an earlier binding of this view; otherwise its
            // finish would call removeMoneyBean with the newly bound bean.
            limitTimeText.stopTimer();
            boolean isBlank = false;
            // INVISIBLE keeps the slot's layout space and GONE frees it, so the empty slot is kept
            // only when the paired bean has a countdown in the same 99-hour range.
            if (position % 2 == 0) {
                if (evenBean != null) {
                    long leftTime = evenBean.getLimit_time() - (System.currentTimeMillis() / 1000);
                    isBlank = leftTime > 0 && leftTime <= 3600 * 99;
                }
            } else {
                if (oddBean != null) {
                    long leftTime = oddBean.getLimit_time() - (System.currentTimeMillis() / 1000);
                    isBlank = leftTime > 0 && leftTime <= 3600 * 99;
                }
            }
            if (isBlank) {
                if (limitTimeText.getVisibility() != View.INVISIBLE) {
                    limitTimeText.setVisibility(View.INVISIBLE);
                }
            } else {
                if (limitTimeText.getVisibility() != View.GONE) {
                    limitTimeText.setVisibility(View.GONE);
                }
            }
            if (vipState == 1) {
                // Selector backgrounds are assigned only in mode 0, where a selected state is
                // shown; in other modes itemLayout keeps whatever background it already had.
                if (mode == 0) {
                    itemLayout.setBackgroundResource(R.drawable.selector_recharge_money_vip);//根据VIP显示
                }
            } else {
                if (mode == 0) {
                    itemLayout.setBackgroundResource(R.drawable.selector_recharge_money_unvip);
                }
            }
            // Clears any outer VIP selector that an earlier countdown binding set on this view.
            setBackgroundColor(Color.TRANSPARENT);
        }
        // Selection state goes to the outer view, the inner layout and the countdown text so that
        // each of their selector drawables matches it.
        if (mode == 0) {
            setSelected(dataItem.isSelected);
            itemLayout.setSelected(dataItem.isSelected);
            limitTimeText.setSelected(dataItem.isSelected);
        }

        reportEvent("1", dataItem);
    }

    public final void initVipColor() {
        // Read only at construction, so an existing view does not pick up later VIP changes;
        // bindData also uses this value to choose backgrounds.
        vipState = AppPreferences.initWithContext(context).getIntDefaultZero("dz.sp.is.vip");
        if (vipState == 1) {
            giftText.setTextColor(context.getResources().getColor(R.color.color_dbac5d));
        } else {
            giftText.setTextColor(context.getResources().getColor(R.color.color_80_CD2325));
        }
    }

    /**
     * Turns null into an empty string so that computeBeanKey never embeds "null" for a missing
     * field.
     */
    public final String emptyIfNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setListUI(RechargeDialogView listUI) {
        this.listUI = listUI;

    }

    /**
     * Joins seven fields with "-" and hashes the result to form the exposure dedup key. For
     * example, payMoney 6, name x and the other five fields null give "6-x-----".
     */
    public final int computeBeanKey(RechargeMoneyBean dataItem) {
        String keyStr = emptyIfNull("" + dataItem.payMoney)
                + "-" + emptyIfNull(dataItem.getName())
                + "-" + emptyIfNull(dataItem.getRecharge_num())
                + "-" + emptyIfNull(dataItem.getAward())
                + "-" + emptyIfNull(dataItem.getId())
                + "-" + emptyIfNull(dataItem.getTipsBL())
                + "-" + emptyIfNull(dataItem.getTipsBR());
        return keyStr.hashCode();
    }

    public final void initViews() {
        View rootView = null;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview, this);

        itemLayout = rootView.findViewById(R.id.relative_rechargemoney1);
        priceText = rootView.findViewById(R.id.textview_je);
        discountText = rootView.findViewById(R.id.textview_kd);
        limitTimeText = rootView.findViewById(R.id.textview_limittime);
        giftText = rootView.findViewById(R.id.textview_zs);
        tipsTagText = rootView.findViewById(R.id.viewjb);
    }

    /**
     * A type of "1" means an exposure and any other value a click. Nothing is reported unless the
     * context is a RechargeListActivity that is not finishing and whose czhdHashKeys set exists.
     * Each HitVo field defaults to an empty string when the bean has no hitVo.
     */
    public final void reportEvent(String type, RechargeMoneyBean dataItem) {

        if (dataItem == null) {
            return;
        }
        if (getContext() instanceof RechargeListActivity) {
            RechargeListActivity activity = (RechargeListActivity) getContext();
            if (activity != null && !activity.isFinishing()) {
                if (activity.czhdHashKeys == null) {
                    return;
                }

                HashMap<String, String> extra = new HashMap<>();
                extra = OfficialAccountTracker.mergeCurrentInfo(extra);

                String firstediId = "";
                String firstediBanId = "";
                String segmentId = "";
                String segmentPoid = "";
                String segmentPoname = "";
                String typename = "";

                HitVo currentHitVo = dataItem.hitVo;
                if (currentHitVo != null) {
                    firstediId = currentHitVo.layerId;
                    firstediBanId = currentHitVo.layerName;
                    segmentId = currentHitVo.groupId;
                    segmentPoid = currentHitVo.operateId;
                    segmentPoname = currentHitVo.operateName;
                    typename = currentHitVo.sceneTypeName;
                }

                //type:1  - 曝光
                //type:2  - 点击
                if ("1".equals(type)) {
                    //曝光上报 去重
                    int keyId = computeBeanKey(dataItem);
                    // The key is added only after this check, so the first bind of some content is
                    // reported and later binds of equal content in any item view of this activity
                    // are skipped.
                    if (activity.czhdHashKeys.size() > 0 && activity.czhdHashKeys.contains(keyId)) {
                        //如果已经包含了 则不再上报
                        return;
                    }
                    //如果不包含 则加到集合里 并上报
                    activity.czhdHashKeys.add(keyId);
                    EventReporter.reportOperationWithMap(extra, type, firstediId, firstediBanId, segmentId, segmentPoid, segmentPoname, typename);
                    SensorsEventTracker.getInstance().trackCzHdbg(dataItem.getActivityId(), dataItem.getActivityTitle(), dataItem.getLayerId(),
                            dataItem.getId(), dataItem.getRecharge_num(), dataItem.getAward(), dataItem.payMoney);
                } else {
                    //充值活动点击
                    EventReporter.reportOperationWithMap(extra, type, firstediId, firstediBanId, segmentId, segmentPoid, segmentPoname, typename);
                    // Click reports are not deduplicated; each handled tap that leaves the item
                    // selected sends one.
                    SensorsEventTracker.getInstance().trackCzHddj(dataItem.getActivityId(), dataItem.getActivityTitle(), dataItem.getLayerId(),
                            dataItem.getId(), dataItem.getRecharge_num(), dataItem.getAward(), dataItem.payMoney);
                }

            }
        }
    }

    public final void initListeners() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTimes = System.currentTimeMillis();
                // Example: taps at 1000 ms and 1400 ms. The second tap is dropped but still moves
                // lastClickTime to 1400, so a tap at 1800 ms is dropped too.
                if (currentClickTimes - lastClickTime > 500L) {
                    if (mode == 0) {
                        // Tapping an item that is already selected only shows a toast, and this
                        // return leaves lastClickTime unchanged.
                        if (currentBean != null && currentBean.isSelected) {
                            ToastUtil.showToast(getResources().getString(R.string.str_recharge_moneyselected));
                            return;
                        }
                        if (listUI != null) {
                            // listUI decides the selection; isSelected is read afterwards to
                            // choose between reporting a click and clearing
                            // OfficialAccountTracker.extraInfo.
                            listUI.referenceSelectMoneyView(currentBean);
                            if (currentBean.isSelected) {
                                reportEvent("2", currentBean);
                            } else {
                                OfficialAccountTracker.extraInfo = null;
                            }
                        }

                    } else {
                        if (currentBean != null) {
                            // In any mode other than 0, a tap recharges at once with the bound
                            // bean.
                            listUI.buttonRecharge(currentBean);
                        }

                    }
                }
                lastClickTime = currentClickTimes;
            }
        });

        limitTimeText.setCountDownListener(new RechargeLimitTimeTextView.CountDownListener() {
            @Override
            public void onCountDownFinish() {
                // Removes the bean that is bound when the countdown finishes.
                listUI.removeMoneyBean(currentBean);
            }
        });
    }
}
