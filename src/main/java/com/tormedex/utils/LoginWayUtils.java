/*
 * Keeps the third-party login ways, starts a sign-in through one of them and runs a deferred
 * follow-up after login. Static maps translate between way names and numeric codes (17, 18, 27);
 * initLoginWayMaps builds them lazily, and only when AbroadHelper reports it is available. A
 * process-wide singleton holds the pending LoginWayCallback and the follow-up data: callers set
 * these through setLoginParams and setLoginAction, then call login or loginWithWay, and later call
 * handleLoginAction, which opens a screen or posts an event for loginAction and then resets it.
 * The award checks read reward amounts from AppPreferences.
 */
package com.tormedex.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.AppPreferences;

import com.tormedex.activity.AcountSafeActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.comment.BookCommentSendActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.PersonAccountActivity;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.LoginWayBean;
import com.tormedex.bean.LoginWaysBeanInfo;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.abroad.AbroadHelper;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.recharge.ui.RechargeListActivity;
import com.tormedex.view.comment.CommentItemView;
import com.iss.app.IssActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.presenter.RechargeListPresenter;
import app.presenter.ShelfPresenter;
import app.presenter.CommentSender;

import app.image.AppGlobals;

import org.json.JSONArray;

/**
 *
 * 登录方式管理类
 */
public class LoginWayUtils {
    /**
     * Code-by-name and name-by-code lookups. Both start empty, and in this class only
     * initLoginWayMaps adds to them; nothing here clears them.
     */
    public static final HashMap codeByName = new HashMap();
    public static final HashMap nameByCode = new HashMap();
    /**
     * Maps names to codes, with each code stored as a decimal string. It is null until the first
     * initLoginWayMaps call, and each call replaces it.
     */
    public static HashMap loginWayCodes;
    /**
     * The receiver that unregisterLoginReceiver detaches and then clears.
     */
    public static BroadcastReceiver loginReceiver;
    public String sourceWhere;
    public String operateFrom;
    public Listener listener;
    public int action;
    public int rechargeType;
    public String selectedCouponId;//选择的优惠券的ID
    public HashMap params;
    /**
     * Only one callback is pending at a time: loginWithWay replaces it, and the provider handlers
     * clear it after delivering the first result.
     */
    public LoginWayCallback callback;
    /**
     * setLoginAction chooses this follow-up and handleLoginAction reads it. Zero matches no case
     * and is the value left after handling.
     */
    public int loginAction;
    public String trackId;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile LoginWayUtils instance = null;

    /**
     * Built during class initialization. The two maps above are declared earlier, so they already
     * exist when getLoginWayName fills them. When AbroadHelper is unavailable the lookups give
     * null entries, and getLoginWayNames drops those.
     */
    public static final String[] loginWayNames = {

            getLoginWayName(17),
            getLoginWayName(18),
            getLoginWayName(27),
    };

    /**
     * 登录结果回调
     */
    public interface LoginWayCallback {
        public void onComplete(String loginName, String token, String openId, String sign, int loginWay);

        public void onCancel(int loginway);

        public void onError(int loginWay, String msg);
    }


    /**
     * Checks for null once outside the lock for speed and again inside it, so two threads racing
     * here create only one instance.
     */
    public static LoginWayUtils getInstance() {
        if (instance == null) {
            synchronized (LoginWayUtils.class) {
                if (instance == null) {
                    instance = new LoginWayUtils();
                }
            }
        }

        return instance;
    }


    /**
     * Only checks that the stored login-ways JSON string is non-empty and does not parse it, so
     * "[]" or malformed text still returns true.
     */
    public static boolean hasLoginWays(Context context) {
        String str = AppPreferences.initWithContext(context).getStringNoDefault("sp.login.ways.json.array");

        if (TextUtils.isEmpty(str)) {
            return false;
        }

        return true;
    }

    /**
     * Stores what handleLoginAction needs for the recharge follow-up (case 6). The params map is
     * kept by reference, so the is_login entry added later goes into the caller's own map.
     */
    public void setLoginParams(Listener listener, int action, String sourceWhere, HashMap params, String trackid, String operateFrom,
                               int rechargeType, String selectedCouponId) {
        this.rechargeType = rechargeType;
        this.listener = listener;
        this.action = action;
        this.sourceWhere = sourceWhere;
        this.params = params;
        this.trackId = trackid;
        this.operateFrom = operateFrom;
        this.selectedCouponId = selectedCouponId;
    }

    public void setLoginAction(int action1) {
        loginAction = action1;
    }

    /**
     * Clears the listener, the params map and the sourceWhere, trackId and operateFrom strings.
     * action, rechargeType, selectedCouponId and loginAction keep their values.
     */
    public void clearLoginParams() {
        listener = null;
        sourceWhere = null;
        params = null;
        trackId = null;
        operateFrom = null;
    }

    public static void unregisterLoginReceiver(Context activity) {
        if (loginReceiver != null) {
            // Unregistering a receiver that is not registered throws. The error is ignored and the
            // field is cleared either way, so a repeated call does nothing.
            try {
                activity.unregisterReceiver(loginReceiver);
            } catch (Exception e) {
            }
            loginReceiver = null;
        }
    }

    /**
     * 返回已配置登录方式中的最大奖励
     */
    public Integer getMaxAward() {
        // Stays 0 when no JSON is stored, when no listed way maps to 17, 27 or 18, or when parsing
        // throws.
        int maxAward = 0;
        try {
            ArrayList<Integer> awards = new ArrayList<Integer>();
            AppPreferences app = AppPreferences.initWithContext(AppGlobals.getAppContext());
            String loginJson = app.getStringNoDefault("sp.login.ways.json.array");
            if (!TextUtils.isEmpty(loginJson)) {
                LoginWaysBeanInfo loginWaysBeanInfo = new LoginWaysBeanInfo();
                loginWaysBeanInfo.parseJSONArray(new JSONArray(loginJson));

                if (loginWaysBeanInfo.loginWayBeanList != null && loginWaysBeanInfo.loginWayBeanList.size() > 0) {
                    for (LoginWayBean loginWayBean : loginWaysBeanInfo.loginWayBeanList) {

                        // Each listed key is turned into a code and matched to one reward
                        // preference; keys with any other code add nothing. A key can be looked up
                        // in the map up to three times.
                        if (getLoginWayCode(loginWayBean.key) == 17) {
                            awards.add(app.getIntDefaultZero("dz.login.phone.award"));

                        } else if (getLoginWayCode(loginWayBean.key) == 27) {
                            awards.add(app.getIntDefaultZero("dz.login.qq.award"));

                        } else if (getLoginWayCode(loginWayBean.key) == 18) {
                            awards.add(app.getIntDefaultZero("dz.login.wx.award"));

                        }
                    }

                }

                if (awards.size() > 0) {
                    // Example: listed codes 17 and 18, with a phone award of 5 and a wx award of
                    // 20, give awards [5, 20] and a result of 20.
                    maxAward = Collections.max(awards);
                }
            }

        } catch (Exception e) {
            ALog.printStackTrace(e);
        }

        return maxAward;
    }

    public boolean hasAward() {
        // Unlike getMaxAward, this ignores which ways are configured and checks all six reward
        // keys. The list always holds six values, so Collections.max never sees an empty list.
        ArrayList<Integer> list = new ArrayList<Integer>();

        AppPreferences app = AppPreferences.initWithContext(AppGlobals.getAppContext());
        list.add(app.getIntDefaultZero("dz.login.wx.award"));
        list.add(app.getIntDefaultZero("dz.login.sina.award"));
        list.add(app.getIntDefaultZero("dz.login.qq.award"));
        list.add(app.getIntDefaultZero("dz.login.phone.award"));
        list.add(app.getIntDefaultZero("dz.login.cmcc.award"));
        list.add(app.getIntDefaultZero("dz.login.oppo.award"));

        // Missing keys read as 0, so the result is true only when some stored award is positive.
        int b = Collections.max(list);
        if (b > 0) {
            return true;

        } else {
            return false;
        }

    }


    public void login(Activity context, int loginType, String sourceWhere, LoginWayCallback callback) {
        loginWithWay(context, loginType, sourceWhere, "", callback);
    }


    public void loginWithWay(Activity context, int loginWay, String sourceWhere, String mTraceIdStr, LoginWayCallback mCallback) {
        try {
            // Overwrites any pending callback, so an earlier caller whose login had not finished
            // never gets a result.
            if (callback != null) {
                callback = null;
            }
            callback = mCallback;
            // Codes 17, 18 and 27 choose among AbroadHelper's three sign-in methods. Any other
            // code starts nothing, and the new callback stays stored until a later call replaces
            // it.
            if (loginWay == 17) {
                AbroadHelper.getInstance().loginWithGoogle(context, new AbroadHelper.AbroadLoginCallBack() {
                    @Override
                    public void onSuccess(String openId, String accessToken, String userName, String userIcon) {
                        // The handler reads the field when the result arrives instead of capturing
                        // mCallback. If another login replaced the callback in the meantime, the
                        // newer caller receives this result.
                        if (getCallback(LoginWayUtils.this) != null) {
                            getCallback(LoginWayUtils.this).onComplete(openId, userName, accessToken, userIcon, 17);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (getCallback(LoginWayUtils.this) != null) {
                            // err is passed on as it is, so it can reach the caller as null; the
                            // other two ways turn it into a string first.
                            getCallback(LoginWayUtils.this).onError(17, err);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (getCallback(LoginWayUtils.this) != null) {
                            getCallback(LoginWayUtils.this).onCancel(17);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }
                });
            } else if (loginWay == 18) {
                AbroadHelper.getInstance().loginWithFacebook(context, new AbroadHelper.AbroadLoginCallBack() {
                    @Override
                    public void onSuccess(String openId, String accessToken, String userName, String userIcon) {
                        if (getCallback(LoginWayUtils.this) != null) {
                            getCallback(LoginWayUtils.this).onComplete(openId, userName, accessToken, userIcon, 18);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (getCallback(LoginWayUtils.this) != null) {
                            // Concatenating with the empty string turns a null err into the text
                            // "null" instead of passing null on.
                            getCallback(LoginWayUtils.this).onError(18, "" + err);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (getCallback(LoginWayUtils.this) != null) {
                            getCallback(LoginWayUtils.this).onCancel(18);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }
                });
            } else if (loginWay == 27) {
                AbroadHelper.getInstance().loginWithLine(context, new AbroadHelper.AbroadLoginCallBack() {
                    @Override
                    public void onSuccess(String openId, String accessToken, String userName, String userIcon) {
                        if (getCallback(LoginWayUtils.this) != null) {
                            getCallback(LoginWayUtils.this).onComplete(openId, userName, accessToken, userIcon, 27);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (getCallback(LoginWayUtils.this) != null) {
                            getCallback(LoginWayUtils.this).onError(27, "" + err);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (getCallback(LoginWayUtils.this) != null) {
                            getCallback(LoginWayUtils.this).onCancel(27);
                            // 注意：当 callback 处理完之后必须要设置为空
                            setCallback(LoginWayUtils.this, null);
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Any exception while starting sign-in is only logged. The callback stays stored and
            // gets nothing from this attempt.
            ALog.printStackTrace(e);
        }

    }


    /**
     * Static accessors that the anonymous provider handlers use to read and clear the singleton's
     * pending callback.
     */
    public static void setCallback(LoginWayUtils utils, LoginWayCallback callback) {
        utils.callback = callback;
    }

    public static LoginWayCallback getCallback(LoginWayUtils utils) {
        return utils.callback;
    }

    /**
     * Runs the follow-up chosen by loginAction. Case 6 uses the fields from setLoginParams; cases
     * 9 to 11 and 13 use extras from the activity's own intent.
     */
    public void handleLoginAction(Activity activity) {
        HashMap primap;
        switch (loginAction) {

            case 6:
                Intent intent = new Intent(activity, RechargeListActivity.class);
                // The listener does not go into the Intent; it is handed over through a static
                // field of RechargeListPresenter.
                RechargeListPresenter.rechargeListener = listener;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("action", action);
                intent.putExtra("sourceWhere", sourceWhere);
                intent.putExtra("recharge_type", rechargeType);
                intent.putExtra("selectedCouponId", selectedCouponId);
                if (params != null) {
                    AppPreferences app = AppPreferences.initWithContext(activity);
                    // Writes "1" when isBindAccountLogin is true and "2" otherwise, into the same
                    // map that was passed to setLoginParams.
                    params.put("is_login", app.isBindAccountLogin() ? "1" : "2");
                    intent.putExtra("params", params);
                }

                if (!TextUtils.isEmpty(trackId)) {
                    intent.putExtra("trackId", trackId);
                }
                intent.putExtra("operatefrom", operateFrom);
                activity.startActivity(intent);
                IssActivity.showActivity(activity);
                break;

            // Cases 4 and 7 only post an event, with a tag naming the receiver; neither opens a
            // screen.
            case 4:
                //书架刷新
                EventBusUtils.sendMessage(30024, "MainShelfFragment", null);

                break;
            case 7:
                EventBusUtils.sendMessage(30028, "CenterDetailActivity", null);

                break;
            case 1:
                intent = new Intent(activity, CloudBookShelfActivity.class);
                activity.startActivity(intent);
                break;

            case 5:
                PersonAccountActivity.launch(activity);
                break;
            case 8:
                PersonVipActivity.launch(activity, 0, "");
                break;
            case 2:
                intent = new Intent(activity, AcountSafeActivity.class);
                activity.startActivity(intent);
                break;
            case 9:
                // Cases 9 to 11 read book and comment data from the current activity's intent.
                // They do nothing when the book id is empty, or for case 11 when the commentInfo
                // extra is missing.
                if (activity != null && activity.getIntent() != null) {
                    intent = activity.getIntent();
                    String bookid = intent.getStringExtra("tag_book_id");
                    String bookName = intent.getStringExtra("tag_book_name");
                    // -1 stands for a missing comment type and is passed on unchanged.
                    int commentType = intent.getIntExtra("tag_comment_type", -1);
                    if (!TextUtils.isEmpty(bookid)) {
                        CommentSender.checkAndSendComment(activity, bookid, bookName, commentType);
                    }

                }
                break;

            case 10:
                if (activity != null && activity.getIntent() != null) {
                    intent = activity.getIntent();
                    String bookid = intent.getStringExtra("tag_book_id");
                    if (!TextUtils.isEmpty(bookid)) {
                        BookCommentSendActivity.launch(activity, bookid,
                                intent.getStringExtra("tag_content"),
                                intent.getFloatExtra("tag_score", 0f),
                                intent.getStringExtra("tag_book_name"),
                                intent.getStringExtra("tag_comment_id"),
                                intent.getIntExtra("tag_comment_type", -1));
                    }
                }
                break;

            case 11:
                if (activity != null && activity.getIntent() != null) {
                    Serializable serializable = activity.getIntent().getSerializableExtra("commentInfo");
                    if (serializable != null) {
                        CommentItemView.handleCommentAction(activity, (BookCommentInfo) serializable, 3);
                    }
                }
                break;
            case 12:
                ShelfPresenter.readClipboardLink(activity, true);
                break;
            case 13:

                intent = activity.getIntent();
                if (intent != null) {
                    String url = intent.getStringExtra("url");
                    // If the priMap extra cannot be read or is not a HashMap, primap is null
                    // instead of the follow-up failing, and the page still opens with the url.
                    try {
                        primap = (HashMap) intent.getSerializableExtra("priMap");
                    } catch (Throwable e) {
                        primap = null;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        CenterDetailActivity.showWithPriMap(activity, url, primap);
                    }

                }
                break;

            default:
                break;
        }
        // Reset after every case, unmatched codes included, so a second call does nothing until
        // setLoginAction is called again.
        loginAction = 0;
    }

    /**
     * Synchronized so that concurrent first lookups rebuild the maps one at a time. The isEmpty
     * checks in the callers sit outside the lock, so this can still run more than once.
     */
    public static synchronized void initLoginWayMaps() {
        loginWayCodes = new HashMap();

        // When AbroadHelper reports it is unavailable, the table stays empty, the loop adds
        // nothing and the reverse maps stay empty, so every later lookup calls this method again.
        if (AbroadHelper.getInstance().isAbroadAvailable()) {
            loginWayCodes.put("GOOGLE", String.valueOf(17));
            loginWayCodes.put("FACEBOOK", String.valueOf(18));
            loginWayCodes.put("LINE", String.valueOf(27));
        }

        Set<String> keys = loginWayCodes.keySet();
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            String name = (String) it.next();
            String code = (String) loginWayCodes.get(name);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
                try {
                    // Example: "17" parses to 17, which gives nameByCode 17 → GOOGLE and
                    // codeByName GOOGLE → 17. An entry that fails to parse is skipped silently.
                    int c = Integer.parseInt(code);
                    nameByCode.put(c, name);
                    codeByName.put(name, c);
                } catch (Exception e) {
                }
            }
        }
    }

    public static String getLoginWayName(int loginway) {
        try {
            if (nameByCode.isEmpty()) {
                initLoginWayMaps();
            }
            // Returns null, not "", for a code with no entry; "" comes only from an exception.
            return (String) nameByCode.get(loginway);
        } catch (Exception e) {
            ALog.printStackTrace(e);

            return "";
        }
    }

    public static int getLoginWayCode(String loginWayName) {
        try {
            if (loginWayName == null) {
                return 0;
            }

            // Names are trimmed, so " LINE " matches LINE, but matching is case sensitive.
            loginWayName = loginWayName.trim();
            if (TextUtils.isEmpty(loginWayName)) {
                return 0;
            }

            if (codeByName.isEmpty()) {
                initLoginWayMaps();
            }

            // For an unknown name, get returns null and unboxing it to an int throws; the catch
            // logs this and the method returns 0.
            return (Integer) codeByName.get(loginWayName);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }

        return 0;
    }

    /**
     * Copies loginWayNames without null or empty entries, keeping the order 17, 18, 27. The list
     * is empty when no login way is available.
     */
    public static ArrayList getLoginWayNames() {
        ArrayList<String> list = new ArrayList<>();

        for (String name : loginWayNames) {
            if (!TextUtils.isEmpty(name)) {
                list.add(name);
            }
        }

        return list;
    }

    /**
     * Returns "" when flag is false, when no bind JSON is stored, when parsing fails, or when no
     * entry has a non-empty id. Otherwise it returns the id of the first entry that has one.
     */
    public static String getBoundAccountId(Context mContext, boolean flag) {
        String id = "";

        try {
            if (flag) {
                String bindJson = AppPreferences.initWithContext(mContext).getStringNoDefault("sp.logined.bind.json.data");
                if (!TextUtils.isEmpty(bindJson)) {
                    AccountOperateBeanInfo info = new AccountOperateBeanInfo();
                    info.parseJSONArray(new JSONArray(bindJson));
                    if (info.acountList != null && info.acountList.size() > 0) {
                        for (AccountOperateBeanInfo.AccountInfoBean infoBean : info.acountList) {
                            if (infoBean == null) {
                                continue;
                            }

                            if (TextUtils.isEmpty(infoBean.id)) {
                                continue;
                            }

                            id = infoBean.id;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }

        return id;
    }
}
