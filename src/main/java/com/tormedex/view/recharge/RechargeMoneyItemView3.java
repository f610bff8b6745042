/*
 * Renders one recharge amount option in the recharge list and turns taps on it into selection or
 * purchase calls on the RechargeDialogView given to setListUI. The constructor inflates one of
 * three layouts chosen by AdStyleUtils, reads the VIP flag from preferences, then wires listeners
 * onto the inflated views. Each bind fills the texts, shows a limited-time countdown only for
 * offers ending within 99 hours, aligns the item with its paired neighbour, applies selection
 * state and reports an exposure. Exposure and click events go to EventReporter and
 * SensorsEventTracker, and exposures are de-duplicated through a hash set held by the hosting
 * RechargeListActivity.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.DensityUtil;
import app.util.OfficialAccountTracker;

import com.tormedex.bean.HitVo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.melroro.R;

import app.tracking.EventReporter;
import app.tracking.SensorsEventTracker;

import app.presenter.view.RechargeDialogView;

import java.util.HashMap;

import app.toast.ToastUtil;

public class RechargeMoneyItemView3 extends RelativeLayout {
    public Context context;
    /**
     * 1 marks a VIP user; read from preferences with 0 as the default, so missing data means
     * non-VIP.
     */
    public int isVip;
    /**
     * 0 makes the item a selectable option; any other value makes a tap start the recharge
     * directly.
     */
    public int index;
    public RechargeMoneyBean moneyBean;
    public RechargeDialogView listener;
    public long lastClickTime = 0;

    public ConstraintLayout rootLayout;
    public TextView priceView;
    public TextView discountView;
    public TextView tipsTrView;
    public RechargeLimitTimeTextView limitTimeView;

    public RechargeMoneyItemView3(Context ctx, int indexValue) {
        super(ctx);
        context = ctx;
        index = indexValue;

        inflateViews();
        loadVipState();
        setupListeners();
    }

    public void setListUI(RechargeDialogView uiCallback) {
        listener = uiCallback;
    }

    private void setTvColor(boolean selected) {
        if (selected) {
            priceView.setTextColor(getContext().getResources().getColor(R.color.white));
            discountView.setTextColor(getContext().getResources().getColor(R.color.white));
            limitTimeView.setTextColor(getContext().getResources().getColor(R.color.color_100_A1E5FF));
        } else {
            priceView.setTextColor(getContext().getResources().getColor(R.color.color_80_0884FF));
            discountView.setTextColor(getContext().getResources().getColor(R.color.color_3a4a5a));
            limitTimeView.setTextColor(getContext().getResources().getColor(R.color.color_3a4a5a));
        }
    }

    /**
     * prev and next are the neighbouring beans, null at the list ends, and are used only to keep a
     * pair's row aligned.
     */
    public void bind(RechargeMoneyBean bean, int position, RechargeMoneyBean prev, RechargeMoneyBean next) {
        moneyBean = bean;

        priceView.setText(bean.getName());
        discountView.setText(bean.getTipsBL());

        if (!TextUtils.isEmpty(bean.getTipsTR())) {
            tipsTrView.setText(bean.getTipsTR());
            if (tipsTrView.getVisibility() != VISIBLE) {
                tipsTrView.setVisibility(VISIBLE);
            }
        } else {
            if (tipsTrView.getVisibility() != GONE) {
                tipsTrView.setVisibility(GONE);
            }
        }

        // The countdown is shown only when the offer ends within 356400 seconds (99 hours)
        long delta = bean.getLimit_time() - System.currentTimeMillis() / 1000;
        // Example: an offer ending 7200 s from now gives delta 7200 and takes the countdown
        // branch; an expired offer or one 360000 s away lands here and stops any timer left from
        // an earlier bind.
        if ((delta <= 0L) || (delta > 356400L)) {
            setPadding(0, 0, 0, 0);
            limitTimeView.stopTimer();

            // The partner of an even position is next and of an odd position is prev, so positions
            // 4 and 5 check each other.
            boolean siblingWithinLimit = false;

            // Items sit in pairs; keep the row aligned when the neighbour shows a countdown
            if (position % 2 == 0) {
                if (next != null) {
                    long r = next.getLimit_time() - System.currentTimeMillis() / 1000;
                    if (r > 0L && r <= 356400L) {
                        siblingWithinLimit = true;
                    }
                }
            } else {
                if (prev != null) {
                    long r = prev.getLimit_time() - System.currentTimeMillis() / 1000;
                    if (r > 0L && r <= 356400L) {
                        siblingWithinLimit = true;
                    }
                }
            }

            // INVISIBLE keeps the timer's space so both items in a pair keep the same height; GONE
            // collapses it when neither shows a countdown.
            if (siblingWithinLimit) {
                if (limitTimeView.getVisibility() != INVISIBLE) {
                    limitTimeView.setVisibility(INVISIBLE);
                }
            } else {
                if (limitTimeView.getVisibility() != GONE) {
                    limitTimeView.setVisibility(GONE);
                }
            }

            if (AdStyleUtils.isStyle3()) {
                rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_style3);
            } else if (isVip == 1) {
                if (this.index == 0) {
                    rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_vip);
                }
            } else {
                if (this.index == 0) {
                    rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_unvip);
                }
            }
            // Clearing the outer background along with the zero padding removes the frame a view
            // keeps if it was bound earlier in the countdown state.
            setBackgroundColor(0);
        } else {
            rootLayout.setBackgroundResource(R.drawable.shape_recharge_money_unselect);
            // The 1dp padding on the left, right and bottom lets the outer selector background
            // show as a frame around the inner layout.
            int padding = DensityUtil.dp2px(context, 1);
            setPadding(padding, 0, padding, padding);
            if (AdStyleUtils.isStyle3()) {
                rootLayout.setBackgroundResource(R.drawable.selector_recharge_money_style3);
            } else if (isVip == 1) {
                setBackgroundResource(R.drawable.selector_recharge_vip);
            } else {
                setBackgroundResource(R.drawable.selector_recharge_unvip);
            }

            // The remaining seconds are handed to the timer; when it finishes, the listener set in
            // setupListeners asks the callback to remove this bean.
            limitTimeView.startCountDown(delta, bean);
            if (limitTimeView.getVisibility() != VISIBLE) {
                limitTimeView.setVisibility(VISIBLE);
            }
        }

        // Selection is mirrored only for index 0 items; a selected item also stores its activity
        // and layer ids as JSON in the shared OfficialAccountTracker.extraInfo.
        if (this.index == 0) {
            rootLayout.setSelected(bean.isSelected);
            setSelected(bean.isSelected);
            limitTimeView.setSelected(bean.isSelected);
            if (limitTimeView.isSelected()) {
                HashMap<String, String> extraInfoMap = new HashMap<>();
                extraInfoMap.put("cz_hdid", bean.getActivityId());
                extraInfoMap.put("cz_hdname", bean.getActivityTitle());
                extraInfoMap.put("cz_layerid", bean.getLayerId());
                OfficialAccountTracker.extraInfo = OfficialAccountTracker.toJsonObject(extraInfoMap, null);
            }
        }
        if (AdStyleUtils.isStyle3()) {
            setTvColor(bean.isSelected);
        }
        // An exposure is sent on every bind, but reportStatistics drops repeats of an identical
        // item.
        reportStatistics("1", bean);
    }

    public final void loadVipState() {
        isVip = AppPreferences.initWithContext(context).getIntDefaultZero("dz.sp.is.vip");
    }

    public final void setupListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // lastClickTime is updated after every tap, even ignored ones, so only a tap more
                // than 500 ms after the previous tap acts; the toast path returns first and leaves
                // the timestamp unchanged.
                if (currentTime - lastClickTime > 500) {
                    if (index == 0) {
                        if (moneyBean == null || !moneyBean.isSelected) {
                            if (listener != null) {
                                // The callback decides the selection; isSelected afterwards tells
                                // whether it took, sending a click report or clearing the stored
                                // extra info.
                                listener.referenceSelectMoneyView(moneyBean);
                                if (moneyBean.isSelected) {
                                    reportStatistics("2", moneyBean);
                                } else {
                                    OfficialAccountTracker.extraInfo = null;
                                }
                            }
                        } else {
                            ToastUtil.show(getResources().getString(R.string.str_recharge_moneyselected));
                            return;
                        }
                    } else {
                        if (moneyBean != null) {
                            // Non-selectable items skip selection and go straight to the recharge
                            // call.
                            listener.buttonRecharge(moneyBean);
                        }
                    }
                }
                lastClickTime = currentTime;
            }
        });

        limitTimeView.setCountDownListener(new RechargeLimitTimeTextView.CountDownListener() {
            @Override
            public void onCountDownFinish() {
                listener.removeMoneyBean(moneyBean);
            }
        });
    }

    /**
     * Joins pay amount, name, recharge count, award, id and two tip texts with "-" and hashes the
     * result, so two beans with equal values give the same key.
     */
    public final int computeBeanKey(RechargeMoneyBean item) {
        String snapshot = ""
                + emptyIfNull("" + item.payMoney)
                + "-" + emptyIfNull(item.getName())
                + "-" + emptyIfNull(item.getRecharge_num())
                + "-" + emptyIfNull(item.getAward())
                + "-" + emptyIfNull(item.getId())
                + "-" + emptyIfNull(item.getTipsBL())
                + "-" + emptyIfNull(item.getTipsBR());
        return snapshot.hashCode();
    }

    /**
     * Maps both null and "" to "", keeping the key stable when a field is absent.
     */
    public final String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public final void inflateViews() {
        View root;
        if (AdStyleUtils.isStyle3()) {
            root = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview3_style3, this);
        } else if (AdStyleUtils.isStyle2()) {
            root = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview3_style2, this);
        } else {
            root = LayoutInflater.from(context).inflate(R.layout.view_recharge_money_itemview3, this);
        }

        rootLayout = root.findViewById(R.id.relative_rechargemoney1);
        priceView = root.findViewById(R.id.textview_je);
        discountView = root.findViewById(R.id.textview_kd);
        limitTimeView = root.findViewById(R.id.textview_limittime);
        tipsTrView = root.findViewById(R.id.viewjb);
    }

    /**
     * Returns without reporting unless the item is present and the host is a RechargeListActivity
     * that is not finishing and has its key set; action "1" is an exposure and any other value a
     * click.
     */
    public final void reportStatistics(String action, RechargeMoneyBean item) {
        if (item == null) {
            return;
        }

        if (!(getContext() instanceof RechargeListActivity)) {
            return;
        }

        RechargeListActivity host = (RechargeListActivity) getContext();
        if (host == null || host.isFinishing()) {
            return;
        }
        if (host.czhdHashKeys == null) {
            return;
        }

        HashMap<String, String> stringStringMap = OfficialAccountTracker.mergeCurrentInfo(new HashMap<String, String>());
        HitVo hitVo = item.hitVo;
        String layerId = "";
        String layerName = "";
        String floorId = "";
        String pageId = "";
        String pageName = "";
        String sceneCode = "";
        // Without a hitVo, every operation field is reported as an empty string.
        if (hitVo != null) {
            layerId = hitVo.layerId;
            layerName = hitVo.layerName;
            floorId = hitVo.groupId;
            pageId = hitVo.operateId;
            pageName = hitVo.operateName;
            sceneCode = hitVo.sceneTypeName;
        }

        if ("1".equals(action)) {
            // Each distinct item is reported as shown only once per activity
            int hash = computeBeanKey(item);
            if (host.czhdHashKeys.size() > 0) {
                if (host.czhdHashKeys.contains(hash)) {
                    return;
                }
            }
            // The key is recorded before sending, so a second bind of the same item returns at the
            // contains check above.
            host.czhdHashKeys.add(hash);
            EventReporter.reportOperationWithMap(stringStringMap, action, layerId, layerName, floorId, pageId, pageName, sceneCode);
            SensorsEventTracker.getInstance().trackCzHdbg(item.getActivityId(), item.getActivityTitle(), item.getLayerId(), item.getId(), item.getRecharge_num(), item.getAward(), item.payMoney);
        } else {
            EventReporter.reportOperationWithMap(stringStringMap, action, layerId, layerName, floorId, pageId, pageName, sceneCode);
            SensorsEventTracker.getInstance().trackCzHddj(item.getActivityId(), item.getActivityTitle(), item.getLayerId(), item.getId(), item.getRecharge_num(), item.getAward(), item.payMoney);
        }
    }
}
