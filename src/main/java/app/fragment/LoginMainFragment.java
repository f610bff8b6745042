/*
 * Login screen that shows up to four sign-in options and opens the agreement and privacy pages.
 * The host activity passes a LoginWaysBeanInfo in the arguments under "login.way.beans". initData
 * reads it and showLoginWays maps entries by position onto four fixed slots, where setupLoginWay
 * sets each slot's icon, text and optional award suffix, and stores the entry as the slot's tag. A
 * click on a slot goes through onClick's one-second gate, reads the tag back and hands it to
 * loginWithWay. That method shows the host LoginActivity's waiting dialog, logs an event and
 * starts the matching login with the activity's listener. Margins for small screens are set on
 * creation and again on every configuration change.
 */
package app.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ReplaceConfig;
import app.util.DensityUtil;
import app.util.TimeUtils;
import app.util.DeviceInfoUtil;
import app.util.AdStyleUtils;
import app.util.StyledTextBuilder;
import app.util.AppPreferences;
import app.util2.StringUtils2;
import app.image.AppGlobals;
import app.main.tab.BaseFragment;
import app.tracking.StatisticsManager;
import app.toast.ToastUtil;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.bean.LoginWayBean;
import com.tormedex.bean.LoginWaysBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.net.URLEncoder;
import java.util.LinkedList;

public class LoginMainFragment extends BaseFragment implements View.OnClickListener {

    public LinearLayout layoutWay1;
    public ImageView iconWay1;
    public TextView textWay1;

    public LinearLayout layoutWay2;
    public TextView textWay2;
    public ImageView iconWay2;

    public LinearLayout layoutWay3;
    public TextView textWay3;
    public ImageView iconWay3;

    public LinearLayout layoutWay4;
    public TextView textWay4;
    public ImageView iconWay4;

    public RelativeLayout otherLoginTips;
    public ImageView photoView;
    public TextView textAgreement;
    public TextView textSecret;
    public LinearLayout layoutAgreement;

    /**
     * lastLoginClickTime is the time in ms checked by loginWithWay; lastClickTime is the time of
     * the last click that onClick accepted.
     */
    public long lastLoginClickTime;
    public long lastClickTime = 0L;

    /**
     * Slot indexes handed to setupLoginWay; only TYPE_BACKGROUP_1, the first slot, is treated
     * differently there.
     */
    private static final int TYPE_BACKGROUP_1 = 0;
    private static final int TYPE_BACKGROUP_2 = 1;
    private static final int TYPE_BACKGROUP_3 = 2;
    private static final int TYPE_BACKGROUP_4 = 3;

    /**
     * Runs with the bean stored as a slot's tag, so a slot that setupLoginWay never configured
     * arrives as null and is ignored.
     */
    public final void loginWithWay(LoginWayBean wayBean, LinearLayout layout, TextView textViewWay, ImageView iconWay) {
        if (wayBean == null) {
            return;
        }
        ALog.logDebug("点击的登录方式是：" + wayBean.key);
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastLoginClickTime < 1500) {
            lastLoginClickTime = nowTime;
            return;
        }
        // An entry without an appid is stopped here with a toast, before the waiting dialog
        // appears.
        if (TextUtils.isEmpty(wayBean.appid)) {
            ToastUtil.showToast("参数appid为空，登录失败");
            return;
        }
        ((LoginActivity) mActivity).showDialog(getString(R.string.login_waiting));
        ALog.logInfo("wayBean.appid:" + wayBean.appid);

        // login way codes: 17 Google, 18 Facebook, 27 Line
        if (LoginWayUtils.getLoginWayCode(wayBean.key) == 17) {
            StatisticsManager.getInstance()
                    .logEvent("zydl",
                            "googledl",
                            null,
                            null,
                            null);
            LoginWayUtils.getInstance().login(
                    mActivity, 17, "", ((LoginActivity) mActivity).dzAuthListener);
        } else if (LoginWayUtils.getLoginWayCode(wayBean.key) == 18) {
            StatisticsManager.getInstance()
                    .logEvent("zydl",
                            "facebookdl",
                            null,
                            null,
                            null);
            LoginWayUtils.getInstance().login(
                    mActivity, 18, "", ((LoginActivity) mActivity).dzAuthListener);
        } else if (LoginWayUtils.getLoginWayCode(wayBean.key) == 27) {
            StatisticsManager.getInstance()
                    .logEvent("zydl",
                            "line",
                            null,
                            null,
                            null);
            LoginWayUtils.getInstance().login(
                    mActivity, 27, "", ((LoginActivity) mActivity).dzAuthListener);
        }
    }

    /**
     * Copies the list so an empty or null list gives zero entries and the slot-hiding checks below
     * still run.
     */
    public final void showLoginWays(LoginWaysBeanInfo loginWaysBeanInfo) {
        LinkedList<LoginWayBean> wayBeans = new LinkedList<>();
        if (loginWaysBeanInfo.loginWayBeanList != null && loginWaysBeanInfo.loginWayBeanList.size() > 0) {
            wayBeans.addAll(loginWaysBeanInfo.loginWayBeanList);
        }
        if (wayBeans.size() > 0) {
            otherLoginTips.setVisibility(View.VISIBLE);
            // List position decides the slot: index 0 fills slot 1 through index 3 filling slot 4,
            // and entries beyond the fourth are ignored. A null entry or one with an empty key
            // leaves its slot without text or tag, though the slot may stay visible.
            for (int i = 0; i < wayBeans.size(); i++) {
                LoginWayBean wayBean = wayBeans.get(i);
                if (wayBean != null && !TextUtils.isEmpty(wayBean.key)) {
                    switch (i) {
                        case 0:
                            setupLoginWay(TYPE_BACKGROUP_1, iconWay1, textWay1, wayBean, layoutWay1);
                            break;
                        case 1:
                            setupLoginWay(TYPE_BACKGROUP_2, iconWay2, textWay2, wayBean, layoutWay2);
                            break;
                        case 2:
                            setupLoginWay(TYPE_BACKGROUP_3, iconWay3, textWay3, wayBean, layoutWay3);
                            break;
                        case 3:
                            setupLoginWay(TYPE_BACKGROUP_4, iconWay4, textWay4, wayBean, layoutWay4);
                            break;
                        default:
                    }
                }
            }

        }

        // Hides the slots with no entry; for example two entries hide slots 3 and 4 and keep slot
        // 2 and the tips row. One entry also hides slot 2 and the tips row. Slot 1 is never hidden
        // here.
        if (wayBeans.size() < 4) {
            layoutWay4.setVisibility(View.GONE);
        }
        if (wayBeans.size() < 3) {
            layoutWay3.setVisibility(View.GONE);
        }
        if (wayBeans.size() < 2) {
            layoutWay2.setVisibility(View.GONE);
            otherLoginTips.setVisibility(View.GONE);
        }
        // In style 3 the tips row is hidden whatever the number of options.
        if (AdStyleUtils.isStyle3()) {
            otherLoginTips.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from initData; sets the photo's top margin to 98 dp, converted to pixels with
     * dip2px.
     */
    public final void adjustLayoutMargins() {
        layoutWay1.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParamsCir = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        layoutParamsCir.topMargin = DensityUtil.dip2px(mActivity, 98);
        photoView.setLayoutParams(layoutParamsCir);

        RelativeLayout.LayoutParams layoutParamsTips = (RelativeLayout.LayoutParams) otherLoginTips.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsAgree = (RelativeLayout.LayoutParams) layoutAgreement.getLayoutParams();
        // When isCompactScreen and isCompactHeight both hold, the tips row sits 60 dp down and the
        // agreement 15 dp up from the bottom; otherwise 110 dp and 20 dp. onConfigurationChanged
        // repeats this choice without touching the photo.
        if (TimeUtils.isCompactScreen(mActivity) && TimeUtils.isCompactHeight(mActivity)) {
            layoutParamsTips.topMargin = DensityUtil.dip2px(mActivity, 60);
            layoutParamsAgree.bottomMargin = DensityUtil.dip2px(mActivity, 15);
        } else {
            layoutParamsTips.topMargin = DensityUtil.dip2px(mActivity, 110);
            layoutParamsAgree.bottomMargin = DensityUtil.dip2px(mActivity, 20);
        }
        otherLoginTips.setLayoutParams(layoutParamsTips);
        layoutAgreement.setLayoutParams(layoutParamsAgree);
    }

    /**
     * Styles one slot for its entry's login code: the first slot, or any slot in style 3, gets the
     * filled background, plain icon and white award text. Other slots keep their layout background
     * and use a selector icon with award text in color_fb934e.
     */
    public void setupLoginWay(int type, ImageView iconWay, TextView textViewWay, LoginWayBean bean, ViewGroup layout) {
        if (LoginWayUtils.getLoginWayCode(bean.key) == 17) {
            // The award amount comes from a per-method preference key and defaults to zero.
            int awardAmount = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.login.google.award");
            if (type == TYPE_BACKGROUP_1 || AdStyleUtils.isStyle3()) {
                layout.setBackgroundResource(R.drawable.selector_login_onkey_google);
                iconWay.setImageResource(R.drawable.google);
                // The award suffix appears only when the amount is above zero and
                // isBindAccountLogin is false; an amount of 5, for example, appends "+5代金券" in the
                // award color after the method's label.
                if (awardAmount > 0 && !AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append(getString(R.string.str_login_google))
                            .appendColored("+" + awardAmount + "代金券", getResources().getColor(R.color.color_full_white));
                    textViewWay.setText(builder);
                } else {
                    textViewWay.setText(getString(R.string.str_login_google));
                }
            } else {
                // Here, for code 17, the award stays on the label's line; for codes 18 and 27 the
                // secondary style starts it on a new line.
                iconWay.setImageResource(R.drawable.ic_google_selector);
                if (awardAmount > 0 && !AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append(getString(R.string.str_login_google))
                            .appendColored("+" + awardAmount + "代金券", getResources().getColor(R.color.color_fb934e));
                    textViewWay.setText(builder);
                } else {
                    textViewWay.setText(getString(R.string.str_login_google));
                }
            }
        } else if (LoginWayUtils.getLoginWayCode(bean.key) == 18) {
            int awardAmount = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.login.fb.award");
            if (type == TYPE_BACKGROUP_1 || AdStyleUtils.isStyle3()) {
                layout.setBackgroundResource(R.drawable.selector_login_onekey_facebook);
                iconWay.setImageResource(R.drawable.facebook);
                if (awardAmount > 0 && !AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append(getString(R.string.str_login_fb))
                            .appendColored("+" + awardAmount + "代金券", getResources().getColor(R.color.color_full_white));
                    textViewWay.setText(builder);
                } else {
                    textViewWay.setText(getString(R.string.str_login_fb));
                }
            } else {
                iconWay.setImageResource(R.drawable.ic_facebook_selector);
                if (awardAmount > 0 && !AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append(getString(R.string.str_login_fb))
                            .appendColored("\n+" + awardAmount + "代金券", getResources().getColor(R.color.color_fb934e));
                    textViewWay.setText(builder);
                } else {
                    textViewWay.setText(getString(R.string.str_login_fb));
                }
            }
        } else if (LoginWayUtils.getLoginWayCode(bean.key) == 27) {
            int awardAmount = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.login.line.award");
            if (type == TYPE_BACKGROUP_1 || AdStyleUtils.isStyle3()) {
                layout.setBackgroundResource(R.drawable.selector_login_onkey_line);
                iconWay.setImageResource(R.drawable.ic_line_hint);
                if (awardAmount > 0 && !AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append(getString(R.string.str_login_line))
                            .appendColored("+" + awardAmount + "代金券", getResources().getColor(R.color.color_full_white));
                    textViewWay.setText(builder);
                } else {
                    textViewWay.setText(getString(R.string.str_login_line));
                }
            } else {
                iconWay.setImageResource(R.drawable.ic_line_hint);
                if (awardAmount > 0 && !AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
                    StyledTextBuilder builder = new StyledTextBuilder();
                    builder.append(getString(R.string.str_login_line))
                            .appendColored("\n+" + awardAmount + "代金券", getResources().getColor(R.color.color_fb934e));
                    textViewWay.setText(builder);
                } else {
                    textViewWay.setText(getString(R.string.str_login_line));
                }
            }
        }
        // The tag is set for any key, even one with an unrecognised code, and onClick later reads
        // it as the slot's LoginWayBean.
        layout.setTag(bean);
    }

    @Override
    public String getTagName() {
        return "LoginMainFragment";
    }

    /**
     * Style 3 uses a different layout, and both must contain every id that initView looks up.
     */
    @Override
    public View inflate(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        View view;
        if (AdStyleUtils.isStyle3()) {
            view = inflater.inflate(R.layout.fr_login_main2, vg, false);
        } else {
            view = inflater.inflate(R.layout.fr_login_main, vg, false);
        }
        return view;
    }

    @Override
    public void initData(View mContentView) {
        // When isKnownPackage is false, the agreement row is hidden. Its links are still filled in
        // below.
        if (!DeviceInfoUtil.isKnownPackage()) {
            layoutAgreement.setVisibility(View.GONE);
        }

        // Html.fromHtml turns the <u> tags into underlined text for the two link labels.
        textAgreement.setText(Html.fromHtml("<u>使用协议</u>"));
        textSecret.setText(Html.fromHtml("<u>隐私策略</u>"));
        adjustLayoutMargins();

        // With no arguments or no entry under the key, showLoginWays is not called and all four
        // slots keep their layout state.
        if (getArguments() != null) {
            LoginWaysBeanInfo loginWaysBeanInfo = (LoginWaysBeanInfo) getArguments().getSerializable("login.way.beans");
            if (loginWaysBeanInfo != null) {
                showLoginWays(loginWaysBeanInfo);
            }
        }
    }

    @Override
    public void initView(View mContentView) {
        layoutWay1 = (LinearLayout) mContentView.findViewById(R.id.linearlayout_login_way1);
        iconWay1 = (ImageView) mContentView.findViewById(R.id.imageview_login_way1);
        textWay1 = (TextView) mContentView.findViewById(R.id.textview_login_way1);

        layoutWay2 = (LinearLayout) mContentView.findViewById(R.id.linear_login_way2);
        textWay2 = (TextView) mContentView.findViewById(R.id.textview_login_way2);
        iconWay2 = (ImageView) mContentView.findViewById(R.id.imageview_login_way2);

        layoutWay3 = (LinearLayout) mContentView.findViewById(R.id.linear_login_way3);
        textWay3 = (TextView) mContentView.findViewById(R.id.textview_login_way3);
        iconWay3 = (ImageView) mContentView.findViewById(R.id.imageview_login_way3);

        layoutWay4 = (LinearLayout) mContentView.findViewById(R.id.linear_login_way4);
        textWay4 = (TextView) mContentView.findViewById(R.id.textview_login_way4);
        iconWay4 = (ImageView) mContentView.findViewById(R.id.imageview_login_way4);

        otherLoginTips = (RelativeLayout) mContentView.findViewById(R.id.relative_otherlogin_tips);
        photoView = mContentView.findViewById(R.id.circleview_photo);

        textAgreement = mContentView.findViewById(R.id.tv_login_agreement);
        textSecret = mContentView.findViewById(R.id.tv_secret);
        layoutAgreement = mContentView.findViewById(R.id.linear_login_agreement);
    }

    @Override
    public void setListener(View mContentView) {
        layoutWay1.setOnClickListener(this);
        layoutWay2.setOnClickListener(this);
        layoutWay3.setOnClickListener(this);
        layoutWay4.setOnClickListener(this);
        textAgreement.setOnClickListener(this);
        textSecret.setOnClickListener(this);
    }

    @Override
    public void onClick(View clickView) {
        // Clicks are accepted only more than 1000 ms after the last accepted one; for example, one
        // accepted at 0 blocks a click at 800, and a click at 1200 passes and becomes the new
        // reference. Blocked clicks do not move the reference.
        long currentClickTime = System.currentTimeMillis();
        ALog.logDebug("currentClickTime:" + currentClickTime + " lastClickTime:" + lastClickTime);
        if (currentClickTime - lastClickTime > 1000) {
            lastClickTime = currentClickTime;
            if (clickView != null) {
                int viewId = clickView.getId();
                // Each slot passes its own tag, text and icon views to loginWithWay.
                if (viewId == R.id.linearlayout_login_way1) {
                    LoginWayBean wayBean = (LoginWayBean) layoutWay1.getTag();
                    loginWithWay(wayBean, layoutWay1, textWay1, iconWay1);
                } else if (viewId == R.id.linear_login_way2) {
                    LoginWayBean wayBean = (LoginWayBean) layoutWay2.getTag();
                    loginWithWay(wayBean, layoutWay2, textWay2, iconWay2);
                } else if (viewId == R.id.linear_login_way3) {
                    LoginWayBean wayBean = (LoginWayBean) layoutWay3.getTag();
                    loginWithWay(wayBean, layoutWay3, textWay3, iconWay3);
                } else if (viewId == R.id.linear_login_way4) {
                    LoginWayBean wayBean = (LoginWayBean) layoutWay4.getTag();
                    loginWithWay(wayBean, layoutWay4, textWay4, iconWay4);
                } else if (viewId == R.id.tv_login_agreement) {
                    Intent intentD = new Intent(mActivity, CenterDetailActivity.class);
                    String url = AppPreferences.initWithContext(mActivity).getAgreementUrl();
                    try {
                        url = StringUtils2.replaceUrlParam(url, "appname", URLEncoder.encode(AppGlobals.getAppName(mActivity), "utf-8"));
                        url = StringUtils2.replaceUrlParam(url, "company", URLEncoder.encode(ReplaceConfig.getCompanyName(mActivity), "utf-8"));
                        url = StringUtils2.replaceUrlParam(url, "companyl", URLEncoder.encode(ReplaceConfig.getCompanyShortName(mActivity), "utf-8"));
                    } catch (Exception e) {
                        ALog.printException(e);
                    }
                    intentD.putExtra("url", url);
                    intentD.putExtra("notiTitle", "使用协议");
                    startActivity(intentD);
                    IssActivity.showActivity(mActivity);
                } else if (viewId == R.id.tv_secret) {
                    Intent intent = new Intent(mActivity, CenterDetailActivity.class);
                    String url = AppPreferences.initWithContext(mActivity).getPrivacyPolicyUrl();
                    try {
                        url = StringUtils2.replaceUrlParam(url, "appname", URLEncoder.encode(AppGlobals.getAppName(mActivity), "utf-8"));
                        url = StringUtils2.replaceUrlParam(url, "company", URLEncoder.encode(ReplaceConfig.getCompanyName(mActivity), "utf-8"));
                        url = StringUtils2.replaceUrlParam(url, "companyl", URLEncoder.encode(ReplaceConfig.getCompanyShortName(mActivity), "utf-8"));
                    } catch (Exception e) {
                        ALog.printException(e);
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("notiTitle", "隐私策略");
                    startActivity(intent);
                    IssActivity.showActivity(mActivity);
                }
            }
        }
    }

    /**
     * Recomputes the tips and agreement margins after the configuration change, using the same
     * compact-screen test and values as adjustLayoutMargins.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams layoutParamsTips = (RelativeLayout.LayoutParams) otherLoginTips.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsAgree = (RelativeLayout.LayoutParams) layoutAgreement.getLayoutParams();
        if (TimeUtils.isCompactScreen(mActivity) && TimeUtils.isCompactHeight(mActivity)) {
            layoutParamsTips.topMargin = DensityUtil.dip2px(mActivity, 60);
            layoutParamsAgree.bottomMargin = DensityUtil.dip2px(mActivity, 15);
        } else {
            layoutParamsTips.topMargin = DensityUtil.dip2px(mActivity, 110);
            layoutParamsAgree.bottomMargin = DensityUtil.dip2px(mActivity, 20);
        }
        otherLoginTips.setLayoutParams(layoutParamsTips);
        layoutAgreement.setLayoutParams(layoutParamsAgree);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the login receiver through LoginWayUtils before the view is torn down.
        LoginWayUtils.unregisterLoginReceiver(mActivity);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen, for example after an external login flow, closes any waiting
        // dialog that loginWithWay left open.
        mActivity.dissMissDialog();
    }
}
