/*
 * Shows shelf notices in one TextView and opens a screen chosen by the notice's type when the view
 * is tapped. When there are several notices, it rotates through them every four seconds. The
 * constructor runs initView, then initState, then registerListeners, so a subclass's initView must
 * set marqueeText and viewType and must not touch notifications or handler, which initState
 * creates afterwards. setNotifications fills the shared list and starts MarqueeHandler, which
 * advances currentIndex and passes each notice to setMarqueeView. The click listener finds the
 * notice whose noticeInfo appears in the displayed text.
 */
package com.tormedex.view.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tracking.StatisticsManager;
import app.util.ActionJumper;
import app.util.AppPreferences;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.NetworkUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.lib.utils.ALog;
import com.tormedex.pay.ui.CmRewardActivity;
import com.iss.app.IssActivity;

import app.web.ClickTracker;

import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 书架跑马灯UI
 */
public abstract class ShelfMarqueeBaseView extends LinearLayout {

    /**
     * Values for viewType: typeOne lets each notice set the text colour, typeTwo prefixes the
     * title via buildNoticeText, and typeThree shows the bare noticeInfo.
     */
    public final int typeOne = 1;
    public final int typeTwo = 2;
    public final int typeThree = 3;
    public TextView marqueeText;
    /**
     * Raw list holding ShelfNotification items; release sets it to null, after which
     * setNotifications only hides the view.
     */
    public List notifications;
    /**
     * Position of the next notice the handler shows; it wraps to 0 once it reaches the list size,
     * and setNotifications does not reset it.
     */
    public int currentIndex;
    public MarqueeHandler handler;
    /**
     * Set by onWindowVisibilityChanged and the focus listener; setMarqueeView reports a notice
     * only when this is VISIBLE and windowFocused is true.
     */
    public int windowVisibility;
    public boolean windowFocused;
    public int viewType;
    /**
     * Time of the last accepted tap, used for a 1000 ms debounce.
     */
    public long lastClickTime = 0L;
    /**
     * When false, typeOne views ignore the colour supplied by notices.
     */
    public boolean textColorEnabled = true;

    public ShelfMarqueeBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfMarqueeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order below is required: initView binds marqueeText before initState allocates the
        // list and handler.
        currentIndex = 0;
        initView(attrs);
        initState();
        registerListeners();
    }

    /**
     * 加载布局并绑定跑马灯文字控件
     *
     * @param attrs attrs
     */
    public abstract void initView(AttributeSet attrs);

    /**
     * 设置跑马灯条目文字颜色
     *
     * @param color color
     */
    public void setTextColr(int color) {
        if (marqueeText != null) {
            marqueeText.setTextColor(color);
        }
    }


    /**
     * Reports the notice when the window is visible and focused, then sets the text. The text is
     * left unchanged when noticeInfo is empty, which also means the click listener cannot match
     * that notice.
     */
    private void setMarqueeView(final ShelfNotificationBean.ShelfNotification notification) {
        if (windowVisibility == View.VISIBLE && windowFocused) {
            handleNotificationClick(notification);
        }

        if (marqueeText != null && notification != null && !TextUtils.isEmpty(notification.noticeInfo)) {
            if (viewType == typeTwo) {
                marqueeText.setText(buildNoticeText(notification));
            } else {
                marqueeText.setText(notification.noticeInfo);
            }
        }

        // Color.parseColor throws on an unparseable string; the exception is logged and the
        // previous colour stays.
        if (marqueeText != null && viewType == typeOne && notification != null && textColorEnabled && !TextUtils.isEmpty(notification.color)) {
            try {
                marqueeText.setTextColor(Color.parseColor(notification.color));
            } catch (Exception e) {
                ALog.printStackTrace(e);
            }
        }

    }

    public final void registerListeners() {
        // This listener is the only place windowFocused is written; the onWindowFocusChanged
        // override below does not change it.
        getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                ALog.debug("onFocusChange:" + hasFocus);
                windowFocused = hasFocus;
            }
        });
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //书架,marquee点击
                EventReporter.reportTimedEvent(getContext(), "b_shelf_recommend", null, 1L);
                // The timed event above is reported on every tap, but navigation runs only if more
                // than 1000 ms have passed, e.g. taps at 0 and 800 ms run once and a tap at 1200
                // ms runs again.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    if (notifications != null && notifications.size() > 0) {
                        for (int i = 0; i < notifications.size(); i++) {
                            // Elements are cast unchecked, so the list must contain only
                            // ShelfNotification items.
                            final ShelfNotificationBean.ShelfNotification notification = (ShelfNotificationBean.ShelfNotification) notifications.get(i);
                            if (notification == null || TextUtils.isEmpty(notification.noticeInfo)) {
                                continue;
                            }
                            // Matching uses contains, so for typeTwo the displayed "title : info"
                            // still matches its noticeInfo.
                            if (marqueeText != null && !TextUtils.isEmpty(marqueeText.getText().toString()) && marqueeText.getText().toString().contains(notification.noticeInfo)) {
                                // Notices flagged as new activities open recharge and end the tap
                                // without click logging or type dispatch.
                                if (notification.isNewActivity()) {
                                    ActionJumper.openRecharge((Activity) getContext(), "sj", "书架", "pmd", "跑马灯", notification.cellRechargeBean);
                                    return;
                                }
                                ActionJumper.reportNotification(getContext(), notification, "2", "sj", "sj", "pmd", "书架", "跑马灯");

                                // A notice without a type is reported as clicked but opens
                                // nothing; the loop moves on.
                                String type = notification.noticeType;
                                if (TextUtils.isEmpty(type)) {
                                    continue;
                                }
                                // The logged id prefers strId and falls back to the numeric id.
                                HashMap priMap = new HashMap();
                                if (!TextUtils.isEmpty(notification.strId)) {
                                    priMap.put("id", notification.strId);
                                } else {
                                    priMap.put("id", notification.id);
                                }
                                priMap.put("url", notification.url);
                                StatisticsManager.getInstance().logClick("sj", "pmd", type, priMap, null);


                                // The network check comes after both reports, so offline taps are
                                // still logged before the toast appears.
                                if (!NetworkUtils.isNetworkConnected(getContext())) {
                                    ToastUtil.showShort("网络连接错误，请检查网络..");
                                    return;
                                }

                                // Type "1" opens book detail using strId as the book id.
                                if ("1".equals(type)) {
                                    //打开某本书的详情
                                    String bookId = notification.strId;
                                    Intent bookDetailIntent = new Intent(getContext(), BookDetailActivity.class);
                                    bookDetailIntent.putExtra("bookId", bookId);
                                    getContext().startActivity(bookDetailIntent);
                                    IssActivity.showActivity(getContext());
                                } else if ("2".equals(type)) {
                                    //该类型不跳转

                                } else if ("3".equals(type)) {
                                    //h5
                                    String url = notification.url;
                                    String title = notification.strTitle;
                                    Intent intentH5 = new Intent(getContext(), CenterDetailActivity.class);
                                    intentH5.putExtra("url", url);
                                    intentH5.putExtra("web", "1015");
                                    intentH5.putExtra("notiTitle", title);
                                    intentH5.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                                    getContext().startActivity(intentH5);
                                    IssActivity.showActivity(getContext());
                                } else if ("5".equals(type)) {
                                    //cm包
                                    Intent intentCm = new Intent(getContext(), CmRewardActivity.class);
                                    intentCm.putExtra("tips", notification.strTitle);
                                    intentCm.putExtra("desc", notification.description);
                                    intentCm.putExtra("url", notification.url);
                                    getContext().startActivity(intentCm);
                                    IssActivity.showActivity(getContext());
                                } else if ("6".equals(type)) {
                                    // Type "6" needs a stored user id; without one it only shows
                                    // the login toast.
                                    String userId = AppPreferences.initWithContext(getContext()).getUserId();
                                    if (TextUtils.isEmpty(userId)) {
                                        ToastUtil.showShort("您还没登录，请先登录");
                                        return;
                                    }
                                    Intent intentVip = new Intent(getContext(), CenterDetailActivity.class);
                                    intentVip.putExtra("notiTitle", notification.strTitle);
                                    intentVip.putExtra("url", notification.url);
                                    intentVip.putExtra("web", "1016");
                                    intentVip.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                                    HashMap<String, String> priMapVip = new HashMap<String, String>();
                                    priMapVip.put("phoneNum", DeviceInfoUtil.getDefaultText(getContext()));
                                    intentVip.putExtra("priMap", priMapVip);
                                    getContext().startActivity(intentVip);
                                    IssActivity.showActivity(getContext());
                                } else if ("7".equals(type) || "8".equals(type)) {
                                    if (!NetworkUtils.isNetworkConnected(getContext())) {
                                        ToastUtil.showShort("网络连接错误，请检查网络..");
                                        return;
                                    }

                                    String userId = AppPreferences.initWithContext(getContext()).getUserId();
                                    if (TextUtils.isEmpty(userId)) {
                                        ToastUtil.showShort("您还没登录，请先登录");
                                        return;
                                    }

                                    // Same as type "6" except for web code "1017", windowType "1",
                                    // and strId added to priMap.
                                    Intent intentVip = new Intent(getContext(), CenterDetailActivity.class);
                                    intentVip.putExtra("notiTitle", notification.strTitle);
                                    intentVip.putExtra("windowType", "1");
                                    intentVip.putExtra("url", notification.url);
                                    intentVip.putExtra("web", "1017");
                                    intentVip.putExtra("operatefrom", MainShelfFragment.class.getSimpleName());
                                    HashMap<String, String> priMapVip = new HashMap<String, String>();
                                    priMapVip.put("phoneNum", DeviceInfoUtil.getDefaultText(getContext()));
                                    priMapVip.put("strId", notification.strId);
                                    intentVip.putExtra("priMap", priMapVip);
                                    getContext().startActivity(intentVip);
                                    IssActivity.showActivity(getContext());

                                    EventReporter.reportUserAction(getContext(), "c101");
                                } else if ("10".equals(type)) {
                                    //打开action
                                    if (notification.url.contains("http://")) {
                                        int subLength = "http://".length();
                                        notification.url = notification.url.substring(subLength, notification.url.length());
                                    }
                                    // When ClickTracker returns no intent, the tap ends without
                                    // opening anything.
                                    Intent intent = ClickTracker.getInstance().buildIntent(getContext(), 2, notification.url, notification.strTitle, "52", notification.p_type);
                                    if (intent == null) {
                                        return;
                                    }
                                    getContext().startActivity(intent);
                                    IssActivity.showActivity(getContext());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing unless the notice carries a cellRechargeBean; otherwise it only reports the
     * recharge entry.
     */
    public final void openCellRecharge(ShelfNotificationBean.ShelfNotification notification) {
        if (notification == null || notification.cellRechargeBean == null) {
            return;
        }
        ActionJumper.reportRecharge(getContext(), "sj", "书架", "pmd", "跑马灯", notification.cellRechargeBean);
    }

    /**
     * Falls back to the label "推荐" when the title is empty, e.g. title "" and info "X" give "推荐 :
     * X". The notice must be non-null.
     */
    public final String buildNoticeText(ShelfNotificationBean.ShelfNotification notification) {
        return (TextUtils.isEmpty(notification.title) ? "推荐" : notification.title) + " : " + notification.noticeInfo;
    }


    /**
     * 设置跑马灯数据，多条时轮播
     *
     * @param notificationList list
     */
    public void setNotifications(List notificationList) {
        // The view is hidden when release has already run or when the new list is null or empty.
        if (notifications == null || notificationList == null || notificationList.size() <= 0) {
            setVisibility(GONE);
        } else {
            if (notifications.size() > 0) {
                notifications.clear();
            }
            // A single notice is shown at once without starting rotation; if that item is null,
            // the list stays empty but the view is still made visible.
            if (notificationList.size() == 1) {
                ShelfNotificationBean.ShelfNotification notification = (ShelfNotificationBean.ShelfNotification) notificationList.get(0);
                if (notification != null) {
                    notifications.add(notification);
                    setMarqueeView(notification);

                }
            } else {
                notifications.addAll(notificationList);
                // Starts rotation after 10 ms. If a loop is already running, the first message to
                // fire removes the other pending one, so only one loop continues.
                handler.sendEmptyMessageDelayed(10001, 10);
            }
            setVisibility(VISIBLE);
        }
    }


    /**
     * Called from setMarqueeView each time a notice is displayed. New-activity notices go to the
     * recharge report and all others go to the notification report with code "1"; taps use code
     * "2".
     */
    public final void handleNotificationClick(final ShelfNotificationBean.ShelfNotification notification) {
        if (notification != null && notification.isNewActivity()) {
            openCellRecharge(notification);
        } else {
            ActionJumper.reportNotification(getContext(), notification, "1", "sj", "sj", "pmd", "书架", "跑马灯");
        }
    }

    public void initState() {
        notifications = new ArrayList();
        handler = new MarqueeHandler();
    }

    /**
     * Stops rotation and drops the list and handler. The view should not be given notices again
     * afterwards, because setNotifications would only hide it.
     */
    public void release() {
        if (notifications != null && notifications.size() > 0) {
            notifications.clear();
        }
        this.notifications = null;
        if (handler != null) {
            handler.removeMessages(10001);
        }
        this.handler = null;
    }

    public boolean hasNotifications() {
        return notifications != null && notifications.size() > 0;
    }


    /**
     * Only delegates; focus tracking is done by the ViewTreeObserver listener.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisibility = visibility;
    }

    public void setType(int type) {
        this.viewType = type;
    }

    /**
     * Created in initState, so it uses the Looper of the thread that constructs the view. It reads
     * the outer list, index and handler fields directly.
     */
    public class MarqueeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10001 && notifications != null) {
                // Wraps around, e.g. with three notices it shows indices 0, 1, 2 and then resets
                // to 0. This also covers a list that has shrunk since the last tick.
                if (currentIndex >= notifications.size()) {
                    currentIndex = 0;
                }
                final ShelfNotificationBean.ShelfNotification bean = (ShelfNotificationBean.ShelfNotification) notifications.get(currentIndex);
                if (bean != null) {
                    setMarqueeView(bean);
                }
                currentIndex += 1;
                // Clears any duplicate pending tick before scheduling the next one 4000 ms later,
                // so the loop keeps running until release removes the message.
                handler.removeMessages(10001);
                handler.sendEmptyMessageDelayed(10001, 4000);
            }
        }
    }
}
