/*
 * Base activity that every screen extends to share lifecycle plumbing: it tracks live instances
 * per module name in a static map capped by getMaxSize(), runs one lazily built loading dialog,
 * and applies status bar styling, an eye-care tint, enter and exit animations and pad layout
 * wrapping. onCreate adds the instance to the map, styles the bars, registers with the event bus
 * and logs a push open when the page is a push target. onDestroy removes the map entry, dismisses
 * and drops the dialog and unregisters from the event bus. Each setContentView overload fixes
 * orientation, sets the content and then calls initView, initData and setListener in that order.
 * Subclasses steer all this by overriding boolean and name hooks such as getTagName, getMaxSize,
 * needImmersionBar and isTargetPage.
 */
package com.iss.app;


import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.util.BitmapUtils;
import app.util.CheckPermissionUtils;
import app.util.ChannelUtil;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util.PagePathTracker;
import app.util.StatusBarUtils;
import app.util.ListUtils;

import com.tormedex.bean.CloudyNotication;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;

import app.util2.ThreadUtils;

import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;

import immersion.ScreenUtils;

import app.presenter.view.BaseView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.book.api.ApiClient;

import app.toast.ToastUtil;

import app.dialog.LoadingDialog;

import app.model3.ReaderSettings;

public abstract class IssActivity extends AppCompatActivity implements BaseView {
    /**
     * Shared across all instances: maps the module name from getName() to that module's live
     * activities, oldest first. Keys are added but never removed by this class, so a list may be
     * left empty.
     */
    private static HashMap<String, LinkedList<Activity>> mActivitiesMap = new HashMap<>();
    /**
     * Divisor that splits the spare landscape width evenly between left and right padding in
     * wrapWithRootPad and onConfigurationChanged.
     */
    private static final int ADAPTER_PAD_LAND_PADDING = 2;
    /**
     * Set in logPushEvent to the identity of the last opened push notification; stays null until a
     * push target page reads one.
     */
    public static String playLetBid = null;
    protected CheckPermissionUtils checkPermissionUtils;
    /**
     * Lazily built wrapper used only on pads that do not allow free rotation; it holds the real
     * content view and receives side padding in landscape.
     */
    private LinearLayout rootPadView;
    /**
     * Single loading dialog reused by every show method; created on demand by ensureDialogLoading
     * and set to null in onDestroy.
     */
    public LoadingDialog dialogLoading;
    /**
     * Overlay view added to the window manager for the eye-care tint on API 30 and below; null
     * while no overlay is attached.
     */
    private View mEyeCareView = null;
    /**
     * 沉浸式样
     */
    protected ScreenUtils immersionBar;

    public static void refreshSystemUi(Activity activity) {
        //刷新状态栏可见性
        resetSystemUiVisibility(activity);
    }

    /**
     * Reads the decor view's current system UI flags and writes the same value back to it. A null
     * activity, window or decor view makes it a no-op, and any exception is printed and swallowed.
     */
    public static void resetSystemUiVisibility(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            try {
                View decorView = activity.getWindow().getDecorView();
                int uiVisibility = decorView.getSystemUiVisibility();
                ALog.debug("reset uiVisibility:" + uiVisibility);
                decorView.setSystemUiVisibility(uiVisibility);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Applies the exit transition after finish or back; a non-Activity context is ignored.
     */
    public static void finishActivity(Context activity) {
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(R.anim.ac_out_keep, R.anim.ac_out_from_right);
        }
    }

    public static void ensureLoadingDialog(IssActivity activity) {
        activity.ensureDialogLoading();
    }

    /**
     * Counterpart of finishActivity for the enter transition, to be called right after starting an
     * activity.
     */
    public static void showActivity(Context activity) {
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(R.anim.ac_in_from_right, R.anim.ac_out_keep);
        }
    }

    /**
     * Creates the dialog once per activity; later calls keep the existing instance and any
     * settings made on it. The dismiss listener holds the activity weakly and refreshes system UI
     * when the dialog closes.
     */
    public final void ensureDialogLoading() {
        if (dialogLoading == null) {
            this.dialogLoading = new LoadingDialog(getContext());
            dialogLoading.setOnDismissListener(new DialogDismissListener(this));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android O the orientation is locked here already; from O on it is left to
        // setContentView, which locks portrait on non-pad devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registering in the module map happens before any content is set, so getName() and
        // getMaxSize() must not depend on views.
        activityStackAdd();
        if (needImmersionBar()) {
            immersionBar = StatusBarUtils.initStatusBar(this, getStatusBarColor(),
                    getNavigationBarColor(), isStatusBarDarkFont(), isFitsSystemWindows());
        }
        // Runs after the bar styling, so its insets listener is installed on the content view
        // last.
        setupEdgeToEdge();
        if (isNeedRegisterEventBus()) {
            EventBusUtils.register(this);
        }

        // Needs getIntent(), so it runs at the end of onCreate; it returns at once unless
        // isTargetPage() is overridden to return true.
        logPushEvent();
    }

    public int getStatusBarColor() {
        return R.color.common_backgroud_day_color;
    }

    public int getNavigationBarColor() {
        return R.color.common_backgroud_day_color;
    }

    /**
     * From Android 15 (VANILLA_ICE_CREAM) the content view's padding is reset to zero on every
     * insets pass and the insets are returned unconsumed; older versions keep the default
     * handling.
     */
    public void setupEdgeToEdge() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            //清除内容区的内边距
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, systemBars) -> {
                systemBars.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(0, 0, 0, 0);
                return systemBars;
            });
        }
    }

    /**
     * The page's tag name; none by default, so the class name stands for it.
     */
    public String getTagName() {
        return null;
    }

    /**
     * 模块名：优先使用 tag 名，否则使用类名
     *
     * @return moduleName
     */
    public final String getName() {
        // With a null or empty tag, a subclass named ReaderActivity gets "ReaderActivity"; this
        // name keys the module map, the page logs and the push statistics.
        String tagname = getTagName();
        if (!TextUtils.isEmpty(tagname)) {
            return tagname;
        } else {
            return getClass().getSimpleName();
        }
    }

    @Override
    public void onDestroy() {
        // Removes this instance from the module map before the dialog is dismissed and dropped;
        // the event bus is unregistered even when isNeedRegisterEventBus() returned false.
        activityStackRemove();
        dissMissDialog();
        dialogLoading = null;
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Other request codes are ignored here; a subclass override that skips the super call stops
     * the eye-care tint from following this event.
     */
    public void onEventMainThread(EventMessage eventMessage) {
        int requestCode = eventMessage.getRequestCode();
        if (110017 == requestCode) {
            //护眼模式变更
            resetEyeMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // isAddStep() defaults to true, so every resumed page is recorded in the page path by its
        // simple class name, not by getName().
        if (this.isAddStep()) {
            PagePathTracker.recordPage(this.getClass().getSimpleName());
        }
        this.setBookSourceFrom();
        ApiClient.writeLog("==> " + getName());
        // The resume log and statistics use getName(), so a tag from getTagName() replaces the
        // class name there.
        StatisticsManager.getInstance().onPageResume(this, isCustomPv());
        EventReporter.onActivityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so every page-in log line has a matching page-out line under the same
        // name.
        ApiClient.writeLog(" <--" + getName());
        StatisticsManager.getInstance().onPagePause(this, isCustomPv());
        EventReporter.onActivityPause(this);
    }

    //进入到目标页面：统计推送打开
    public void logPushEvent() {
        boolean isTargetPage = isTargetPage();
        if (isTargetPage) {
            ALog.verbose("push目标页面：：" + getName());
            Intent exterasIntent = getIntent();
            if (exterasIntent == null) {
                return;
            }
            try {
                // The notification reaches the page as a serialized object under "noti" inside a
                // bundle extra named "FCM"; any missing piece ends the method silently.
                Bundle fcm = exterasIntent.getBundleExtra("FCM");
                if (fcm == null) {
                    return;
                }
                /*推送打开日志*/
                CloudyNotication cloudyNotication = (CloudyNotication) fcm.getSerializable("noti");
                if (cloudyNotication == null) {
                    return;
                }
                // Notifications whose system flag is "2" are not logged as opens at all.
                if (TextUtils.equals(cloudyNotication.getIsSystemPush(), "2")) {
                    return;
                }
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("push_user_type", cloudyNotication.getUserType());
                eventMap.put("push_id", cloudyNotication.getMessageId());
                // The type is lower-cased before use, so "Q" and "q" are treated alike; a null
                // type throws here and the outer catch logs it before anything is tracked.
                eventMap.put("push_type", cloudyNotication.getType().toLowerCase());
                eventMap.put("push_title", cloudyNotication.getNotiTitle());
                eventMap.put("push_time", cloudyNotication.getPushTime());
                eventMap.put("push_identity", cloudyNotication.getIdentity());
                eventMap.put("push_is_system", cloudyNotication.getIsSystemPush());
                eventMap.put("push_target_page", getName());
                // Written to the static field, so it outlives this activity and is overwritten by
                // the next push target page that logs an open.
                playLetBid = cloudyNotication.getIdentity();
                StatisticsManager.getInstance().trackEvent("event_push_open", eventMap, null);
                // ssource starts at "1" and is replaced by the type branches below; a type with no
                // branch gets "" and an empty name.
                String ssource = "1";
                String shorcut = cloudyNotication.getType().toLowerCase();


                String name = "";

                // Example: type "Q" lower-cases to "q", which picks that branch's name and ssource
                // "8"; type "b" keeps ssource "1"; type "m" keeps the empty name but sets ssource
                // "37".
                if ("b".equals(shorcut) || "i".equals(shorcut)) {
                    name = "活动";
                } else if ("a".equals(shorcut) || "c".equals(shorcut) || "f".equals(shorcut) || "l".equals(shorcut)) {
                    name = "书籍";
                    ssource = "3";
                } else if ("q".equals(shorcut)) {
                    name = "排行榜";
                    ssource = "8";
                } else if ("p".equals(shorcut)) {
                    name = "我的VIP";
                    ssource = "";
                } else if ("o".equals(shorcut)) {
                    name = "频道";
                    ssource = "34";
                } else if ("n".equals(shorcut)) {
                    name = "栏目";
                    ssource = "4 ";
                } else if ("g".equals(shorcut)) {
                    name = "签到";
                } else if ("m".equals(shorcut)) {//邮件
                    ssource = "37";
                } else {
                    ssource = "";
                }
                ALog.logWithTag("Push All message", "===" + cloudyNotication.toString());
                String decodeAction;
                // The action parameter is URL-decoded as UTF-8 for the push click event; on
                // UnsupportedEncodingException the raw value is used instead.
                String action = cloudyNotication.getActionParam();
                try {
                    decodeAction = URLDecoder.decode(action, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    decodeAction = action;
                    e.printStackTrace();
                }
                // Both click reports share the message id, identity, title and the name chosen
                // above; only the first carries ssource and a timestamp, only the second the
                // content and decoded action.
                StatisticsManager.getInstance().logClick("ts", "2", "ts", "推送消息", "0", cloudyNotication.getMessageId(), name, "0", cloudyNotication.getIdentity(), cloudyNotication.getNotiTitle(), "0", ssource, DateUtils.currentTimestamp());
                SensorsEventTracker.getInstance().trackPushClick(cloudyNotication.getNotiTitle(), cloudyNotication.getMessageId(), cloudyNotication.getIdentity(), cloudyNotication.getContent(), "应用外push", decodeAction, name);
            } catch (Exception e) {
                ALog.printError(e);
            }
        }
    }

    //是否是目标页面
    public boolean isTargetPage() {
        return false;
    }

    public boolean isAddStep() {
        return true;
    }

    public boolean isCustomPv() {
        return false;
    }

    public void setBookSourceFrom() {
        OfficialAccountTracker.setCurrentInfo(getName(), null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean noFragmentCache = isNoFragmentCache();
        // Dropping the support fragment state keeps the framework from recreating this activity's
        // fragments after a state restore; subclasses choose this through isNoFragmentCache().
        if (noFragmentCache && outState.containsKey("android:support:fragments")) {
            outState.remove("android:support:fragments");
        }
    }


    /**
     * setContentView之后调用
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    public abstract void setListener();

    @Override
    public void showDialog(CharSequence msg) {
        // Returns early for a finishing activity, so no dialog is shown on a closing screen.
        if (isFinishing()) {
            return;
        }
        // Every show method posts its work to the main thread and follows one pattern: build the
        // dialog if needed, set its state, then show only if not already showing, so repeated
        // calls just update the text.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                if (dialogLoading != null) {
                    dialogLoading.setLoadingText(msg);
                    if (!dialogLoading.isShowing()) {
                        dialogLoading.show();
                    }
                }
            }
        });
    }

    public void showDialogNoCancel(CharSequence msg) {
        if (isFinishing()) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                if (dialogLoading != null) {
                    // The non-cancelable flag is set on the shared dialog instance and is not
                    // reset by the other show methods.
                    dialogLoading.setCancelable(false);
                    dialogLoading.setLoadingText(msg);
                    if (!dialogLoading.isShowing()) {
                        dialogLoading.show();
                    }
                }
            }
        });

    }

    public void showDialog(final int maxDismiss, CharSequence msg) {
        if (isFinishing()) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                if (dialogLoading != null) {
                    dialogLoading.setLoadingText(msg);
                    // maxDismiss is passed to the dialog's countdown before it is shown;
                    // showDialog() passes 0 the same way.
                    dialogLoading.startCountDown(maxDismiss);
                    if (!dialogLoading.isShowing()) {
                        dialogLoading.show();
                    }
                }
            }
        });
    }

    public void showDialog() {
        if (isFinishing()) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                // Unlike the other variants, the text comes from the loadContent string resource
                // instead of a caller argument.
                dialogLoading.startCountDown(0L);
                dialogLoading.setLoadingText(IssActivity.this.getString(R.string.loadContent));
                if (dialogLoading != null) {
                    if (!dialogLoading.isShowing()) {
                        dialogLoading.show();
                    }
                }
            }
        });
    }

    /**
     * Only type 2 shows anything, through showDialog(msg), which applies the isFinishing check;
     * any other type just makes sure the dialog exists.
     */
    public void showDialogByType(final int type, final CharSequence msg) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                if (type == 2) {
                    showDialog(msg);
                }
            }
        });

    }

    /**
     * Uses the dialog's dimmed display mode instead of show(); if the dialog is already showing in
     * any mode, nothing changes.
     */
    public void showDialogTransparent() {
        if (isFinishing()) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                if (dialogLoading != null) {
                    if (!dialogLoading.isShowing()) {
                        dialogLoading.showDimmed();
                    }
                }
            }
        });
    }

    /**
     * Same as showDialogTransparent, but with the dialog's light display mode.
     */
    public void showDialogLight() {
        if (isFinishing()) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                if (dialogLoading != null) {
                    if (!dialogLoading.isShowing()) {
                        dialogLoading.showLight();
                    }
                }
            }
        });
    }

    @Override
    public void dissMissDialog() {
        // A dialog that was never created needs no dismissal, so no task is posted.
        if (dialogLoading == null) {
            return;
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because onDestroy sets the field to null right
                // after calling this method, and a posted task may run after that.
                if (dialogLoading != null && dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
            }
        });

    }

    @Override
    public void showDialogByType(final int type) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog(IssActivity.this);
                if (type == 2) {
                    showDialog();
                } else if (type == 3) {
                    showDialogTransparent();
                }
            }
        });
    }

    @Override
    public void showMessage(int resId) {
        ToastUtil.showTextRes(resId);

    }

    @Override
    public void showMessage(String msg) {
        // Null or empty text is dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(msg);
        }
    }

    @Override
    public void finish() {
        // The exit transition is set right after finishing so it replaces the default one;
        // finishNoAnim keeps the default and finshNoSystemAnim turns animation off.
        super.finish();
        finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(this);
    }

    public void checkPermission() {
    }

    /**
     * 加入到堆栈管理中
     */
    public void activityStackAdd() {
        // A getMaxSize() below 1 keeps the page out of the module map entirely;
        // activityStackRemove and containsActivity apply the same check.
        int sizeAllow = getMaxSize();
        if (sizeAllow < 1) {
            return;
        }
        String key = getName();
        LinkedList<Activity> linkedList = mActivitiesMap.get(key);
        if (linkedList == null) {
            linkedList = new LinkedList<>();
            mActivitiesMap.put(key, linkedList);
        }
        // Example with the default limit of 3: a fourth instance of one module finds three
        // entries, finishes the oldest unless it is this one, and is then appended; the finished
        // one leaves the list when its own onDestroy calls activityStackRemove.
        if (linkedList.size() >= getMaxSize()) {
            ALog.info("ActivityStackManager onCreate " + key + " sizeBeyond:" + linkedList.size());
            Activity activity = linkedList.getFirst();
            if (!activity.equals(this)) {
                activity.finish();
                linkedList.remove(this);
            }
            ALog.info("ActivityStackManager onCreate " + key + " remove after size:" + linkedList.size());
        }
        linkedList.add(this);
        ALog.info("ActivityManager onCreate mActivitiesMap last size:" + linkedList.size());
    }

    public void qqShareComplete() {

    }

    public void qqShareError() {

    }

    public void qqShareCancel() {

    }

    /**
     * 清空除指定模块外的所有页面
     *
     * @param exceptModuleName 保留的模块名
     */
    public void activityStackClear(String exceptModuleName) {
        // An empty name does nothing. Other modules' lists are only emptied; their activities stay
        // open but are no longer tracked, so later limits count from zero.
        if (TextUtils.isEmpty(exceptModuleName)) {
            return;
        }
        Set<Map.Entry<String, LinkedList<Activity>>> entryList = mActivitiesMap.entrySet();
        for (Map.Entry<String, LinkedList<Activity>> item : entryList) {
            String moduleName = item.getKey();
            if (exceptModuleName.equals(moduleName)) {
                continue;
            }
            LinkedList<Activity> list = item.getValue();
            if (!ListUtils.isEmpty(list)) {
                list.clear();
            }

        }

    }

    /**
     * 用于关闭所有Activity
     */
    public void finishAllActivity() {
        Set<Map.Entry<String, LinkedList<Activity>>> entryList = mActivitiesMap.entrySet();
        for (Map.Entry<String, LinkedList<Activity>> item : entryList) {
            LinkedList<Activity> list = item.getValue();
            if (!ListUtils.isEmpty(list)) {
                // Every activity of each module is finished and removed from the list.
                for (Activity value : new LinkedList<>(list)) {
                    // Activities already finishing are skipped and stay listed until their own
                    // onDestroy removes them; iteration runs over a copy, so removing from the
                    // list during the loop is allowed.
                    if (value != null && !value.isFinishing()) {
                        value.finish();
                        list.remove(value);
                    }
                }
            }

        }
    }

    public void activityStackRemove() {
        // Returns early like activityStackAdd, so pages outside the map are never looked up.
        if (getMaxSize() < 1) {
            return;
        }
        if (mActivitiesMap != null) {
            String key = getName();
            List<Activity> linkedList = mActivitiesMap.get(key);
            if (linkedList != null && linkedList.size() > 0) {
                ALog.info("ActivityStackManager onDestroy " + key + " size：" + linkedList.size());
                linkedList.remove(this);
                ALog.info("ActivityStackManager onDestroy " + key + " remove after size：" + linkedList.size());
            }
        }
    }

    /**
     * Per-module instance limit used by activityStackAdd; overriding it to 0 or less keeps the
     * page out of the module map.
     */
    public int getMaxSize() {
        return 3;
    }

    public boolean containsActivity(String key) {
        if (mActivitiesMap == null) {
            return false;
        }
        if (getMaxSize() < 1) {
            return false;
        } else {
            // Since keys are never removed, this is true for any module that was ever added, even
            // if its list is now empty.
            return mActivitiesMap.containsKey(key);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only a finger-down event can hide the keyboard: if the focused view is an EditText
            // and the touch lands outside it, the soft input is closed before normal dispatch.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        } catch (Throwable e) {
            // Any throwable during dispatch is swallowed and the event is reported as not handled.
            return false;
        }
    }

    public String getPI() {
        return null;
    }

    public String getPS() {
        return null;
    }

    /* 隐藏键盘 */
    public void hideSoftKeyboard() {
        try {
            // Hides the keyboard through the window's soft input mode, which also sets resize
            // behaviour for later keyboard shows.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {

            ALog.printThrowable(e);
        }
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(this);
    }

    /**
     * 判断当前显示的是否为平板
     *
     * @return true 平板
     */
    public boolean isAdapterpad() {
        return ChannelUtil.isPad(this);
    }

    /**
     * 是否需要检查权限
     *
     * @return 默认不需要
     */
    public boolean needCheckPermission() {
        return false;
    }

    public boolean containsFragment() {
        return false;
    }

    /**
     * 平板是否支持横竖屏切换
     *
     * @return boolean
     */
    public boolean isSupportSystemLand() {
        return false;
    }

    /**
     * 是否需要沉浸式顶部样式
     *
     * @return boolean
     */
    public boolean needImmersionBar() {
        return true;
    }

    /**
     * 状态栏字体是否为黑色
     *
     * @return true为深色字体
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }


    public boolean isNeedRegisterEventBus() {
        return true;
    }

    /**
     * isFitsSystemWindows 是否需要设置 沉浸式布局的属性
     *
     * @return boolean
     */
    public boolean isFitsSystemWindows() {
        return true;
    }

    public void finishNoAnim() {
        super.finish();
    }

    public void finshNoSystemAnim() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at window position (100, 200) sized 300 by 50 covers x 100 to 400
        // and y 200 to 250; a touch at (50, 220) lies outside, so this returns true. Touches
        // exactly on an edge count as outside because the comparisons are strict.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * 护眼模式
     */
    public void resetEyeMode() {
        try {
            // Above API 30 (R) the tint is a foreground drawable on the decor view; on API 30 and
            // below it is a separate overlay view in the window manager. Each branch checks before
            // adding or removing, so repeated calls from onStart and the event bus do not stack
            // tints.
            if (ReaderSettings.getInstance(IssActivity.this).isEyeCareMode()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    View decorView = getWindow().getDecorView();
                    if (decorView.getForeground() == null) {
                        // maskColor(40) supplies the tint colour; the overlay path uses the same
                        // value, so both paths give the same tint.
                        decorView.setForeground(new ColorDrawable(BitmapUtils.maskColor(40)));
                    }
                } else {
                    if (mEyeCareView == null) {
                        mEyeCareView = new View(IssActivity.this);
                        int color = BitmapUtils.maskColor(40);
                        mEyeCareView.setBackgroundColor(color);
                        WindowManager windowManager = getWindowManager();
                        // The overlay params are non-focusable and non-touchable, so touches and
                        // input pass through to the activity beneath.
                        WindowManager.LayoutParams params = createOverlayLayoutParams();
                        windowManager.addView(mEyeCareView, params);
                    }
                }
            } else {
                //去除
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    View decorView = getWindow().getDecorView();
                    if (decorView.getForeground() != null) {
                        decorView.setForeground(null);
                    }
                } else {
                    //去除
                    if (mEyeCareView != null) {
                        getWindowManager().removeViewImmediate(mEyeCareView);
                        mEyeCareView = null;
                    }
                }

            }
        } catch (Exception e) {
            ALog.printThrowable(e);
        }

    }

    public final WindowManager.LayoutParams createOverlayLayoutParams() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxDistance = 300;
        // The square side exceeds the longer screen edge by 300 px so the overlay still covers the
        // screen after rotation; a 1080 by 2400 display gives 2700 by 2700.
        int sideLength = Math.max(dm.widthPixels, dm.heightPixels) + maxDistance;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                sideLength,
                sideLength,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        return params;
    }

    @Override
    public void onStart() {
        super.onStart();
        resetEyeMode();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Layouts given by resource ID are never wrapped for pads; only non-pad devices get the
        // portrait lock here.
        if (!isAdapterpad()) {
            //锁定为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.setContentView(layoutResID);
        // Each setContentView overload ends with initView, initData and setListener in this order,
        // so a subclass that sets content twice runs its setup twice.
        initView();
        initData();
        setListener();
    }

    @Override
    public void setContentView(View view) {
        //平板则包Root Pad布局
        if (isAdapterpad()) {
            //平板支持横竖屏 则设置支持横竖屏时 设置支持横竖屏后可自由切换  若不支持则仍须包Pad
            if (isSupportSystemLand()) {
                super.setContentView(view);
            } else {
                // On pads without free rotation the content sits inside rootPadView, which gets
                // side padding in landscape.
                wrapWithRootPad(view);
                super.setContentView(rootPadView);
            }

        } else {
            //锁定为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.setContentView(view);
        }
        initView();
        initData();
        setListener();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        //平板则包Root Pad布局
        if (isAdapterpad()) {
            //平板支持横竖屏 则设置支持横竖屏时 设置支持横竖屏后可自由切换  若不支持则仍须包Pad
            if (isSupportSystemLand()) {
                super.setContentView(view, layoutParams);
            } else {
                wrapWithRootPad(view);
                // The caller's layout params apply to the wrapper, not to the wrapped view.
                super.setContentView(rootPadView, layoutParams);
            }
        } else {
            //锁定为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.setContentView(view, layoutParams);
        }

        initView();
        initData();
        setListener();
    }

    public final void wrapWithRootPad(View view) {
        // The wrapper is built and filled only on the first call; a later call with another view
        // only updates padding and does not add that view.
        if (rootPadView == null) {
            rootPadView = new LinearLayout(this);
            rootPadView.setOrientation(LinearLayout.VERTICAL);
            //外层设置的背景 填充区域
            rootPadView.setBackgroundColor(getResources().getColor(R.color.common_backgroud_day_color));
            rootPadView.addView(view);
        }
        //pad横屏时，左右手动填充
        if (isLandscape()) {
            int windowWidth = DeviceInfoUtil.getWindowWidth(this);
            int windowHeight = DeviceInfoUtil.getWindowHeight(this);
            // Example: a landscape window of 2560 by 1600 gives |1600 - 2560| / 2 = 480 px on each
            // side, leaving a 1600 px wide centre column.
            int padding = Math.abs(windowHeight - windowWidth) / ADAPTER_PAD_LAND_PADDING;
            rootPadView.setPadding(padding, 0, padding, 0);
        }

    }

    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //平板且rootPadView不为空时  横屏须在左右加上Padding
        if (isAdapterpad() && rootPadView != null) {
            if (isLandscape()) {
                //pad横屏时，左右手动填充
                int windowWidth = DeviceInfoUtil.getWindowWidth(this);
                int windowHeight = DeviceInfoUtil.getWindowHeight(this);
                int padding = Math.abs(windowHeight - windowWidth) / ADAPTER_PAD_LAND_PADDING;
                rootPadView.setPadding(padding, 0, padding, 0);
            } else {
                rootPadView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * 保存状态时是否丢弃 Fragment 缓存
     *
     * @return 默认不丢弃
     */
    public boolean isNoFragmentCache() {
        return false;
    }

    public static class DialogDismissListener implements DialogInterface.OnDismissListener {

        /**
         * Weak, so the dialog's listener does not keep a destroyed activity alive; a cleared
         * reference makes onDismiss do nothing.
         */
        public WeakReference activityRef;

        public DialogDismissListener(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (activityRef != null) {
                Activity activity = (Activity) activityRef.get();
                if (activity != null) {
                    refreshSystemUi(activity);
                }
            }
        }
    }
}
