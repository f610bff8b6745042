/*
 * Shows a promotional image popup for one notification on the shelf or store screen and routes
 * taps to a destination chosen by the notification's type. Preferences keyed by the image URL
 * limit how often it appears. loadAndShow decides whether the popup may appear, downloads the
 * image, shows the dialog and schedules an automatic close after 30 seconds; show then pings the
 * notification URL and sends exposure reports. onClick either marks the image as seen and closes,
 * or reports the click and opens a book page, web page, reward page, recharge page or plain URL.
 * Dismissing a notification that has an image stores a next-show time one day ahead.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.presenter.BookShelfContract;
import app.presenter.ChannelPresenter;
import app.presenter.RechargeListPresenter;
import app.tracking.StatisticsManager;
import app.tracking.TrackConstants;
import app.util.ActionJumper;
import app.util.AppPreferences;
import app.util.GlideImageLoader;
import app.util.DateUtils;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util2.ThreadUtils;
import app.image.AppGlobals;
import app.image.HomeNavigator;
import app.book.api.BookApiClient;
import app.web.ClickTracker;
import ui.BaseDialog;
import app.toast.ToastUtil;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.Listener;
import com.tormedex.pay.ui.CmRewardActivity;
import com.torsario.constant.RechargeAction;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShelfNotificationDialog extends BaseDialog implements View.OnClickListener {
    public ImageView activityImage, closeImage;
    /**
     * Optional host callbacks, used only for cell type 16; when both are set, the shelf callback
     * wins.
     */
    public BookShelfContract shelfCallback;
    public ChannelPresenter channelCallback;
    /**
     * loadAndShow sets this before any check, so it holds the latest notification even when the
     * popup is not shown; the report and click code reads it from here.
     */
    public ShelfNotificationBean.ShelfNotification notification;
    public Activity activity;
    /**
     * Compared with the shelf and store labels to choose the short source codes "sj" or "sc"; any
     * other value gives an empty code.
     */
    public String source;
    /**
     * True from the start of an image download until the download fails or the dialog is
     * dismissed.
     */
    public boolean downloading = false;

    public ShelfNotificationDialog(Activity context) {
        super(context, R.style.dialog_normal);
        activity = context;
        setContentView(R.layout.dialog_bookshelf_activity);
        setProperty(1, 1);
    }

    /**
     * 处理cell类型充值活动的逻辑
     */
    public final void handleRechargeActivity() {
        if (notification != null && notification.cellRechargeBean != null) {
            CellRechargeBean cellRechargeBean = notification.cellRechargeBean;
            ActionJumper.reportAndJump(activity, "dialog_expo", "弹窗", "sjtchd", "书架推荐活动", cellRechargeBean);
            // On this click path the dialog report gets "2", while the exposure path in
            // reportNewActivityExposure passes "1".
            reportDialogExposure("2");
            // Only cell type 16 gets extra handling here; for every other type, the reportAndJump
            // call above is all this method does.
            if (cellRechargeBean.getType() == 16) {
                if (shelfCallback != null) {
                    shelfCallback.openPlayLetFromActivity(notification.cellRechargeBean.getActionId());

                } else if (channelCallback != null) {
                    channelCallback.openPlayLet(notification.cellRechargeBean.getActionId());
                }
            }
        }
    }

    /**
     * 上报曝光
     */
    public final void reportExposure() {
        // New-style activities are reported from their cell bean; all others go through the
        // shelf-notification report with the flag "1", which onClick replaces with "2".
        if (notification != null && notification.isNewActivity()) {
            reportNewActivityExposure();
        } else {
            String sourceCode = "";
            if ("书架".equals(source)) {
                sourceCode = "sj";
            } else if ("书城".equals(source)) {
                sourceCode = "sc";
            }
            ActionJumper.reportShelfNotification(activity, notification, "1", sourceCode, "dialog_expo", "sjtchd", "弹窗", "书架推荐活动");
        }
    }

    /**
     * 上报cell类型充值活动的曝光
     */
    public final void reportNewActivityExposure() {
        // Returning here also ensures reportDialogExposure is never reached without a cell bean,
        // since it dereferences the bean directly.
        if (notification == null || notification.cellRechargeBean == null) {
            return;
        }
        CellRechargeBean cellRechargeBean = notification.cellRechargeBean;
        ActionJumper.reportCellClick(activity, "dialog_expo", "弹窗", "sjtchd", "书架推荐活动", cellRechargeBean);
        reportDialogExposure("1");
    }

    /**
     * 上报弹窗的曝光
     *
     * @param bymoduleloc 日志描述
     */
    public final void reportDialogExposure(String bymoduleloc) {
        // Callers must ensure that notification and its cell bean are non-null; both callers check
        // this first.
        CellRechargeBean cellRechargeBean = notification.cellRechargeBean;
        String tagType = cellRechargeBean.getType() + "";
        String tagId = cellRechargeBean.getTopicId();
        // The tag id is normally the topic id, but cell types 3, 5 and 14 use the action id
        // instead; for example, a type 5 bean with action id "A" reports "A".
        if (cellRechargeBean.getType() == 3 ||
                cellRechargeBean.getType() == 5 ||
                cellRechargeBean.getType() == 14) {
            tagId = cellRechargeBean.getActionId();
        }
        String tagSource = "0";
        String tagSourceValue = cellRechargeBean.getTitle();
        String contentId = "0";
        String publishTime = DateUtils.currentTimestamp();

        String layerId = "";
        String layerName = "";
        String groupId = "";
        String operatorId = "";
        String operatorName = "";
        String sceneName = "";
        // Without hit data, the experiment fields are sent as empty strings rather than null.
        if (notification.hitVo != null) {
            layerId = notification.hitVo.layerId;
            layerName = notification.hitVo.layerName;
            groupId = notification.hitVo.groupId;
            operatorId = notification.hitVo.operateId;
            operatorName = notification.hitVo.operateName;
            sceneName = notification.hitVo.sceneTypeName;
        }
        app.tracking.EventReporter.reportOperation(
                "dialog_expo",
                bymoduleloc,
                "dialog_expo",
                "弹窗",
                "0",
                "sjtchd",
                "书架推荐活动",
                contentId,
                tagId,
                tagSourceValue,
                tagSource,
                tagType,
                publishTime,
                layerId,
                layerName,
                groupId,
                operatorId,
                operatorName,
                sceneName
        );
    }

    /**
     * 加载并且显示当前的弹窗
     */
    public void loadAndShow(final ShelfNotificationBean.ShelfNotification shelfNotification, String tempSource) {
        this.source = tempSource;
        this.notification = shelfNotification;
        // An image URL is required because it is both what gets displayed and the key for the seen
        // flag and the next-time preference.
        if (shelfNotification == null || TextUtils.isEmpty(shelfNotification.imageUrl)) {
            return;
        }
        Log.e("controlShow开关", "=" + shelfNotification.controlShow);
        boolean hasCache = false;
        //controlShow：1=每次显示，0=显示判断
        if (shelfNotification.controlShow == 0) {
            // With controlShow 0 the popup is skipped for good once the seen flag for this URL is
            // true, and onClick sets that flag on close or on a routed image tap.
            hasCache = AppPreferences.initWithContext(activity).getBooleanDefaultFalse(shelfNotification.imageUrl);
        }

        if (hasCache) {
            return;
        }
        long systemTime = System.currentTimeMillis();
        long showTime = AppPreferences.initWithContext(activity).getLong(notification.imageUrl + "nexttime", 0);

        // The one-day cooldown written on dismiss applies unless controlShow is 1; for example,
        // after a dismiss at time T, any call up to T + 86,400,000 ms returns here.
        if (systemTime <= showTime && shelfNotification.controlShow != 1) {
            return;
        }
        downloading = true;
        GlideImageLoader.getInstance().downloadBitmapAsync(activity, shelfNotification.imageUrl, new GlideImageLoader.BitmapCallback() {
            @Override
            public void downloadSuccess(final Bitmap bitmap) {
                // The bitmap is set before show, so the dialog appears with its image already in
                // place.
                activityImage.setImageBitmap(bitmap);
                try {
                    // Showing is skipped while the activity is finishing, and any exception from
                    // show is logged instead of thrown.
                    if (activity != null && !activity.isFinishing()) {
                        show();
                    }
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
                //给定时任务
                Timer timer = new Timer();
                // A new timer closes the dialog after 30 seconds on the UI thread, but only if it
                // is still showing, so an earlier user dismissal turns it into a no-op.
                timer.schedule(new TimerTask() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowing()) {
                                    dismiss();
                                }
                            }
                        });
                    }
                }, 30000);// 定时30秒
            }

            @Override
            public void downloadFailed() {
                // Nothing is shown when the download fails; only the flag is cleared.
                downloading = false;
            }
        }, true);
    }

    @Override
    public void initData() {
        // The back key closes the dialog but outside taps do not, so it ends through the close
        // image, an image tap, back or the timer.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        activityImage = (ImageView) findViewById(R.id.imageView_activity);
        closeImage = (ImageView) findViewById(R.id.imageview_close);
    }

    public void setChannelCallback(ChannelPresenter callback) {
        this.channelCallback = callback;
    }

    public void setShelfCallback(BookShelfContract callback) {
        this.shelfCallback = callback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageview_close) {
            if (notification != null && !TextUtils.isEmpty(notification.imageUrl)) {
                // Marking the URL as seen stops future shows when controlShow is 0; the dismiss
                // below also sets the one-day cooldown.
                AppPreferences.initWithContext(activity).putBooleanValue(notification.imageUrl, true);
            }
            this.dismiss();

        } else if (id == R.id.imageView_activity) {
            //点击活动之后，尝试交给cell配置去处理
            if (notification != null && notification.isNewActivity()) {
                // New-style activities are handled entirely by the cell logic and return before
                // the seen flag and click log at the end.
                handleRechargeActivity();
                this.dismiss();
                return;
            }
            String sourceCode = "";
            if ("书架".equals(source)) {
                sourceCode = "sj";
            } else if ("书城".equals(source)) {
                sourceCode = "sc";
            }
            ActionJumper.reportShelfNotification(activity, notification, "2", sourceCode, "dialog_expo", "sjtchd", "弹窗", "书架推荐活动");

            String noticeType = "";
            if (notification != null && !TextUtils.isEmpty(notification.noticeType)) {
                noticeType = notification.noticeType;
            }
            // A non-empty type here implies a non-null notification, which the branches below
            // depend on when they read its fields.
            if (!TextUtils.isEmpty(noticeType)) {
                //书籍详情
                if ("1".equals(noticeType)) {
                    // Type 1 opens the book detail page for strId; type 2 has no destination but
                    // still gets the seen flag and click log below.
                    String bookId = notification.strId;
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    intent.putExtra("bookId", bookId);
                    EventReporter.reportTimedEvent(activity, "activity_page", "recommend_book_dialog_value", 1);
                    activity.startActivity(intent);
                    IssActivity.showActivity(activity);

                } else if ("2".equals(noticeType)) {
                } else if ("3".equals(noticeType) && !TextUtils.isEmpty(notification.url)) {
                    EventReporter.reportTimedEvent(activity, "activity_page", "activity_portal_dialog_value", 1);
                    String url = notification.url;
                    String title = notification.strTitle;
                    Intent intent = new Intent(activity, CenterDetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("notiTitle", title);
                    // Types 3, 6 and 7/8 open the same activity with distinct web values ("1003",
                    // "1004", "1005"), and each passes the shelf fragment's simple name as
                    // operatefrom.
                    intent.putExtra("web", "1003");
                    intent.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                    activity.startActivity(intent);
                    IssActivity.showActivity(activity);
                } else if ("5".equals(noticeType) && !TextUtils.isEmpty(notification.url)) {
                    Intent intent = new Intent(activity, CmRewardActivity.class);
                    intent.putExtra("tips", notification.strTitle);
                    intent.putExtra("desc", notification.description);
                    intent.putExtra("url", notification.url);
                    activity.startActivity(intent);
                    IssActivity.showActivity(activity);
                } else if ("6".equals(noticeType) && !TextUtils.isEmpty(notification.url)) {
                    String userId = AppPreferences.initWithContext(activity).getUserId();
                    // Types 6, 7 and 8 need a logged-in user; without one, a toast asks the user
                    // to log in and the method returns with the dialog still open and nothing
                    // marked or logged.
                    if (TextUtils.isEmpty(userId)) {
                        ToastUtil.showShort("您还没登录，请先登录");
                        return;
                    }
                    Intent intent = new Intent(activity, CenterDetailActivity.class);
                    intent.putExtra("notiTitle", notification.strTitle);
                    intent.putExtra("url", notification.url);
                    Map<String, String> priMap = new HashMap<String, String>();
                    // The device's default text goes into priMap under phoneNum; types 7 and 8
                    // also add strId to the same map.
                    String phoneNum = DeviceInfoUtil.getDefaultText(activity);
                    priMap.put("phoneNum", phoneNum);
                    intent.putExtra("priMap", (HashMap) priMap);
                    intent.putExtra("web", "1004");
                    intent.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                    activity.startActivity(intent);
                    IssActivity.showActivity(activity);
                } else if ("7".equals(noticeType) || "8".equals(noticeType)) {
                    String userId = AppPreferences.initWithContext(mContext).getUserId();
                    if (TextUtils.isEmpty(userId)) {
                        ToastUtil.showShort("您还没登录，请先登录");
                        return;
                    }
                    Intent intent = new Intent(mContext, CenterDetailActivity.class);
                    intent.putExtra("windowType", "1");
                    intent.putExtra("notiTitle", "");
                    intent.putExtra("url", notification.url);
                    Map<String, String> priMap = new HashMap<String, String>();
                    String phoneNum = DeviceInfoUtil.getDefaultText(mContext);
                    priMap.put("phoneNum", phoneNum);
                    priMap.put("strId", notification.strId);
                    intent.putExtra("web", "1005");
                    intent.putExtra("priMap", (HashMap) priMap);
                    intent.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                    mContext.startActivity(intent);
                    EventReporter.reportUserAction(mContext, "c101");
                } else if ("10".equals(noticeType)) {
                    int isRechargeInt = -1;
                    String isRecharge = notification.isRecharge;
                    //1有充值
                    switch (isRecharge == null ? "" : isRecharge) {
                        case "1":
                            isRechargeInt = 0;
                            break;
                        case "2":
                            isRechargeInt = 1;
                            break;
                        default:
                            break;
                    }
                    switch (isRechargeInt) {
                        case 0:
                            // The recharge page is opened with an empty listener, so its result is
                            // ignored here.
                            RechargeListPresenter.openRechargePage(activity, new Listener() {
                                @Override
                                public void onSuccess(int resultCode, Map params) {

                                }

                                @Override
                                public void onFail(Map params) {

                                }
                            }, TrackConstants.RECHARGE_SOURCE, "书架活动", RechargeAction.RECHARGE.ordinal(), null, null, null, null, "");
                            break;
                        default:
                            String url = notification.url;
                            if (url != null && url.startsWith("http://")) {
                                url = url.substring(7, url.length());
                                notification.url = url;
                            }

                            ClickTracker clickTracker = ClickTracker.getInstance();
                            Intent intent = clickTracker.buildIntent(getContext(), 2, notification.url, notification.strTitle, "54", notification.p_type);
                            // If no intent can be built, the method returns early and leaves the
                            // dialog open and unmarked.
                            if (intent == null) return;
                            mContext.startActivity(intent);
                            break;
                    }
                } else if ("99".equals(noticeType)) {
                    HomeNavigator.openUrl(activity, notification.url);
                }
            }

            // After any routed type the URL is marked as seen, and the click is logged with the
            // type and the raw isRecharge value before the dialog closes.
            if (notification != null && !TextUtils.isEmpty(notification.imageUrl)) {
                AppPreferences.initWithContext(activity).putBooleanValue(notification.imageUrl, true);
            }
            if (notification != null) {
                HashMap<String, String> mapExtl = new HashMap<>(4);
                mapExtl.put("is_recharge", notification.isRecharge);
                StatisticsManager.getInstance().logClick("sj", "sjtchd", notification.noticeType, mapExtl, "");
            }
            this.dismiss();
        }
    }

    public final void requestUrlInBackground(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL is passed to notifyServer on a background thread so show does not wait on the
        // network; an empty URL sends nothing, and any exception is only logged.
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    BookApiClient.getInstance(AppGlobals.getAppContext()).notifyServer(url);
                } catch (Exception e) {
                    ALog.printStackTrace(e);
                }
            }
        });
    }

    @Override
    public void setListener() {
        closeImage.setOnClickListener(this);
        activityImage.setOnClickListener(this);
        // Every dismissal clears the download flag and moves the next allowed show 24 hours
        // (86,400,000 ms) ahead, whether it comes from the close image, a routed tap, back or the
        // 30-second timer. loadAndShow checks this time before showing again.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                downloading = false;
                if (notification != null && !TextUtils.isEmpty(notification.imageUrl)) {
                    //setTime
                    AppPreferences.initWithContext(activity).putLongValue(notification.imageUrl + "nexttime", System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                }

            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (notification != null) {
            String noticeType = notification.noticeType;
            String tagid = notification.id;
            String title = notification.title;
            // The exposure type is refined here. Type 10 becomes, for example, "10_1" when
            // isRecharge is "1". A new activity with a cell bean becomes "0_" plus the cell type,
            // for example "0_16", and reports the cell's action id and title.
            if (TextUtils.equals(noticeType, "10")) {
                noticeType = noticeType + "_" + notification.isRecharge;
            }
            if (notification.isNewActivity()) {
                CellRechargeBean cellRechargeBean = notification.cellRechargeBean;
                if (cellRechargeBean != null) {
                    noticeType = "0_" + cellRechargeBean.getType();
                    tagid = cellRechargeBean.getActionId();
                    title = cellRechargeBean.getTitle();
                }
            }

            if (TextUtils.isEmpty(notification.strId)) {
                String fallbackId = notification.id;
            }
            if (TextUtils.isEmpty(notification.strTitle)) {
                String fallbackTitle = notification.title;
            }
            // 曝光上报
            requestUrlInBackground(notification.url);
            reportExposure();
            StatisticsManager.getInstance().logExposure("dialog_expo",
                    tagid,
                    noticeType,
                    title,
                    "DialogBookShelfActivity",
                    "", null
            );
        }
    }
}
