/*
 * Shows one recharge amount as a tappable tile in one of three layouts chosen by AdStyleUtils, and
 * reports exposure and click events for it. The constructor inflates the layout for the current
 * style, reads the VIP flag and registers the listeners. bindData fills the texts for a
 * RechargeMoneyBean, shows the gift text only when there is something to show, runs or stops the
 * limited-time countdown, and picks backgrounds and, in style 3, text colors. Taps and the end of
 * the countdown go to the RechargeDialogView set through setListUI. Exposure reports are
 * deduplicated through a key set shared by every item view in the hosting RechargeListActivity.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.presenter.view.RechargeDialogView;
import app.tracking.EventReporter;
import app.tracking.SensorsEventTracker;
import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.OfficialAccountTracker;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.melroro.R;

import java.util.HashMap;

import app.toast.ToastUtil;

public class RechargeMoneyItemView2 extends RelativeLayout {

    /**
     * Receives selection, direct-recharge and countdown-expiry callbacks; null until setListUI is
     * called, and only the mode 0 tap path checks it for null.
     */
    public RechargeDialogView listUI;
    /**
     * Bean from the latest bindData call; the click and countdown listeners read this field, so
     * they act on the current binding.
     */
    public RechargeMoneyBean currentBean;
    /**
     * 开通VIP类型 0 非VIP 1 VIP
     */
    public int vipState;
    public Context context;
    // 0: 可选中的金额项；其他值: 点击直接充值
    public int mode;
    public ConstraintLayout itemLayout;
    public TextView priceText;
    public TextView discountText;
    public TextView giftText;
    public TextView tipsTagText;
    public RechargeLimitTimeTextView limitTimeText;
    /**
     * Time in ms of the last handled tap; dropped taps within 500 ms also update it and so extend
     * the debounce window.
     */
    public long lastClickTime = 0L;

    /**
     * initViews must come first because initVipColor and initListeners use giftText and
     * limitTimeText from the inflated layout.
     */
    public RechargeMoneyItemView2(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        initViews();
        initVipColor();
        initListeners();
    }

    /**
     * For even index the countdown-slot decision uses mDataOppositeAnother, and for odd index
     * mDataOpposite; either may be null. The method ends with a deduplicated exposure report.
     */
    public void bindData(RechargeMoneyBean dataItem, int index, RechargeMoneyBean mDataOpposite,
                         RechargeMoneyBean mDataOppositeAnother) {
        currentBean = dataItem;
        priceText.setText(dataItem.getName());//金额
        // Unlike the other tile, the discount text is shown without a "/" prefix.
        discountText.setText(dataItem.getTipsBL());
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

        // The gift line prefers getTipsBR, prefixed with the gift label; only when that is empty
        // does it fall back to getTipsBR2 alone. When both are empty the view is GONE.
        if (!TextUtils.isEmpty(dataItem.getTipsBR())) {
            giftText.setText(" 送" + dataItem.getTipsBR());//赠送的币
            if (giftText.getVisibility() != View.VISIBLE) {
                giftText.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(dataItem.getTipsBR2())) {
            giftText.setText(" " + dataItem.getTipsBR2());//赠送的币
            if (giftText.getVisibility() != View.VISIBLE) {
                giftText.setVisibility(View.VISIBLE);
            }
        } else {
            if (giftText.getVisibility() != View.GONE) {
                giftText.setVisibility(View.GONE);
            }
        }

        // Remaining seconds against the current Unix time in seconds. For example, limit_time =
        // now + 3600 gives 3600 and a countdown; now + 400000 exceeds 356400 (99 hours), and any
        // past time gives a value of zero or less, so neither shows a countdown.
        long mLimit_times = dataItem.getLimit_time() - (System.currentTimeMillis() / 1000);
        if (mLimit_times > 0 && mLimit_times <= 3600 * 99) {//limit_time  <= 356400
            itemLayout.setBackgroundResource(R.drawable.shape_recharge_money_unselect);
            int dipToPx = DensityUtil.dipToPx(context, 1);
            // Style 3 replaces the unselected shape just set with its own selector and leaves the
            // outer background alone; the other styles keep the inner shape and put a
            // VIP-dependent selector on the outer view.
            if (AdStyleUtils.isStyle3()) {
                itemLayout.setBackgroundResource(R.drawable.selector_recharge_money_style3);
            } else {
                if (vipState == 1) {
                    setBackgroundResource(R.drawable.selector_recharge_vip);
                } else {
                    setBackgroundResource(R.drawable.selector_recharge_unvip);
                }
            }
            // Restarted with a freshly computed remaining time on every bind; its finish removes
            // the bean through listUI.
            limitTimeText.startCountDown(mLimit_times, dataItem);
            if (limitTimeText.getVisibility() != View.VISIBLE) {
                limitTimeText.setVisibility(View.VISIBLE);
            }
        } else {
            // Padding is reset only in this branch; the countdown branch sets none, so the view
            // keeps whatever padding it already has.
            setPadding(0, 0, 0, 0);
            // Stops a timer from an earlier binding, which would otherwise fire removeMoneyBean on
            // the newly bound bean.
            limitTimeText.stopTimer();
            boolean isBlank = false;
            // If the paired bean has a countdown in the same 99-hour range, the empty slot is
            // INVISIBLE and keeps its space; otherwise it is GONE and takes none.
            if (index % 2 == 0) {
                if (mDataOppositeAnother != null) {
                    long leftTime = mDataOppositeAnother.getLimit_time() - (System.currentTimeMillis() / 1000);
                    isBlank = leftTime > 0 && leftTime <= 3600 * 99;
                }
            } else {
                if (mDataOpposite != null) {
                    long leftTime = mDataOpposite.getLimit_time() - (System.currentTimeMillis() / 1000);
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
            // Style 3 uses one selector regardless of VIP state; the other styles choose it from
            // vipState. All of these are set only in mode 0, where the tile shows selection.
            if (AdStyleUtils.isStyle3()) {
                if (mode == 0) {
                    itemLayout.setBackgroundResource(R.drawable.selector_recharge_money_style3);
                }
            } else {
                if (vipState == 1) {
                    if (mode == 0) {
                        itemLayout.setBackgroundResource(R.drawable.selector_recharge_money_vip);//根据VIP显示
                    }
                } else {
                    if (mode == 0) {
                        itemLayout.setBackgroundResource(R.drawable.selector_recharge_money_unvip);
                    }
                }
            }

            // Clears an outer VIP selector that an earlier countdown binding may have set.
            setBackgroundColor(Color.TRANSPARENT);
        }


        // The inner layout, the outer view and the countdown text all receive the selection state
        // so that their selector drawables agree.
        if (mode == 0) {
            itemLayout.setSelected(dataItem.isSelected);
            setSelected(dataItem.isSelected);
            limitTimeText.setSelected(dataItem.isSelected);
        }

        // Runs in every mode and overrides the gift color that initVipColor set, so in style 3 the
        // VIP color is not seen after a bind.
        if (AdStyleUtils.isStyle3()) {
            setTvColor(dataItem.isSelected);
        }

        reportEvent("1", dataItem);
    }

    /**
     * Selected tiles get white price and discount text and a light accent on the countdown and
     * gift; unselected tiles return to the default palette, so each bind fully sets all four
     * colors.
     */
    private void setTvColor(boolean selected) {
        if (selected) {
            priceText.setTextColor(getContext().getResources().getColor(R.color.white));
            discountText.setTextColor(getContext().getResources().getColor(R.color.white));
            limitTimeText.setTextColor(getContext().getResources().getColor(R.color.color_100_A1E5FF));
            giftText.setTextColor(getContext().getResources().getColor(R.color.color_100_A1E5FF));
        } else {
            priceText.setTextColor(getContext().getResources().getColor(R.color.color_80_0884FF));
            discountText.setTextColor(getContext().getResources().getColor(R.color.color_3a4a5a));
            limitTimeText.setTextColor(getContext().getResources().getColor(R.color.color_3a4a5a));
            giftText.setTextColor(getContext().getResources().getColor(R.color.color_3a4a5a));
        }
    }

    public final void initVipColor() {
        // Read only at construction, so a VIP change needs a new view; bindData also uses this
        // value for backgrounds outside style 3.
        vipState = AppPreferences.initWithContext(context).getIntDefaultZero("dz.sp.is.vip");
        if (vipState == 1) {
            giftText.setTextColor(context.getResources().getColor(R.color.color_dbac5d));
        } else {
            giftText.setTextColor(context.getResources().getColor(R.color.color_80_CD2325));
        }
    }

    /**
     * Turns null into an empty string so that computeBeanKey does not embed "null" for missing
     * fields.
     */
    public final String emptyIfNull(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setListUI(RechargeDialogView listUI) {
        this.listUI = listUI;

    }

    /**
     * Joins seven fields with "-" and returns the string's hash as the exposure dedup key. For
     * example, payMoney 6, name x and the other fields null give "6-x-----". Beans with equal
     * fields share one key.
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
        // Style 3 is checked before style 2, so it wins if both report true. Each of the three
        // layouts must define the ids looked up below, and only style 3 adds a 2 dp elevation.
        if (AdStyleUtils.isStyle3()) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview2_style3, this);
            setElevation(DensityUtil.dipToPx(getContext(), 2));
        } else if (AdStyleUtils.isStyle2()) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview2_style2, this);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview2, this);
        }

        itemLayout = rootView.findViewById(R.id.relative_rechargemoney1);
        priceText = rootView.findViewById(R.id.textview_je);
        discountText = rootView.findViewById(R.id.textview_kd);
        limitTimeText = rootView.findViewById(R.id.textview_limittime);
        giftText = rootView.findViewById(R.id.textview_zs);
        tipsTagText = rootView.findViewById(R.id.viewjb);
    }

    /**
     * A type of "1" means an exposure and any other value a click. Nothing is sent unless the
     * context is a RechargeListActivity that is not finishing and has a non-null czhdHashKeys set.
     * A missing hitVo leaves all six HitVo fields as empty strings.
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
                    // The key is stored only after this check, so equal content is reported once
                    // per activity, whichever item view binds it first.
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
                    // Clicks skip deduplication; each handled tap that leaves the item selected is
                    // reported.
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
                // Example: taps at 1000 ms and 1300 ms. The second is dropped but moves
                // lastClickTime to 1300, so a third tap must come after 1800 ms.
                if (currentClickTimes - lastClickTime > 500L) {
                    if (mode == 0) {
                        // Tapping the item that is already selected only shows a toast, and
                        // returning here leaves lastClickTime as it was.
                        if (currentBean != null && currentBean.isSelected) {
                            ToastUtil.showToast(getResources().getString(R.string.str_recharge_moneyselected));
                            return;
                        }
                        if (listUI != null) {
                            // listUI updates the selection; isSelected is checked afterwards to
                            // decide between sending a click report and clearing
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
                            // In any mode other than 0, a tap starts a recharge for the bound bean
                            // at once.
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
                // Removes whichever bean is bound when the countdown ends.
                listUI.removeMoneyBean(currentBean);
            }
        });
    }

}
