/*
 * Drives a personal-center screen through a RechargeView: most methods start another screen with
 * an Intent, and the rest run a network call on the io scheduler and deliver its result on the
 * main thread back to the view. hideLoading fetches user info, writes a read count and many
 * account fields into AppPreferences, then hands subscription data to the view. openSettings
 * claims a reward and then calls hideLoading to refresh that cached state. The receiver field is
 * registered lazily by openConsumeRecord and released by destroy. Several actions check for a
 * stored user id and register through RegisterManager first when none exists.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.book.api.ApiHostConfig;
import app.book.api.BookApiClient;
import app.payment.PayErrorReporter;
import app.presenter.view.RechargeView;
import app.tracking.StatisticsManager;
import app.tracking.TrackConstants;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.CustomerServiceLauncher;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.RegisterManager;

import com.tormedex.activity.AcountSafeActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.comment.BookCommentPersonCenterActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.PersonAccountActivity;
import com.tormedex.activity.person.PersonSetActivity;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.bean.SubAward;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.cropphoto.CropPhotoActivity;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.utils.LoginWayUtils;
import com.torsario.constant.RechargeAction;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

import io.reactivex.disposables.Disposable;
import app.toast.ToastUtil;
import broadcast.UnReadReceiver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PersonCenterPresenter implements PersonCenterView {

    /**
     * Supplies both the Activity and the Context; several methods cast getContext() to Activity,
     * so the context must be an Activity.
     */
    public RechargeView           view;
    /**
     * Null until openConsumeRecord first runs; destroy unregisters it and resets it to null, so a
     * later call registers a fresh one.
     */
    public UnReadReceiver receiver;

    public PersonCenterPresenter(RechargeView view) {
        this.view = view;
    }


    @Override
    public void loadUserInfo() {
        // Opens CenterDetailActivity on the level page URL from ApiHostConfig, with the title and
        // "web" values passed as extras.
        Intent mIntent = new Intent(view.getActivity(), CenterDetailActivity.class);
        mIntent.putExtra("url", ApiHostConfig.getLevelUrl());
        mIntent.putExtra("notiTitle", "等级");
        mIntent.putExtra("web", "1020");
        view.getActivity().startActivity(mIntent);
    }

    public final void cacheMap(Map map) {
        // Used by both recharge callbacks to persist the payment result map.
        DeviceInfoUtil.saveVoucherInfo(map);
    }

    @Override
    public void openConsumeRecord() {

        // The null check keeps at most one receiver registered, so the single unregister in
        // destroy is enough to release it.
        if (receiver == null) {
            receiver = new UnReadReceiver();
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction("sobot_unreadCountBrocast");
            // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and limits delivery to
            // broadcasts from within the app; older releases use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                view.getContext().registerReceiver(receiver, filter2, Context.RECEIVER_NOT_EXPORTED);
            } else {
                view.getContext().registerReceiver(receiver, filter2);
            }

        }
        // Customer service opens on every call, whether or not a receiver was just registered.
        CustomerServiceLauncher.openCustomerService(view.getContext());
    }

    @Override
    public void refreshBalance() {
        // Launches PersonVipActivity with 0 and an empty string; the cast fails if the view
        // context is not an Activity.
        PersonVipActivity.launch((Activity) view.getContext(), 0, "");
    }


    @Override
    public void openHelp() {
        Intent intent = new Intent(view.getActivity(), BookCommentPersonCenterActivity.class);
        view.getActivity().startActivity(intent);
        // Each screen start in this class is followed by IssActivity.showActivity on the same
        // context.
        IssActivity.showActivity(view.getContext());
    }

    @Override
    public void openBookShelf() {
        // Opens PersonSetActivity.
        Intent intent = new Intent(view.getContext(), PersonSetActivity.class);
        view.getContext().startActivity(intent);
        IssActivity.showActivity(view.getContext());
    }

    @Override
    public void openSettings() {
        // fetchSubAward may throw HttpRequestException or JSONException; Single.create routes
        // either one to onError instead of crashing the io thread.
        Single.create(new SingleOnSubscribe() {
                    @Override
                    public void subscribe(SingleEmitter e) throws HttpRequestException, JSONException {
                        e.onSuccess(BookApiClient.getInstance(view.getContext()).fetchSubAward());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears at subscribe time, before the request runs, and both
                        // outcomes dismiss it.
                        view.showDialogByType(2);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // RxJava 2 turns a null onSuccess value into a NullPointerException sent
                        // to onError, so o is non-null here.
                        SubAward subAward = (SubAward) o;
                        view.dissMissDialog();

                        // Refetches user info after the claim so the cached balance and VIP fields
                        // reflect the award.
                        hideLoading();
                        view.showMessage("已領取今日VIP贈送" + subAward.award + "代金券");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dissMissDialog();
                        // Network and parsing failures both end in the same retry message.
                        view.showMessage("領取失敗，請稍後再試");
                    }
                });
    }


    @Override
    public void openAccount() {
        // A bound account opens the account screen; otherwise the user is sent to login.
        if (isLoggedIn()) {
            Intent intent = new Intent(view.getContext(), AcountSafeActivity.class);
            view.getContext().startActivity(intent);
            IssActivity.showActivity(view.getContext());

        } else {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            view.getContext().startActivity(intent);
            IssActivity.showActivity(view.getContext());
            // Records 2 as the login action; login() records 3 for its own entry.
            LoginWayUtils.getInstance().setLoginAction(2);
        }
    }

    @Override
    public void destroy() {
        // Any exception from unregisterReceiver is printed and swallowed, and in that case
        // receiver stays non-null.
        try {
            if (receiver != null) {
                view.getContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        // With a stored user id the account screen opens at once; without one the user is
        // registered first and the screen opens only on success.
        if (!TextUtils.isEmpty(AppPreferences.initWithContext(view.getContext()).getUserId())) {
            PersonAccountActivity.launch((Activity) view.getContext());
        } else {
            view.showMessage("正在注册中...");
            RegisterManager.getInstance().registerWithListener(view.getContext(), new Listener() {
                @Override
                public void onSuccess(int funcId, Map map) {
                    // Both callbacks call hideRecharge first, ending the waiting state begun by
                    // the message above.
                    view.hideRecharge();
                    PersonAccountActivity.launch((Activity) view.getContext());
                }

                @Override
                public void onFail(Map map) {
                    view.hideRecharge();
                    ToastUtil.show(view.getContext().getString(R.string.str_register_fail));
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Fetch errors are caught and logged, leaving userInfoBean null, so the read count below
        // is still written.
        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter e) {
                UserInfoBean userInfoBean = null;
                try {
                    userInfoBean = BookApiClient.getInstance(view.getActivity()).fetchUserInfo();
                } catch (Exception exception) {
                    ALog.printStackTrace(exception);
                }

                // For a bound account the read sum comes from the server; otherwise it is the
                // local shelf book count.
                if (AppPreferences.initWithContext(view.getContext()).isBindAccountLogin()) {
                    if (userInfoBean != null && userInfoBean.isSuccess()) {
                        long serviceSyncTime = userInfoBean.readTime;
                        // A negative readTime counts as no sync time and leaves the stored value
                        // untouched.
                        if (serviceSyncTime > -1) {
                            DeviceInfoUtil.saveSyncTime(serviceSyncTime);
                        }
                        String readNumStr = userInfoBean.readNum;
                        AppPreferences.initWithContext(view.getContext()).putStringValue("dz.sp.book.read.sum", readNumStr);
                    }

                } else {
                    ArrayList bookShelfList = BookDbHelper.getShelfBooks(view.getContext());
                    String sdNumStr = "0";
                    // Null or empty list stores "0", 42 books store "42", 150 books store "99+";
                    // the value is a string so the cap can be shown.
                    if (bookShelfList != null && bookShelfList.size() > 0) {
                        if (bookShelfList.size() > 99) {
                            sdNumStr = "99+";
                        } else {
                            sdNumStr = bookShelfList.size() + "";
                        }
                    }
                    AppPreferences.initWithContext(view.getContext()).putStringValue("dz.sp.book.read.sum", sdNumStr);

                }
                // A null bean makes RxJava 2 signal onError, so a failed fetch ends in
                // showSubscribeInfo(0, 0, null).
                e.onSuccess(userInfoBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        UserInfoBean object = (UserInfoBean) o;
                        // When isSuccess is false nothing is stored and the view is not updated.
                        if (object != null && object.isSuccess()) {
                            AppPreferences appPreferences = AppPreferences.initWithContext(view.getContext());
                            appPreferences.setShowCancelVipOrder(object.isCloseBtn);
                            DeviceInfoUtil.saveUserBalance(object);

                            // Empty level fields skip the write and keep whatever was stored
                            // before.
                            if (!TextUtils.isEmpty(object.level_name)) {
                                appPreferences.setLevelNameForUser(object.level_name);
                            }

                            if (!TextUtils.isEmpty(object.level_no)) {
                                appPreferences.setLevelNoForUser(object.level_no);
                            }
                            appPreferences.putIntValue("dz.sp.is.vip", object.isVip);
                            appPreferences.putIntValue("dz.is.super.vip", object.isSuperVip);
                            // Unlike the level fields, the comment count is always written and
                            // falls back to "0" when empty.
                            String pinlunNum = "0";
                            if (!TextUtils.isEmpty(object.commentSum)) {
                                pinlunNum = object.commentSum;
                            }
                            appPreferences.setTodaySigned(object.signFlag);
                            AppPreferences.initWithContext(view.getContext()).putStringValue("dz.sp.book.comment.sum", pinlunNum);

                            if (!TextUtils.isEmpty(object.myVipUrl)) {
                                AppPreferences.initWithContext(view.getContext()).putStringValue("dz.sp.my.vip.url", object.myVipUrl);
                            }
                            // The cell recharge bean is passed through as received.
                            view.showCellRecharge(object.mCellRechargeBean);
                            if (!TextUtils.isEmpty(object.vipExpiredTime)) {
                                AppPreferences.initWithContext(view.getContext()).putStringValue("dz.sp.vip.expired.time", object.vipExpiredTime);
                            }
                            if (!TextUtils.isEmpty(object.superVipExpiredTime)) {
                                AppPreferences.initWithContext(view.getContext()).putStringValue("dz.sp.super_vip.expired.time", object.superVipExpiredTime);

                            }
                            if (!TextUtils.isEmpty(object.couponRuleUrl)) {
                                AppPreferences.initWithContext(view.getContext()).putStringValue("dz.coupon.url", object.couponRuleUrl);

                            }

                            // Ends as 0 when subscribeInfo is null or its flag is 0, and otherwise
                            // as the flag itself; for example, 2 is stored as 2.
                            int is_show_sub = 0;
                            if (object.subscribeInfo != null && object.subscribeInfo.userIsSubVip != 0) {
                                is_show_sub = object.subscribeInfo.userIsSubVip;
                            }
                            AppPreferences.initWithContext(view.getContext()).putIntValue(
                                    "sp.sub.info.is.show",
                                    is_show_sub);

                            // subscribeInfo may be null here and is passed along unchanged.
                            view.showSubscribeInfo(object.h_wdmsg, object.has_coupon, object.subscribeInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ALog.e("getUserInfoFromNet " + e.getMessage());
                        // On any error the subscription area is reset with zeros and null.
                        view.showSubscribeInfo(0, 0, null);
                    }
                });
    }


    /**
     * Reads the bound-account flag, not the user id, so a user with a stored id can still count as
     * not logged in.
     */
    public final boolean isLoggedIn() {
        return AppPreferences.initWithContext(view.getContext()).isBindAccountLogin();
    }


    /**
     * Empty or null messages are dropped without a toast.
     */
    public final void showToast(String msgStr) {
        if (!TextUtils.isEmpty(msgStr)) {
            ToastUtil.show(msgStr);
        }
    }

    @Override
    public void login() {
        // The three analytics events fire before the branch, so they are reported even when
        // registration later fails.
        EventReporter.reportEventWithValue(view.getContext(), "c401", "一键登录", 1);
        EventReporter.reportTimedEvent(view.getContext(), "p_center_menu",
                "person_center_login_immediately_value", 1L);
        StatisticsManager.getInstance().logEvent(
                "wd",
                "dl",
                "2",
                null,
                null);
        // With a stored user id LoginActivity opens directly; otherwise registration runs first
        // and only its success opens it.
        if (!TextUtils.isEmpty((AppPreferences.initWithContext(view.getContext()).getUserId()))) {
            Intent intent = new Intent(view.getContext(), LoginActivity.class);
            view.getContext().startActivity(intent);
            IssActivity.showActivity(view.getActivity());
            LoginWayUtils.getInstance().setLoginAction(3);
        } else {
            view.showMessage("请稍候...");
            RegisterManager.getInstance().registerWithListener(view.getContext(), new Listener() {
                @Override
                public void onSuccess(int funcId, Map map) {
                    view.hideRecharge();
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    view.getContext().startActivity(intent);
                    IssActivity.showActivity(view.getActivity());
                    LoginWayUtils.getInstance().setLoginAction(3);
                }

                @Override
                public void onFail(Map map) {
                    view.hideRecharge();
                    ToastUtil.show("服务器开小差了，请稍候重试...");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes are joined without a separator; resultCode -1 and requestCode 10002 log as
        // "-110002".
        ALog.d("onActivityResult:resultCode:" + resultCode + requestCode + data);
        // Only request 10002 is handled; any other request code is ignored.
        if (10002 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                String path;

                if (data != null) {
                    String intentDataString = data.getDataString();
                    ALog.d("intentDataString:" + intentDataString);
                    if (!TextUtils.isEmpty(intentDataString) && intentDataString.startsWith("file:///")) {
                        path = intentDataString.replace("file://", "");
                    } else {
                        // A non-file URI is resolved through the MediaStore DATA column with a
                        // cursor the activity manages.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // 通过内容提供者查询所选图片的文件路径
                        Cursor cursor = ((Activity) view.getContext()).managedQuery(data.getData(), proj, null, null, null);
                        // A failed query aborts with a toast before any cursor access.
                        if (cursor == null) {
                            showToast("设置头像失败,请稍候重试！");
                            return;
                        }
                        // 获得图片路径所在列的索引值
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        path = cursor.getString(column_index);
                    }

                    ALog.d("path:" + path);
                    // The resolved path is handed to the crop screen, which takes over from here.
                    CropPhotoActivity.launch((Activity) view.getContext(), path);

                } else {
                    // A RESULT_OK with no data is treated as a failure.
                    showToast("设置头像失败,请稍候重试！");
                }
            } else {
                // Result codes other than OK and CANCELED produce no message.
                if (resultCode == Activity.RESULT_CANCELED) {
                    ToastUtil.show("取消设置头像");
                }
            }
        }

    }


    @Override
    public void openRechargeRecord() {
        // Opens CloudBookShelfActivity.
        Intent intent = new Intent(view.getContext(), CloudBookShelfActivity.class);
        view.getContext().startActivity(intent);
        IssActivity.showActivity(view.getContext());

    }


    @Override
    public void recharge() {
        // Both outcomes do the same work: cache the map and report any pay error tagged with the
        // screen name; null maps are ignored.
        Listener rechargeListener = new Listener() {
            @Override
            public void onSuccess(int funcId, Map tranceMap) {
                if (tranceMap != null) {
                    cacheMap(tranceMap);
                    PayErrorReporter.uploadIfPayError(view.getActivity(), null, tranceMap, 1,
                            "个人中心");
                }
            }

            @Override
            public void onFail(Map tranceMap) {
                if (tranceMap != null) {
                    cacheMap(tranceMap);
                    PayErrorReporter.uploadIfPayError(view.getActivity(), null, tranceMap, 1,
                            "个人中心");
                }
            }
        };
        // Opens the recharge page with the person-center tracking constant and the RECHARGE
        // ordinal as its action, leaving the optional arguments null or empty.
        RechargeListPresenter.openRechargePage(view.getActivity(), rechargeListener,
                TrackConstants.PERSON_CENTER, "个人中心",
                RechargeAction.RECHARGE.ordinal(),
                null, null, null, null, "");
    }
}
