/*
 * Runs one account bind or login request and reports the outcome to an AccountBindCallback on the
 * activity's UI thread: it calls onBindStart first, then onBindSuccess or onBindFail. The network
 * call itself runs on whatever thread calls run. The static saveAccountInfo is separate from run.
 * It stores a returned AccountOperateBeanInfo in preferences, broadcasts an event and starts a
 * background sync of cloud books.
 */
package app.payment;

import android.app.Activity;
import android.text.TextUtils;

import app.util.AppPreferences;
import app.util.DeviceInfoUtil;
import app.util2.ThreadUtils;
import app.book.api.BookApiClient;

import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;

import java.util.List;

public class AccountBindTask implements Runnable {

    public Activity activity;
    public String operateType;
    public String extra;
    public AccountBindCallback callback;
    public String vipFlag;

    public String sign;
    public String loginName;
    public String password;
    /**
     * The constructor does not set this field, so operateAccount receives whatever was assigned to
     * it, which is null by default.
     */
    public String channelId;
    /**
     * Holds the last response so the UI-thread runnables posted from run can read it; it stays
     * null until operateAccount returns.
     */
    public AccountOperateBeanInfo accountInfo = null;

    public AccountBindTask(Activity activity, String operateType, String vipFlag, String extra, String loginName
            , String password, String sign, AccountBindCallback callback) {
        this.operateType = operateType;
        this.vipFlag = vipFlag;
        this.extra = extra;
        this.sign = sign;
        this.callback = callback;
        this.activity = activity;
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public void run() {
        // The call is posted so the callback always runs on the UI thread, whichever thread runs
        // this task; the callback may be null, and every post checks for that.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onBindStart();
                }
            }
        });
        try {
            boolean isGiveBookTicket = false;
            // The book-ticket flag can be true only when the user is not already in bind-account
            // login; in that case it follows isFirstBindAccount.
            if (!AppPreferences.getInstance().isBindAccountLogin()) {
                isGiveBookTicket = AppPreferences.getInstance().isFirstBindAccount();
            }
            // extra + "" turns a null extra into the text "null"; the three empty strings are
            // passed unchanged.
            accountInfo = BookApiClient.getInstance(activity).operateAccount(operateType, vipFlag, extra + "", "", "", "", loginName, password, channelId, isGiveBookTicket, sign);

            // Success needs a public status of "0" and a result of "1". A status of "0" with any
            // other result reports the server's tips. A null response or any other status gets the
            // generic message from postBindFail.
            if (accountInfo != null && TextUtils.equals(accountInfo.publicBean.getStatus(), "0")) {
                if (TextUtils.equals(accountInfo.result, "1")) {
                    // A read_time of -1 or below means there is no sync time to store.
                    if (accountInfo.read_time > -1) {
                        DeviceInfoUtil.saveSyncTime(accountInfo.read_time);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onBindSuccess(accountInfo, extra);
                            }
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onBindFail(accountInfo.tips);
                            }
                        }
                    });
                }
            } else {
                postBindFail();
            }
        } catch (Exception e) {
            // Exceptions are logged and then reported to the callback as a failure.
            ALog.printStackTrace(e);
            postBindFail();
        }

    }

    /**
     * The message is chosen by operateType: "1" gives the login-failure text, and any other value,
     * including null, gives the bind-failure text.
     */
    private void postBindFail() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (TextUtils.equals(operateType, "1")) {
                        callback.onBindFail("登录失败，请稍后重试");
                    } else {
                        callback.onBindFail("绑定失败，请稍后重试");
                    }
                }
            }
        });
    }

    /**
     * Only non-empty userId, level and account-string values overwrite the stored ones, so an
     * empty field keeps the previous preference; the four VIP values are written only when vipFlag
     * is "1".
     */
    public static void saveAccountInfo(final String vipFlag, final Activity activity, final AccountOperateBeanInfo accountInfo,final String channelId) {
        // 处理账户关联 数据
        final AppPreferences appConfig = AppPreferences.initWithContext(activity);
        DeviceInfoUtil.saveAccountBalance(accountInfo);
        if (!TextUtils.isEmpty(accountInfo.userId)) {
            appConfig.setUserId(accountInfo.userId);
        }
        if (!TextUtils.isEmpty(accountInfo.levelNo)) {
            appConfig.setLevelNoForUser(accountInfo.levelNo);
        }
        if (!TextUtils.isEmpty(accountInfo.levelName)) {
            appConfig.setLevelNameForUser(accountInfo.levelName);
        }
        if (!TextUtils.isEmpty(accountInfo.accountString)) {
            appConfig.putStringValue("sp.logined.bind.json.data", accountInfo.accountString);
        }

        if (TextUtils.equals(vipFlag, "1")) {
            appConfig.putIntValue("dz.sp.is.vip", accountInfo.isVip);
            appConfig.putStringValue("dz.sp.vip.expired.time", accountInfo.vipExpiredTime);
            appConfig.putIntValue("dz.is.super.vip", accountInfo.isSuperVip);
            appConfig.putStringValue("dz.sp.super_vip.expired.time", accountInfo.superVipExpiredTime);
        }
        // Event 500002 is sent before the cloud sync is started, so listeners see the saved
        // account data but not yet the synced books.
        EventBusUtils.sendMessage(500002, "", null);

        // 同步书籍到账户
        // 子线程获取关联状态
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    LoginStatuCloudSysnBookBeanInfo loginStatuCloudSysnBookBeanInfo = BookApiClient.getInstance(activity).syncCloudBooks(activity);
                    if (loginStatuCloudSysnBookBeanInfo != null) {
                        List<String> bookList = loginStatuCloudSysnBookBeanInfo.bookList;
                        // The sync JSON is stored only when the server returns at least one book;
                        // an empty or missing list leaves the previous stored value in place.
                        if (bookList != null && bookList.size() > 0) {
                            AppPreferences.initWithContext(activity).putStringValue("sp.synch.cloud.books.json", loginStatuCloudSysnBookBeanInfo.json);
                        }
                    }
                } catch (Exception e) {
                    // 同步云端书籍到账户失败，本地保留数据，不做其它操作
                    ALog.printStackTrace(e);
                }
            }
        });

    }
}
