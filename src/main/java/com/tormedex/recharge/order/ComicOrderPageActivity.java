/*
 * Shows one comic purchase order and hands every user action to a `ComicPayOrderView` presenter.
 * `initView` looks up the widgets, and `initData` creates the `RechargeController` presenter. The
 * presenter later calls `setViewOrderInfo` with a `ComicPayOrderBeanInfo`, which fills in the
 * title, name, price, balance, notice and order button. The order button, the back and close icons
 * and the system back key all call the presenter instead of finishing the activity directly.
 * `onResume` reloads through the presenter each time, and it re-runs the presenter's `initView`
 * once a 30029 event has set `isUserIdUpdate` and the user is logged in.
 */
package com.tormedex.recharge.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.AbsSkinActivity;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.torsario.netbean.ComicPayOrderBeanInfo;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.iss.view.common.MarqueeTextView;

import app.presenter.view.OrderView;

import app.presenter.RechargeController;
import app.presenter.ComicPayOrderView;

import java.util.Arrays;
import java.util.List;

public class ComicOrderPageActivity extends AbsSkinActivity implements OrderView {


    private final static String TAG = "ComicOrderPageActivity";
    private RelativeLayout rl_comic_order_notice;
    private RelativeLayout rl_order_open_vip;
    private LinearLayout linear_comic_order_middle;
    private TextView tv_comic_name;
    private TextView tv_order_price;
    private TextView tv_vip_single_price;
    private TextView tv_remian_sum;
    private TextView tv_vouchers;
    private LinearLayout linear_auto_order;
    private CheckBox cb_auto_order_sw;
    private TextView auto_order_text;
    private MarqueeTextView tv_recharge_list_notice;
    private RelativeLayout layout_root;
    private TextView tv_order_open_vip_tips;
    private Button bt_order;
    private TextView textview_title;
    private ImageView imageview_back;
    private ImageView iv_close;
    /**
     * Set to true by the 30029 event in `onEventMainThread`. Nothing here clears it, so once set,
     * every later `onResume` re-runs the presenter's `initView` while logged in.
     */
    private boolean isUserIdUpdate = false;
    /**
     * Assigned only in `initData`. `onResume`, `onDestroy`, `onBackPressed` and the click
     * listeners all dereference it, so they must not run before `initData`.
     */
    private ComicPayOrderView mPresenter;

    /**
     * Static accessor used by the anonymous listeners, so they read the checkbox state at click
     * time rather than when the listener was built.
     */
    public static CheckBox getAutoOrderCheckBox(ComicOrderPageActivity activity) {
        return activity.cb_auto_order_sw;
    }
    /**
     * Static accessor through which the anonymous listeners reach the presenter created in
     * `initData`.
     */
    public static ComicPayOrderView getOrderPresenter(ComicOrderPageActivity activity) {
        return activity.mPresenter;
    }

    /**
     * Rebuilds the order button for the given order and replaces its click listener each time
     * `setViewOrderInfo` runs. The listener keeps this bean, so a click always acts on the most
     * recently shown order.
     */
    private void setOrderButton(final ComicPayOrderBeanInfo bean) {
        // action "2" means the balance is insufficient and the user has to recharge
        boolean isRecharge = TextUtils.equals("2", bean.orderPage.action);

        if (isRecharge) {
            bt_order.setBackgroundResource(R.drawable.dz_recharge_go_recharge_selector);
        } else {
            bt_order.setBackgroundResource(R.drawable.dz_recharge_confirm_selector);
        }


        String actionTips = bean.orderPage.actionTips;
        if (TextUtils.isEmpty(actionTips)) {
            // Falls back to a fixed label when the server sends no tips text, picking the recharge
            // or confirm wording to match the background chosen above.
            actionTips = isRecharge ? "余额不足，请充值" : "确定";
        }
        bt_order.setText(actionTips);
        this.bt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A direct-pay order skips `payOrder` and goes straight to `showPayResult`. Both
                // paths pass whether auto-order is ticked at the moment of the click.
                boolean isNovelImmediately = bean.orderPage.isDirectPay();

                if (isNovelImmediately) {
                    getOrderPresenter(ComicOrderPageActivity.this).showPayResult(bean, getAutoOrderCheckBox(ComicOrderPageActivity.this).isChecked());
                    return;
                }

                // The "主动进入" string is passed to the presenter as the source of this payment
                // request.
                getOrderPresenter(ComicOrderPageActivity.this).payOrder(bean, "主动进入", getAutoOrderCheckBox(ComicOrderPageActivity.this).isChecked());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setOrderPrice(ComicPayOrderBeanInfo bean) {

        if (!TextUtils.isEmpty(bean.orderPage.discount)) {

            // The label "价格：" is three characters, so 0..3 covers it. With price "30" and discount
            // "20", the full text "价格：30 20" has length 8 and `endFirstIndex` is 5. That gives the
            // label at 0..3, the struck 16dp price "30" at 3..5, and " 20" at 5..8.
            String orderPrice = "价格：" + bean.orderPage.price + " " + bean.orderPage.discount;
            String firstOrderPrice = "价格：" + bean.orderPage.price;
            int endFirstIndex = firstOrderPrice.length();
            int endmarkIndex = orderPrice.length();

            SpannableString styledText = new SpannableString(orderPrice);

            // label in bold, original price struck through, discount enlarged
            styledText.setSpan(new AbsoluteSizeSpan(20, true), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            styledText.setSpan(new AbsoluteSizeSpan(16, true), 3, endFirstIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.NORMAL), 3, endFirstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StrikethroughSpan(), 3, endFirstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Because the `true` flag makes the sizes dp values, they scale with screen density
            // and ignore the user's font-size setting.
            styledText.setSpan(new AbsoluteSizeSpan(20, true), endFirstIndex, endmarkIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new StyleSpan(Typeface.BOLD), 3, endFirstIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_order_price.setText(styledText);
        } else {
            tv_order_price.setText("价格：" + bean.orderPage.price);
        }
    }

    @Override
    public boolean needImmersionBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void initData() {
        // The presenter is created here, and all later lifecycle callbacks and listeners depend on
        // it. It is first told to hide loading and show the pay information.
        mPresenter = new RechargeController(this);
        mPresenter.hideLoading();
        mPresenter.showPayInfo();
        // `dismissDialog` is called only when the presenter reports a non-null, non-empty
        // parameter set.
        if (mPresenter.getParams() != null && !mPresenter.getParams().isEmpty()) {
            mPresenter.dismissDialog();
        }
    }

    @Override
    public void showDataError() {

    }


    @Override
    public void initView() {
        textview_title = (TextView) findViewById(R.id.textview_title);
        imageview_back = (ImageView) findViewById(R.id.imageview_back);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_comic_order_notice = (RelativeLayout) findViewById(R.id.rl_comic_order_notice);
        tv_recharge_list_notice = (MarqueeTextView) findViewById(R.id.tv_recharge_list_notice);
        linear_comic_order_middle = (LinearLayout) findViewById(R.id.linear_comic_order_middle);
        tv_comic_name = (TextView) findViewById(R.id.tv_comic_name);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_remian_sum = (TextView) findViewById(R.id.tv_remian_sum);
        tv_vouchers = (TextView) findViewById(R.id.tv_vouchers);
        linear_auto_order = (LinearLayout) findViewById(R.id.linear_auto_order);
        cb_auto_order_sw = (CheckBox) findViewById(R.id.cb_auto_order_sw);
        auto_order_text = (TextView) findViewById(R.id.auto_order_text);
        bt_order = (Button) findViewById(R.id.bt_order);
        layout_root = (RelativeLayout) findViewById(R.id.layout_root);
    }

    @Override
    public void onBackPressed() {
        // `super.onBackPressed` is not called, so the key does not close the screen by itself. It
        // reports code 2 to the presenter, unlike the code 1 sent by the on-screen back and close
        // icons.
        mPresenter.showError(2, "订购SYSTEM_BACK");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dz_recharge_comic_single_order);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base activity tears down.
        mPresenter.onDestroy();
        super.onDestroy();

    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {

        super.onEventMainThread(eventMessage);

        // Only events whose type is in this list are acted on, and for now the list holds just
        // "SingleOrderActivity".
        List<String> filterList = Arrays.asList("SingleOrderActivity");
        int eventCode = eventMessage.getRequestCode();
        switch (eventCode) {
            case 30029:
                if (filterList.contains(eventMessage.getType())) {
                    // The flag is set only while the activity is alive, so an event that arrives
                    // during finishing is ignored.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        isUserIdUpdate = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows loading and reloads the order through the presenter, not just the
        // first one.
        mPresenter.showLoading();
        mPresenter.initData();
        if (isUserIdUpdate) {
            if (mPresenter.isLoggedIn()) {
                mPresenter.initView();
            }
        }
        // Broadcasts request code 30037 with no type or payload after each resume.
        EventBusUtils.sendMessage(30037, null, null);

    }

    @Override
    public void setListener() {
        // Tapping the text beside the checkbox toggles it, which widens the touch target to the
        // label.
        auto_order_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAutoOrderCheckBox(ComicOrderPageActivity.this).setChecked(!getAutoOrderCheckBox(ComicOrderPageActivity.this).isChecked());
            }
        });

        imageview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow and the close icon send the same code 1 and message to the
                // presenter.
                getOrderPresenter(ComicOrderPageActivity.this).showError(1, "界面返回键取消");
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrderPresenter(ComicOrderPageActivity.this).showError(1, "界面返回键取消");
            }
        });
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setViewOrderInfo(ComicPayOrderBeanInfo bean, boolean isAllBook) {
        if (bean != null && bean.orderPage != null) {
            if (!TextUtils.isEmpty(bean.orderPage.price)) {

                if (bean.orderPage.isSingleBook()) {
                    tv_comic_name.setText("《" + bean.orderPage.bookName + "》");
                    setOrderPrice(bean);
                    textview_title.setText(R.string.full_purchase);
                    this.linear_auto_order.setVisibility(View.GONE);
                } else {
                    if (isAllBook) {
                        setOrderPrice(bean);

                        StringBuilder str = new StringBuilder();
                        str.append("所选章节：" + bean.orderPage.select_num);
                        if (!TextUtils.isEmpty(bean.orderPage.free_num)) {
                            str.append("（其中" + bean.orderPage.free_num + "免费）");
                        } else {
                            str.append("（已购章节不扣费）");
                        }

                        tv_comic_name.setText(str.toString());
                        textview_title.setText(R.string.bulk_buying);
                        this.linear_auto_order.setVisibility(View.GONE);
                    } else {
                        tv_comic_name.setText("订购章节：" + bean.orderPage.chapterName + "（已购章节不扣费）");
                        tv_order_price.setText("价格：" + bean.orderPage.price);
                        textview_title.setText(R.string.buy_this_chapter);
                        this.linear_auto_order.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With no price, only the price line is hidden. The balance, notice and button
                // below are still filled in.
                this.tv_order_price.setVisibility(View.GONE);
            }
            // These steps run whatever the price case. The back arrow is shown, the close icon is
            // hidden, the notice bar appears only when there is text, and the button is rebuilt.
            setUserRemainInfo(bean.orderPage);
            this.imageview_back.setVisibility(View.VISIBLE);
            this.iv_close.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.orderPage.noticeInfo)) {
                this.rl_comic_order_notice.setVisibility(View.VISIBLE);
                this.tv_recharge_list_notice.setText(bean.orderPage.noticeInfo);
            } else {
                this.rl_comic_order_notice.setVisibility(View.GONE);
            }
            setOrderButton(bean);
        }
    }

    /**
     * The balance line is always shown as text plus the unit. The voucher line appears only when
     * the count is above zero and has a unit, so vouchers of 0, or 5 with an empty `vUnit`, hide
     * it.
     */
    private void setUserRemainInfo(ComicPayOrderBeanInfo.ComicOrderPageBean bean) {
        StringBuilder str = new StringBuilder();
        str.append("看点余额：").append(bean.remain).append(" ").append(bean.rUnit);
        this.tv_remian_sum.setText(str);
        if (bean.vouchers <= 0 || TextUtils.isEmpty(bean.vUnit)) {
            this.tv_vouchers.setVisibility(View.GONE);
        } else {
            StringBuilder ticket = new StringBuilder();
            ticket.append("代金券：").append(bean.vouchers).append(" ").append(bean.vUnit);
            this.tv_vouchers.setText(ticket);
            this.tv_vouchers.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }


}
