/*
 * Runs the personal-center tab: it inflates one of three layouts by style name, finds whichever
 * views that layout contains, wires their clicks to presenter calls, tracking events and screens,
 * and keeps VIP, balance, sign-in, support and avatar state in step with AppPreferences. Because
 * the layouts differ, almost every view field can be null and is checked before use. The presenter
 * is created once in initData and calls back through showSubscribeInfo, showCellRecharge,
 * showMessage and hideRecharge. EventBus messages trigger partial refreshes. The shared
 * lastClickTime field debounces onClick and openVip together.
 */
package app.main.tab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.AppPreferences;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.TimeUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.person.CouponActivity;
import com.tormedex.activity.person.PersonFeedBackActivity;
import com.tormedex.activity.person.PersonReadPrefActivity;
import com.tormedex.activity.person.PersonReadSetActivity;
import com.tormedex.activity.web.SubExclusiveActivity;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.ShareBeanInfo;
import com.tormedex.bean.SubscribeInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.event.SobotEvent;
import com.tormedex.lib.utils.ALog;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.person.PersonAccount2View;
import com.tormedex.view.person.PersonCellView;
import com.tormedex.view.person.PersonCommon3View;
import com.tormedex.view.person.PersonCommon4View;
import com.tormedex.view.person.PersonCommonView;
import com.tormedex.view.person.PersonTop2View;
import com.tormedex.view.person.PersonTop3View;
import com.tormedex.view.person.PersonTopView;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.sobot.chat.ZCSobotApi;

import app.presenter.view.RechargeView;

import java.util.HashMap;

import app.presenter.PersonCenterPresenter;
import app.presenter.PersonCenterView;
import app.image.AppGlobals;
import app.util2.ColorUtils;
import app.book.api.ApiHostConfig;
import app.dialog.LoadingDialog;
import app.tracking.StatisticsManager;
import app.tracking.SensorsEventTracker;
import app.web.ClickTracker;
import app.share.PrivacyPolicy;
import app.toast.ToastUtil;

/**
 * Acts as click listener for most rows; the account, VIP and redeem sub-buttons get their own
 * anonymous listeners in setListener.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener, RechargeView {

    /**
     * Each view field stays null when the inflated layout has no view with its id, since
     * findViewById returns null then.
     */
    private PersonCommon3View vipView;
    private PersonCommonView readPrefView;
    private PersonCommonView systemSetView;
    private PersonCommonView shareView;
    private PersonCommonView securityView;
    private PersonCommonView cloudSelfView;
    private PersonCommonView giftView;
    private PersonCommon4View phoneView;
    private PersonCommon4View unreadMessageView;
    private PersonTopView personTopView;
    private PersonTop2View personTop2View;
    private PersonTop3View personTop3View;
    private PersonCommon4View redEnvelopeView;
    private PersonCommonView signView;
    private PersonCommonView vipExpireView;
    private PersonCommonView facebookView;
    private PersonCommonView feedbackView;
    private PersonCommonView growView;
    private LoadingDialog loadingDialog;

    private PersonCommonView phoneStyle6View;
    /**
     * Set in initData and never replaced, so bindPresenter runs only for the first instance;
     * onResume and onClick use it without a null check and rely on initData having run.
     */
    private PersonCenterView presenter;
    private TextView vipStatusText;
    private PersonCellView personCellView;
    private PersonCommon3View accountCommonView;
    private View lineView;
    private PersonAccount2View accountView;
    private View titleView;
    /**
     * Time in milliseconds of the last accepted click, shared by onClick and openVip so both
     * ignore taps within 500 ms of each other.
     */
    private long lastClickTime = 0;

    @Override
    public String getTagName() {
        return "MainPersonalFragment";
    }

    @Override
    public boolean getSupportImmerse() {
        return true;
    }

    @Override
    public void initData(View rootView) {
        // Paired with the unregister in onDestroy; the onEventMainThread methods below only
        // receive events after this.
        EventBusUtils.register(this);
        if (presenter == null) {
            presenter = new PersonCenterPresenter(this);
            // Needs the views already found by initView, otherwise each setPresenter is skipped
            // for a null field.
            bindPresenter();
        }
        // facebookView is dereferenced without a null check, so when a URL is stored the layout
        // must contain commonview_facebook; with no URL the row keeps its layout visibility.
        String facebookUrl = AppPreferences.initWithContext(getContext()).getStringNoDefault("dz.facebook.url");
        if (!TextUtils.isEmpty(facebookUrl)) {
            facebookView.setVisibility(View.VISIBLE);
        }

        updateTitleBackground();
    }

    /**
     * Used for event code 410009; re-reads the VIP flags through updateVipInfo, then asks the
     * first top view to reload, leaving the other top views untouched.
     */
    private void refreshVipState() {
        updateVipInfo();

        if (personTopView != null) {
            personTopView.refreshInfo();
        }
    }


    /**
     * Hands the single presenter to every optional view that exists in the current layout.
     */
    private void bindPresenter() {
        if (personTopView != null) {
            personTopView.setPresenter(presenter);
        }

        if (personTop2View != null) {
            personTop2View.setPresenter(presenter);
        }

        if (personTop3View != null) {
            personTop3View.setPresenter(presenter);
        }

        if (accountView != null) {
            accountView.setPresenter(presenter);
        }

        if (redEnvelopeView != null) {
            redEnvelopeView.setPresenter(presenter);
        }

        if (unreadMessageView != null) {
            unreadMessageView.setPresenter(presenter);
        }
    }


    /**
     * 更新客服信息
     */
    private void updateSupportInfo() {
        // Phone number and the Sobot flag are read fresh from preferences, so this reflects values
        // stored before the view was built.
        AppPreferences pf = AppPreferences.initWithContext(getContext());
        String phoneNumber = pf.getContactPhone();
        String isSobot = pf.getSobot();
        if (phoneStyle6View != null) {
            phoneStyle6View.setTextViewContent(phoneNumber);
        }

        if (phoneView != null) {
            // A Sobot flag of exactly "1" hides the phone row; any other value, including null,
            // shows it.
            if (!"1".equals(isSobot)) {
                phoneView.setVisibility(View.VISIBLE);
            } else {
                phoneView.setVisibility(View.GONE);
            }
            // Seeds the unread count from the Sobot SDK for the stored user id; later changes
            // arrive through the SobotEvent handler.
            int num = ZCSobotApi.getUnReadMessage(mActivity, pf.getUserId());
            phoneView.setTextViewContent(num);
        }
    }

    /**
     * 更新PersonTop的Vip状态
     */
    private void updateTopViewVip() {

        // Only the first top view style has separate VIP and normal states.
        if (personTopView == null) {
            return;
        }
        // Either flag equal to 1 counts as VIP; a missing key reads as 0.
        boolean isSuperVip = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.is.super.vip") == 1;
        boolean isComicVip = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.sp.is.vip") == 1;
        if (isComicVip || isSuperVip) {
            personTopView.showVipState();
        } else {
            personTopView.showNormalState();
        }
    }


    /**
     * Posts to the UI thread because showSubscribeInfo may be called from the presenter off the
     * main thread; the first top view takes priority, and only when it is absent are the other two
     * refreshed.
     */
    private void refreshTopViews() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (personTopView != null) {
                    personTopView.refreshData();
                } else {
                    if (personTop2View != null) {
                        personTop2View.refreshInfo();
                    }
                    if (personTop3View != null) {
                        personTop3View.refreshTopView();
                    }
                }
            }
        });
    }


    /**
     * Called from several places, so it returns early when the fragment is detached (getContext
     * returns getActivity, which is then null).
     */
    private void updateVipInfo() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        AppPreferences pf = AppPreferences.initWithContext(context);
        // Only the "dz.sp.is.vip" flag drives the open or opened label here; the super VIP flag
        // used elsewhere is not checked.
        boolean isVip = pf.getInt("dz.sp.is.vip", 0) == 1;
        if (vipView != null) {
            if (isVip) {
                vipView.setRightClickContent(context.getResources().getString(R.string.vip_opened));
            } else {
                vipView.setRightClickContent(context.getResources().getString(R.string.vip_open));
            }
            // The right-hand label is forced visible on every refresh, whatever its layout
            // default.
            vipView.setRightViewVisible(true);
        }
        if (vipStatusText != null) {
            if (isVip) {
                vipStatusText.setText(context.getResources().getString(R.string.vip_opened));
            } else {
                vipStatusText.setText(context.getResources().getString(R.string.vip_open));
            }
        }


        //是否支持登录,不支持登录则隐藏账户与安全
        boolean isSupportLogin = LoginWayUtils.hasLoginWays(getActivity());
        ALog.debug("initData: isSupportLogin: " + isSupportLogin);
        if (isSupportLogin && securityView != null) {
            ALog.debug("显示账户与安全");
            securityView.setVisibility(View.VISIBLE);
            // The award hint shows only for accounts not yet bound and only when LoginWayUtils
            // reports an award; style1 shows the award text, other styles show an empty hint.
            if (!AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
                if (LoginWayUtils.getInstance().hasAward()) {
                    securityView.setTextViewContentShowStatus(View.VISIBLE);
                    if (AdStyleUtils.isStyle1()) {
                        securityView.setTextViewContent(getString(R.string.login_give_award));
                    } else {
                        securityView.setTextViewContent("");
                    }
                } else {
                    securityView.setTextViewContentShowStatus(View.GONE);
                }
            } else {
                securityView.setTextViewContentShowStatus(View.GONE);
            }
        } else if (securityView != null) {
            securityView.setVisibility(View.GONE);
        }

        ALog.debug("显示我的账户");
        // Ad-free users lose the account, divider, grow and phone rows; the other branch restores
        // the first three, but growView is not made visible there, so it keeps its layout
        // visibility.
        if (pf.isAdFreeUser()) {
            if (accountCommonView != null) {
                accountCommonView.setVisibility(View.GONE);
            }
            if (lineView != null) {
                lineView.setVisibility(View.GONE);
            }
            if (growView != null) {
                growView.setVisibility(View.GONE);
            }
            if (phoneStyle6View != null) {
                phoneStyle6View.setVisibility(View.GONE);
            }
        } else {
            if (accountCommonView != null) {
                accountCommonView.setVisibility(View.VISIBLE);
            }
            if (lineView != null) {
                lineView.setVisibility(View.VISIBLE);
            }
            if (phoneStyle6View != null) {
                phoneStyle6View.setVisibility(View.VISIBLE);
            }
        }

        // The VIP row is hidden whenever isXsdqPackage is false; nothing in this class shows it
        // again.
        if (vipView != null && !DeviceInfoUtil.isXsdqPackage()) {
            vipView.setVisibility(View.GONE);
        }

        // Runs last, so the sign row reflects today's flag after each VIP refresh.
        updateSignButton();
    }

    @Override
    public void showSubscribeInfo(int remindNum, int envelopeStatus, SubscribeInfo subscribeInfo) {
        refreshTopViews();
        updateBalance(subscribeInfo);
        updateVipInfo();
        updateTopViewRemind(remindNum);
        updateRedEnvelopeDot(envelopeStatus);
        updateVipExpireText();
        updateTitleBackground();
    }

    private void updateTopViewRemind(int remindNum) {
        // The top view dot follows the count in both directions, but the message row dot is only
        // switched on; a count of 0 leaves it as it was.
        if (personTopView != null && remindNum > 0) {
            personTopView.showRedDot();
        } else if (personTopView != null) {
            personTopView.hideRedDot();
        }

        if (unreadMessageView != null && remindNum > 0) {
            unreadMessageView.setDotVisiable(true);
        }
    }

    private void updateRedEnvelopeDot(int envelopeStatus) {
        if (redEnvelopeView != null) {
            // Status 1 shows the dot; every other value hides it.
            redEnvelopeView.setDotVisiable(envelopeStatus == 1);
        }
    }

    private void updateSignButton() {
        if (signView != null) {
            // Reads the sign flag from the AppPreferences singleton rather than a context-built
            // instance.
            boolean isSigned = AppPreferences.getInstance().isTodaySigned();
            if (isSigned) {
                signView.setSigned();
            } else {
                signView.setRemindIcon(R.drawable.ic_remind_sign, false);
            }
        }
    }

    private void updateVipExpireText() {
        // Only updates a row the layout already shows, so layouts that hide the expiry row never
        // display it.
        if (vipExpireView != null && vipExpireView.getVisibility() == View.VISIBLE) {
            vipExpireView.setTextViewContent(DeviceInfoUtil.getVipExpireText());
            vipExpireView.setTextViewContentShowStatus(View.VISIBLE);
            vipExpireView.setTextViewContentColor(ColorUtils.getColor(mActivity, R.color.color_868686));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter; the presenter may still be null if a result
        // arrives before initData.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having created the presenter before the first resume.
        presenter.hideLoading();

        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Status bar type 3 is used only for a bound account with either VIP flag set; unbound
        // accounts and non-VIP users get type 2. The host must be a Main2Activity for the cast to
        // work.
        if (!AppPreferences.initWithContext(mActivity).isBindAccountLogin()) {
            ((Main2Activity) mActivity).setStatusBarColorByType(2);
        } else {
            boolean isSuperVip = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.is.super.vip") == 1;
            boolean isComicVip = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.sp.is.vip") == 1;

            if (isComicVip || isSuperVip) {
                ((Main2Activity) mActivity).setStatusBarColorByType(3);
            } else {
                ((Main2Activity) mActivity).setStatusBarColorByType(2);
            }
        }
        updateTopViewVip();
    }

    @Override
    public void onClick(View v) {
        // Debounce: a click is handled only if more than 500 ms passed since the last accepted
        // one; e.g. a tap at 1000 after one at 700 gives diff 300 and is ignored.
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        if (diff > 500) {
            int i = v.getId();
            if (i == R.id.commonview_account) {
                StatisticsManager.getInstance().trackEvent("wd", "wdzh", "", null, null);

                // The account row only calls presenter.showLoading here; the same call is made by
                // the account listener on accountView.
                presenter.showLoading();
            } else if (i == R.id.commonview_sec) {
                StatisticsManager.getInstance().trackEvent("wd", "zhaq", "", null, null);
                presenter.openAccount();
            } else if (i == R.id.commonview_myvip) {
                StatisticsManager.getInstance().trackEvent("wd", "wdvip", "", null, null);
                // openVip checks the same lastClickTime before this method updates it, so its own
                // 500 ms check passes for a click accepted here.
                openVip();
            } else if (i == R.id.commonview_cloudself) {
                StatisticsManager.getInstance().trackEvent("wd", "ysj", "", null, null);
                presenter.openRechargeRecord();
            } else if (i == R.id.commonview_readset) {
                PersonReadSetActivity.launch(getActivity());
            } else if (i == R.id.commonview_systemset) {
                StatisticsManager.getInstance().trackEvent("wd", "xtsz", "", null, null);
                presenter.openBookShelf();
            } else if (i == R.id.phoneview_style6 || i == R.id.phoneview) {
                StatisticsManager.getInstance().trackEvent("wd", "lxkf", "", null, null);
                presenter.openConsumeRecord();
                if (phoneView != null) {
                    // Clears the shown unread count right away, before any new SobotEvent arrives.
                    phoneView.setTextViewContent(0);
                }
            } else if (i == R.id.commonview_sign) {
                if (AppPreferences.initWithContext(getContext()).isAdFreeUser()) {
                    // Ad-free users get a toast with AppGlobals.userId, or the default tip string
                    // when that is empty; the grow row below does the same.
                    String placardContent = AppGlobals.userId;
                    ToastUtil.showToast(TextUtils.isEmpty(placardContent) ? mActivity.getString(R.string.str_ad_free_user_tip)
                            : placardContent);
                } else {
                    ClickTracker.getInstance().trackClick("wd", "个人中心", getContext());
                }
            } else if (i == R.id.commonview_gift) {
                String giftUrl = AppPreferences.initWithContext(getContext()).getStringNoDefault("dz.award.url");
                // Passes the stored award URL as is; when the key is unset this is whatever
                // getStringNoDefault returns.
                ClickTracker.getInstance().openUrl(getContext(), 2, giftUrl);
                StatisticsManager.getInstance().trackEvent("fx", "menu", "礼品中心", null, null);
            } else if (i == R.id.commonview_wdmsg) {
                ClickTracker.getInstance().openMessageCenter(getContext());
                StatisticsManager.getInstance().trackEvent("wd", "wdxx", "", null, null);
            } else if (i == R.id.commonview_red_envelope) {
                CouponActivity.launch(getActivity());
                StatisticsManager.getInstance().trackEvent("wd", "wdyhq", "", null, null);
            } else if (i == R.id.commonview_grow) {
                if (AppPreferences.initWithContext(getContext()).isAdFreeUser()) {
                    String placardContent = AppGlobals.userId;
                    ToastUtil.showToast(TextUtils.isEmpty(placardContent) ? mActivity.getString(R.string.str_ad_free_user_tip)
                            : placardContent);
                } else {
                    // Any Throwable here, such as a null activity after detach, is logged and the
                    // click still counts as handled; the tracking event after the catch is sent
                    // either way.
                    try {
                        Intent intent = new Intent(getActivity(), CenterDetailActivity.class);
                        String url = ApiHostConfig.getLevelUrl();
                        intent.putExtra("url", url);
                        intent.putExtra("notiTitle", "等级");
                        intent.putExtra("web", "1020");
                        getActivity().startActivity(intent);
                    } catch (Throwable e) {
                        ALog.error(e.toString());
                    }
                    StatisticsManager.getInstance().trackEvent("wd", "wdyhq", "成长中心", null, null);
                }
            } else if (i == R.id.commonview_readpref) {
                PersonReadPrefActivity.launch(getActivity());
            } else if (i == R.id.commonview_feedback) {
                openFeedback();
            } else if (i == R.id.commonview_facebook) {
                openFacebook();
            } else if (i == R.id.textview_vip_style11) {
                // Tracks renewal or opening according to the VIP flag, then refreshes the balance
                // like openVip, but without openVip's own debounce step.
                boolean isVip = AppPreferences.initWithContext(getActivity()).getInt("dz.sp.is.vip", 0) == 1;
                if (isVip) {
                    StatisticsManager.getInstance().trackEvent("wd", "vipxf", null, null, null);
                } else {
                    StatisticsManager.getInstance().trackEvent("wd", "vipkt", null, null, null);
                }
                StatisticsManager.getInstance().trackOperation(
                        "wd", "2",
                        "wd", "个人中心", "0", "vipxf",
                        "我的VIP", "0", "vipxf", "我的VIP", "0",
                        "12", DateUtils.currentTimestamp());
                presenter.refreshBalance();
            } else if (i == R.id.commonview_share) {
                String packageName = AppGlobals.getAppContext().getPackageName();
                String appName = AppGlobals.getAppName(getContext());
                ShareBeanInfo shareInfo = new ShareBeanInfo();
                // The share text embeds the app name and a store link built from this app's
                // package name, so it stays right for any build flavor.
                String shareContent = "【" + appName + "】，千萬用戶正在使用的小說閱讀神器！" +
                        "百萬部經典小說樣樣俱全任你閱讀，小說更新實時提醒，從此追書也是件幸福事。\n" +
                        "點擊獲取：https://play.google.com/store/apps/details?id=" + packageName;
                shareInfo.setShareParam(null, shareContent, "https://play.google.com/store/apps/details?id=" + packageName, "", "", null);
                PrivacyPolicy.shareToTarget(getActivity(), shareInfo, 4);
            }
            // Updated for every click that passes the debounce, even for ids with no branch above.
            lastClickTime = currentTime;
        }
    }

    @Override
    public Context getContext() {
        // Ties the context to the host activity, so callers get null once the fragment is
        // detached.
        return getActivity();
    }

    @Override
    public void hideRecharge() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses only when the dialog exists, is showing and the activity is still
                // alive; after onDestroyView nulls the dialog this does nothing.
                if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the dialog with the given text only when it is not already showing, so a
                // second message while visible is dropped rather than replacing the text.
                if (loadingDialog != null && !loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.setLoadingText(message);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * 更新充值面板
     */
    @Override
    public void showCellRecharge(CellRechargeBean cellRechargeBean) {

        // A null bean hides the recharge panel and a non-null one fills and shows it; visibility
        // is changed only when it differs.
        if (personCellView == null) {
            return;
        }
        if (cellRechargeBean != null) {
            personCellView.setData(cellRechargeBean);
            if (personCellView.getVisibility() != View.VISIBLE) {
                personCellView.setVisibility(View.VISIBLE);
            }
        } else {
            if (personCellView.getVisibility() != View.GONE) {
                personCellView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public View getTitleView() {
        // May be null when the current layout has no titleview.
        return titleView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accountView != null) {
            // Stops the account view's countdown so it does not keep running after the fragment is
            // gone.
            accountView.cancelCountDown();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        // Matches the register in initData.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            // Dismissed and dropped with the view; the next initView creates a fresh dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Updates the phone row's unread count when the Sobot SDK posts an event of type
     * "sobot_unread"; other types are ignored.
     */
    public void onEventMainThread(SobotEvent message) {
        if (message == null) {
            return;
        }
        if ("sobot_unread".equals(message.getType())) {
            if (phoneView != null) {
                phoneView.setTextViewContent(message.getUnReadnum());
            }
        }

    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // Unlike the Sobot handler, this dereferences the message without a null check. Codes are
        // tested in order, so 400004 wins even when the type is the photo one.
        if (message.getRequestCode() == 400004) {
            updateVipExpireText();
        } else if ("type_selectphoto".equals(message.getType())
                && 110014 == message.getRequestCode()) {
            // A missing bundle leaves isReferencePhoto false, so nothing is refreshed.
            Bundle bundle = message.getBundle();
            boolean isReferencePhoto = false;
            if (bundle != null) {
                isReferencePhoto = bundle.getBoolean("isReferencePhoto");
            }
            if (isReferencePhoto) {
                // Refreshes only the first top view present, in the same priority order as
                // refreshTopViews.
                if (personTopView != null) {
                    personTopView.refreshPhoto();
                } else if (personTop2View != null) {
                    personTop2View.refreshAvatar();
                } else if (personTop3View != null) {
                    personTop3View.refreshPhoto();
                }
            }
        } else if (410009 == message.getRequestCode()) {
            refreshVipState();
        } else if (410020 == message.getRequestCode()) {
            updateSignButton();
        }
    }

    @Override
    public void initView(View rootView) {

        // All lookups run against whichever layout inflate chose; ids absent from it leave the
        // field null.
        lineView = rootView.findViewById(R.id.view_line);
        personTopView = rootView.findViewById(R.id.persontopview);
        personTop2View = rootView.findViewById(R.id.persontopview2);
        personTop3View = rootView.findViewById(R.id.persontopview3);
        cloudSelfView = rootView.findViewById(R.id.commonview_cloudself);
        readPrefView = rootView.findViewById(R.id.commonview_readpref);
        systemSetView = rootView.findViewById(R.id.commonview_systemset);
        securityView = rootView.findViewById(R.id.commonview_sec);
        shareView = rootView.findViewById(R.id.commonview_share);
        giftView = rootView.findViewById(R.id.commonview_gift);
        personCellView = rootView.findViewById(R.id.person_view);
        phoneView = rootView.findViewById(R.id.phoneview);
        unreadMessageView = rootView.findViewById(R.id.commonview_wdmsg);
        phoneStyle6View = rootView.findViewById(R.id.phoneview_style6);
        titleView = rootView.findViewById(R.id.titleview);

        // Created with the host activity as context, so initView needs the fragment attached.
        loadingDialog = new LoadingDialog(getContext());

        redEnvelopeView = rootView.findViewById(R.id.commonview_red_envelope);
        vipStatusText = rootView.findViewById(R.id.textview_vip_style11);
        growView = rootView.findViewById(R.id.commonview_grow);
        signView = rootView.findViewById(R.id.commonview_sign);
        vipView = rootView.findViewById(R.id.commonview_myvip);
        accountCommonView = rootView.findViewById(R.id.commonview_account);
        accountView = rootView.findViewById(R.id.account2View);

        feedbackView = rootView.findViewById(R.id.commonview_feedback);
        facebookView = rootView.findViewById(R.id.commonview_facebook);

        // 更新客服信息
        updateSupportInfo();

    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Maps the style name to a layout mode; e.g. "style2" gives mode 1 and
        // fragment_main_personal_style2, while any other name keeps the default mode 2. The name
        // must not be null, since a switch on a null String throws NullPointerException.
        int mode = 2;
        String styleName = TimeUtils.getStyleName();
        switch (styleName) {
            case "style1":
                mode = 2;
                break;
            case "style2":
                mode = 1;
                break;
            case "style3":
                mode = 0;
                break;
        }

        switch (mode) {
            case 1:
                return inflater.inflate(R.layout.fragment_main_personal_style2, parent, false);
            case 0:
                return inflater.inflate(R.layout.fragment_main_personal3, parent, false);
            case 2:
            default:
                return inflater.inflate(R.layout.fragment_main_personal, parent, false);
        }
    }

    @Override
    public void setListener(View rootView) {
        // Uses the fields set in initView, so it must run after it; the readset row is looked up
        // directly because it has no field.
        if (signView != null) {
            signView.setOnClickListener(this);
        }

        if (cloudSelfView != null) {
            cloudSelfView.setOnClickListener(this);
        }
        if (readPrefView != null) {
            readPrefView.setOnClickListener(this);
        }
        if (rootView.findViewById(R.id.commonview_readset) != null) {
            rootView.findViewById(R.id.commonview_readset).setOnClickListener(this);
        }
        if (systemSetView != null) {
            systemSetView.setOnClickListener(this);
        }
        if (unreadMessageView != null) {
            unreadMessageView.setOnClickListener(this);
        }
        if (securityView != null) {
            securityView.setOnClickListener(this);
        }
        if (giftView != null) {
            giftView.setOnClickListener(this);
        }
        if (phoneView != null) {
            phoneView.setOnClickListener(this);
        }
        if (vipStatusText != null) {
            vipStatusText.setOnClickListener(this);
        }
        if (redEnvelopeView != null) {
            redEnvelopeView.setOnClickListener(this);
        }
        if (vipView != null) {
            vipView.setOnClickListener(this);
        }
        if (accountCommonView != null) {
            accountCommonView.setOnClickListener(this);
        }
        if (accountCommonView != null) {
            // The recharge button on the account row calls presenter.recharge and tracks the same
            // events as the accountView recharge button below.
            accountCommonView.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.recharge();
                    StatisticsManager.getInstance().trackEvent("wd", "wdcz", "", null, null);
                    StatisticsManager.getInstance().trackOperation(
                            "wd", "2",
                            "wd", "个人中心", "0", "wdcz",
                            "充值", "0", "wdcz", "充值", "0",
                            "10", DateUtils.currentTimestamp());
                }
            });
        }
        if (accountView != null) {
            accountView.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.recharge();
                    StatisticsManager.getInstance().trackEvent("wd", "wdcz", "", null, null);
                    StatisticsManager.getInstance().trackOperation(
                            "wd", "2",
                            "wd", "个人中心", "0", "wdcz",
                            "充值", "0", "wdcz", "充值", "0",
                            "10", DateUtils.currentTimestamp());
                }
            });

            // Opens the VIP web page with the VIP URL and a map of default text and login
            // nickname, then calls IssActivity.showActivity with the same context.
            accountView.setToOpenVipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.getInstance().trackOperation("wd", "2", "wd", "我的页面", "0"
                            , "vip_page", "VIP专属页", "0", "vip_page", "VIP专属页", "0",
                            "vip_page", DateUtils.currentTimestamp());
                    Intent intent = new Intent(getContext(), SubExclusiveActivity.class);
                    String url = ApiHostConfig.getVipUrl();
                    intent.putExtra("url", url);
                    HashMap<String, String> priMap = new HashMap<>();
                    priMap.put("phoneNum", DeviceInfoUtil.getDefaultText(getContext()));
                    priMap.put("userName", AppPreferences.getInstance().getLoginNicknameForUser());
                    intent.putExtra("priMap", priMap);
                    getContext().startActivity(intent);
                    IssActivity.showActivity(getContext());
                }
            });
            accountView.setAccountClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsManager.getInstance().trackEvent("wd", "wdzh", "", null, null);
                    presenter.showLoading();
                }
            });
            accountView.setRedeemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking is sent only when the view already holds subscription info; the
                    // presenter call happens either way.
                    SubscribeInfo subscribeInfo = accountView.getSubscribeInfo();
                    if (subscribeInfo != null) {
                        SensorsEventTracker.getInstance().trackProfileClaim(2, subscribeInfo.awardDaily,
                                subscribeInfo.getService_cycle());
                    }
                    presenter.openSettings();
                }
            });
        }

        if (vipView != null) {
            // The right-side VIP button goes straight to openVip, so it is debounced against the
            // same lastClickTime as onClick.
            vipView.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openVip();
                }
            });
        }


        if (growView != null) {
            growView.setOnClickListener(this);
        }
        if (phoneStyle6View != null) {
            phoneStyle6View.setOnClickListener(this);
        }
        if (feedbackView != null) {
            feedbackView.setOnClickListener(this);
        }
        if (facebookView != null) {
            facebookView.setOnClickListener(this);
        }
        if (shareView != null) {
            shareView.setOnClickListener(this);
        }
    }


    /**
     * Debounced with the shared lastClickTime; tracks opening or renewal by the VIP flag, asks the
     * presenter to refresh the balance, and records the click time.
     */
    private void openVip() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        if (diff > 500) {
            boolean isVip = AppPreferences.initWithContext(getActivity()).getInt("dz.sp.is.vip", 0) == 1;
            if (isVip) {
                StatisticsManager.getInstance().trackEvent("wd", "vipxf", null, null, null);
                StatisticsManager.getInstance().trackOperation(
                        "wd", "2",
                        "wd", "个人中心", "0", "vipxf",
                        "续费", "0", "vipxf", "续费VIP", "0",
                        "10", DateUtils.currentTimestamp());
            } else {
                StatisticsManager.getInstance().trackEvent("wd", "vipkt", null, null, null);
                StatisticsManager.getInstance().trackOperation(
                        "wd", "2",
                        "wd", "个人中心", "0", "vipkt",
                        "开通", "0", "vipkt", "开通VIP", "0",
                        "10", DateUtils.currentTimestamp());
            }
            presenter.refreshBalance();
            lastClickTime = currentTime;
        }
    }

    private void updateTitleBackground() {
        // Only style3 changes the title background; other styles keep the layout's background.
        if (titleView == null || !AdStyleUtils.isStyle3()) {
            return;
        }
        // Despite the name, this holds whether the account is bound; unbound accounts and non-VIP
        // users get the plain color, VIP users the layered drawable.
        boolean isSupportLogin = AppPreferences.initWithContext(mActivity).isBindAccountLogin();
        if (!isSupportLogin) {
            titleView.setBackgroundResource(R.color.color_f0f0f9);
        } else {
            boolean isSuperVip = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.is.super.vip") == 1;
            boolean isComicVip = AppPreferences.initWithContext(mActivity).getIntDefaultZero("dz.sp.is.vip") == 1;
            if (!isComicVip && !isSuperVip) {
                titleView.setBackgroundResource(R.color.color_f0f0f9);
            } else {
                titleView.setBackgroundResource(R.drawable.laylist_person_layout);
            }
        }
    }

    /**
     * 打开反馈界面
     */
    public void openFeedback() {
        // Starts the feedback screen, then calls IssActivity.showActivity with the host activity.
        startActivity(new Intent(mActivity, PersonFeedBackActivity.class));
        IssActivity.showActivity(mActivity);
    }


    /**
     * 打开Facebook
     */
    private void openFacebook() {
        String url = AppPreferences.initWithContext(getContext()).getStringNoDefault("dz.facebook.url");
        try {
            // getPackageInfo throws when the Facebook app is not installed; that, or a failure to
            // start the app link, falls through to the web page for the same stored id.
            mActivity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + url)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + url + "/")));
        }
    }


    /**
     * 更新余额
     */
    private void updateBalance(final SubscribeInfo subscribeInfo) {
        // Runs on the UI thread so the text views can be touched from a presenter callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppPreferences appPreferences = AppPreferences.initWithContext(getContext());
                // Values come from preferences, not from the SubscribeInfo argument, which is only
                // passed on to accountView.
                String price = "" + appPreferences.getRechargeRemainPrice();

                String zkPrice = "" + appPreferences.getVouchersValue();

                String bookUnit = appPreferences.getRemainUnit();
                String zkUnit = appPreferences.getVouchersUnit();

                final String priceText = price + bookUnit;
                final String zkPriceText = zkPrice + zkUnit;

                if (accountCommonView != null) {
                    // E.g. a remain price of 120 with unit U and vouchers 30 with unit V gives
                    // "余额：120U + 30V".
                    accountCommonView.setContentText("余额：" + priceText + " + " + zkPriceText);
                }
                if (accountView != null) {
                    // Also passes isResumed so the account view can tell whether the fragment is
                    // currently in the foreground.
                    accountView.bindData(price, zkPrice, bookUnit, zkUnit, subscribeInfo, isResumed());
                }
            }
        });
    }


}
