/*
 * Presents one of a fixed set of app prompts, chosen by a type code stored at construction. Its
 * init override runs during onCreate and fills the content, button labels and cancel behaviour for
 * that type, replacing the base init entirely. Its onConfirm and onCancel overrides perform the
 * action for that type, such as opening login, date settings, the plugin page or exiting the app,
 * and then call super so the CheckListener still hears the click. Every instance uses layout
 * variant 3, so the title is hidden.
 */
package com.tormedex.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;

import app.util.AppPreferences;
import app.util.DeviceUtils;
import app.util.EventReporter;
import app.util.StyledTextBuilder;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.person.PersonPluginActivity;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.utils.LoginWayUtils;
import com.melroro.R;
import com.iss.app.IssActivity;

import app.tracking.StatisticsManager;

import reader.launch.ReaderLauncher;

import app.toast.ToastUtil;

import java.util.List;

public class DialogCommonWithButton extends CustomDialogNew {
    /**
     * Prompt codes held in mDialogType; they are separate from the inherited DIALOG_TYPE_* layout
     * codes even where the numbers coincide.
     */
    public static final int NEED_LOGIN = 1; /*云书架需要登录提示*/
    public static final int CLEAR_CACHE = 2; /*清理缓存*/
    public static final int QUIT_APP = 3; /*客官请留步*/
    public static final int CLOUD_READ_PROGRESS_GO = 4; /*同步阅读进度提示*/
    public static final int CLOUD_BOOKS_SYNCH = 5; /*同步云端书籍*/
    public static final int BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN = 6; /*书架内登录提示框*/
    public static final int PHOTO_SET_SYSTEM_TIME = 7; /*本地时间设置不正确提示*/
    public static final int ACCOUNT_LOGIN_REMIND_USER = 8; /*账号切换提示框*/
    public static final int INSTALL_PLUGIN = 9; /*语音朗读引导安装提示*/
    public static final int VIP_GET_SUCCESS = 10; /*领取VIP提示框*/
    public static final int VIP_GET_SUCCESS_NEED_LOGIN = 11; /*领取VIP提示框,需要登陆提示框*/
    public static final int COMIC_NOT_WIFI = 12; /*漫画非wifi提示*/

    private Activity mActivity;
    private int mDialogType;
    private List<BookReadProgressBeanInfo.BookReadProgressTipsBean> listTips;
    /**
     * Read only by the VIP_GET_SUCCESS branch of init.
     */
    private String showTips;
    public DialogCommonWithButton(Activity context, int type) {
        super(context);
        // Forces layout variant 3. init is not called until onCreate, so storing mDialogType
        // afterwards in initDialog is still in time.
        setType(DialogCommonWithButton.DIALOG_TYPE_3);

        initDialog(context, type);
    }

    public DialogCommonWithButton(Activity context, int type, String tips) {
        super(context);
        this.showTips = tips;
        setType(DialogCommonWithButton.DIALOG_TYPE_3);
        initDialog(context, type);
    }

    private void initDialog(Activity context, int type) {
        this.mActivity = context;
        this.mDialogType = type;
    }

    /**
     * Runs from bindData, so contentView is already bound, which the QUIT_APP icon needs. Labels
     * set to empty strings are written straight to the bound views and then skipped by initData,
     * so they stay blank. Types that set no content here, such as CLOUD_READ_PROGRESS_GO and
     * ACCOUNT_LOGIN_REMIND_USER, get their content from show(List) or showAcountLoginRemind.
     */
    @SuppressLint("")
    @Override
    public void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // This default confirm label is kept by CLEAR_CACHE, CLOUD_READ_PROGRESS_GO,
        // PHOTO_SET_SYSTEM_TIME, ACCOUNT_LOGIN_REMIND_USER and unknown codes. The other cases
        // blank it, VIP_GET_SUCCESS only when showTips is non-empty.
        setConfirmTxt(getContext().getResources().getString(R.string.sure));
        switch (mDialogType) {
            case NEED_LOGIN:
                setContent("云书架需要登录后使用");
                setConfirmTxt("");
                setCancelTxt("");
                break;
            case CLEAR_CACHE:
                //清理缓存
                setContent(getContext().getResources().getString(R.string.str_clean_cache));
                setCancelTxt("");
                break;
            case QUIT_APP:
                //离开App提示我再看看
                EventReporter.reportTimedEvent(mActivity, "activity_page", "exit_dialog_value", 1L);
                setContent("客官请留步，更多免费书籍等你阅读");
                setConfirmTxt("");
                setCancelTxt("");
                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.shelf_dialog_quit_wait);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                contentView.setCompoundDrawables(drawable, null, null, null); //设置左图标
                break;
            case CLOUD_READ_PROGRESS_GO://同步阅读进度
                setCancelTxt("");
                break;
            case CLOUD_BOOKS_SYNCH://同步线上的书籍到本地
                setConfirmTxt("");
                setCancelTxt("");
                StyledTextBuilder builder = new StyledTextBuilder("是否同步您在");
                builder.appendColored("", mActivity.getResources().getColor(R.color.common_color12))
                        .append("的阅读记录到")
                        .appendColored("", mActivity.getResources().getColor(R.color.common_color12)).append("，同步后可在书架上查看");
                setContent(builder);
                break;
            case BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN:
                setContent("登录更安全，可以同步书籍，多平台切换");
                setConfirmTxt("");
                setCancelTxt("");
                break;
            case PHOTO_SET_SYSTEM_TIME:
                setContent("你的时间设置不准确，请重新设置");
                setCancelTxt("");
                break;
            case ACCOUNT_LOGIN_REMIND_USER:
                // Back and outside touches are ignored, so only the buttons close this prompt and
                // the system cancel path never fires.
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                setCancelTxt("");
                break;
            case INSTALL_PLUGIN:/*语音朗读引导安装提示*/
                setContent("您还没有安装语音朗读插件，安装后可以开启朗读功能");
                setConfirmTxt("");
                setCancelTxt("");
                break;
            case VIP_GET_SUCCESS: /*领取VIP提示框*/
                // Whether or not the account is bound, the content becomes showTips and both
                // labels are blanked. With empty showTips nothing here runs and the default
                // confirm label stays.
                if (!TextUtils.isEmpty(showTips)) {
                    if (AppPreferences.initWithContext(getContext()).isBindAccountLogin()) {
                        setContent(showTips);
                        setConfirmTxt("");
                        setCancelTxt("");
                    } else {
                        setContent(showTips);
                        setConfirmTxt("");
                        setCancelTxt("");
                    }
                }
                break;

            case VIP_GET_SUCCESS_NEED_LOGIN:   //获取后登陆提示
                setContent("恭喜您成功领取VIP奖励\n请在登录后体验VIP权益");
                setConfirmTxt("");
                setCancelTxt("");
                break;
            case COMIC_NOT_WIFI:
                setContent("漫画体积较大，可能会消费您较多手机流量");
                setConfirmTxt("");
                setCancelTxt("");
                break;
        }
    }

    /**
     * Reached only from the cancel button and the exit icon; back presses go through the base
     * OnCancelListener, so for QUIT_APP only the button finishes the app.
     */
    @Override
    public void onCancel() {
        switch (mDialogType) {
            case CLOUD_READ_PROGRESS_GO:
                break;
            case BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN:
                EventReporter.reportUserAction(mActivity, "");
                break;
            case QUIT_APP:
                ReaderLauncher.finishAndExit(mActivity, true);
                break;
            default:
                break;
        }
        super.onCancel();
    }

    /**
     * Each branch dismisses itself, and the shared click listener dismisses again afterwards,
     * which does nothing to a dialog that is no longer showing. The final super call notifies the
     * CheckListener after the action for the type.
     */
    @Override
    public void onConfirm() {
        switch (mDialogType) {
            case NEED_LOGIN:
                // An already bound account only gets a toast; otherwise the login screen opens
                // from the hosting activity.
                if (AppPreferences.initWithContext(getContext()).isBindAccountLogin()) {
                    ToastUtil.showToast("");
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }
                dismiss();
                break;
            case BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN:
                if (AppPreferences.initWithContext(getContext()).isBindAccountLogin()) {
                    ToastUtil.showToast("");
                } else {
                    EventReporter.reportUserAction(mActivity, "");
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }
                dismiss();
                break;
            case CLEAR_CACHE:/*清理缓存*/
                dismiss();
                break;
            case QUIT_APP://离开App提示我再看看
                // Confirming the quit prompt keeps the user in the app by opening the free area
                // screen.
                EventReporter.reportEventWithValue(mActivity, "", "", 1);
                FreeAreaActivity.launch(mActivity, "bs_plus_");
                dismiss();
                break;
            case CLOUD_READ_PROGRESS_GO: /*同步阅读进度*/
                dismiss();
                break;
            case CLOUD_BOOKS_SYNCH: /*同步线上的书籍到本地*/
                dismiss();
                break;

            case PHOTO_SET_SYSTEM_TIME:/*调用系统授时*/
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                // The date settings screen starts only if some activity can handle it; otherwise
                // the prompt just dismisses.
                if (DeviceUtils.canResolveIntent(getContext(), intent)) {
                    getContext().startActivity(intent);
                }
                dismiss();
                break;
            case ACCOUNT_LOGIN_REMIND_USER:
                dismiss();
                break;

            case INSTALL_PLUGIN:
                PersonPluginActivity.launch(getContext(), "ttsPlugin02");
                dismiss();
                break;

            case VIP_GET_SUCCESS:
                // Opens the detail page with the VIP URL from preferences, flagged as the user's
                // own VIP page.
                Intent intent1 = new Intent(getContext(), CenterDetailActivity.class);
                intent1.putExtra("url", AppPreferences.initWithContext(getContext()).getMyVipUrl());
                intent1.putExtra("notiTitle", "");
                intent1.putExtra("is.my.vip", true);
                getContext().startActivity(intent1);
                IssActivity.showActivity(getContext());
                dismiss();
                break;

            case VIP_GET_SUCCESS_NEED_LOGIN:
                if (AppPreferences.initWithContext(getContext()).isBindAccountLogin()) {
                    ToastUtil.showToast("");
                } else {
                    Intent intent3 = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent3);
                    IssActivity.showActivity(getContext());
                    LoginWayUtils.getInstance().setLoginAction(12);
                }
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
        super.onConfirm();
    }

    public void show(List<BookReadProgressBeanInfo.BookReadProgressTipsBean> tips) {
        StyledTextBuilder builder = new StyledTextBuilder();
        // Null entries and entries with empty text are skipped. A tip with a color is wrapped in a
        // font tag and parsed as HTML, and other tips are appended as plain text. For tips A with
        // color #f00 and B without a color, the content reads A in red followed by B. The builder
        // is passed to setContent on every pass, so the content ends as the whole concatenation;
        // tips must not be null.
        for (BookReadProgressBeanInfo.BookReadProgressTipsBean tip : tips) {
            if (tip != null && !TextUtils.isEmpty(tip.tip)) {
                if (!TextUtils.isEmpty(tip.tip) && !TextUtils.isEmpty(tip.color)) {
                    builder.append(Html.fromHtml("<font color='" + tip.color + "'>" + tip.tip + "</font>"));
                } else {
                    builder.append(tip.tip);
                }
            }
            this.setContent(builder);
        }
        // super.show goes straight to the base show, so this path logs no exposure event.
        super.show();
    }

    /**
     * Builds the account-switch message in this order: the first string and a newline, the second
     * string, the stored user ID in highlight color, the third string, and the bound account in
     * the same color. An empty bindAccount leaves the content untouched but still shows the
     * dialog, without the exposure event.
     */
    public void showAcountLoginRemind(String bindAccount) {
        if (!TextUtils.isEmpty(bindAccount)) {
            StyledTextBuilder builder = new StyledTextBuilder();
            builder.append(getContext().getString(R.string.str_change_account_v1) + "\n")
                    .append(getContext().getString(R.string.str_change_account_v2))
                    .appendColored(AppPreferences.initWithContext(getContext()).getUserId(), getContext().getResources().getColor(R.color.color_fb934e))
                    .append(getContext().getString(R.string.str_change_account_v3))
                    .appendColored(bindAccount, getContext().getResources().getColor(R.color.color_fb934e)
                    );
            setContent(builder);
        }
        super.show();
    }

    @Override
    public void show() {
        super.show();
        // Logs the exposure after showing, with the prompt type code as a string.
        StatisticsManager.getInstance().logEvent("dialog_expo", "", String.valueOf(mDialogType), "", "DialogCommonWithButton", "", null);
    }
}
