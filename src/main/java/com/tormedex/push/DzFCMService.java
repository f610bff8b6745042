/*
 * Turns Firebase data messages into screens to open. A message's "payload" JSON is parsed into a
 * CloudyNotication. buildPushPayload then maps its lowercased type to a target Intent and a title.
 * handlePushJson either starts that activity at once or posts a notification on the "subscribe"
 * channel. Building a payload also reports a receive event, behind the same two preference checks
 * that decide whether a foreground push may open its target directly. Token refreshes go to
 * uploadFcmToken, which saves a new token and starts DzIntentService, skipping tokens equal to the
 * stored one.
 */
package com.tormedex.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.CouponActivity;
import com.tormedex.activity.person.VouchersListActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.CloudyNotication;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.service.DzIntentService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melroro.R;

import notify.DimenUtil;

import app.book.api.ApiHostConfig;
import app.image.AppGlobals;
import app.tracking.StatisticsManager;
import app.toast.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DzFCMService extends FirebaseMessagingService {


    /**
     * Returns null for any type outside the switch and for type "f" with an empty identity. Every
     * other branch sets payload.intent, so callers need only the null check. A null type makes
     * toLowerCase throw. The receive report at the end runs only when a payload is actually
     * returned.
     */
    public static PushPayload buildPushPayload(Context context, CloudyNotication bean, boolean isForeground) {
        PushPayload payload = new PushPayload();
        String action = bean.getType().toLowerCase();
        ALog.log("DzFCMService 推送bean：" + bean.toString());
        switch (action) {
            case "a":
                payload.intent = new Intent(context, BookDetailActivity.class);
                payload.intent.putExtra("bookId", bean.getIdentity());
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "新书推荐消息";
                }
                break;
            // The identity is passed as the "url" extra. The chosen title is also sent as
            // "notiTitle", so the web screen gets the same text as the notification.
            case "b":
                payload.intent = new Intent(context, CenterDetailActivity.class);
                payload.intent.putExtra("url", bean.getIdentity());
                payload.intent.putExtra("web", "1011");
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = context.getString(R.string.string_active_center);
                }
                payload.intent.putExtra("notiTitle", payload.title);
                break;
            case "c":
                // Each stored bookid is compared with the identity. A match opens the main screen.
                // No match, or a null or empty shelf list, opens the detail page for the identity
                // instead.
                String identity = bean.getIdentity();
                List<BookInfo> bookList = BookDbHelper.getBookList(context);
                boolean shelfContain = false;
                if (bookList != null && !bookList.isEmpty()) {
                    for (BookInfo item : bookList) {
                        if (item.bookid != null && item.bookid.equals(identity)) {
                            shelfContain = true;
                            break;
                        }
                    }
                }
                if (shelfContain) {
                    payload.intent = new Intent(context, Main2Activity.class);
                } else {
                    payload.intent = new Intent(context, BookDetailActivity.class);
                    payload.intent.putExtra("bookId", identity);
                }
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "书籍章节更新消息";
                }
                break;
            case "f":
                // 跳到阅读界面 / 详情页面
                identity = bean.getIdentity();
                // An empty identity cannot locate a book, so no payload is built and no receive
                // event is reported.
                if (TextUtils.isEmpty(identity)) {
                    return null;
                }
                BookInfo bookInfo = BookDbHelper.getBookInfo(context, identity);
                // The reader opens only when the book is stored locally and its current chapter
                // exists and reports itself available. Every other case falls back to the detail
                // page for the identity.
                if (bookInfo != null) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelogInfo(context, identity, bookInfo.currentCatelogId);
                    if (catelogInfo != null && catelogInfo.isAvailable()) {
                        payload.intent = new Intent(context, ReaderActivity.class);
                        AkDocInfo akDocInfo = ReaderUtils.generateDoc(context, bookInfo, catelogInfo);
                        // The chapter's saved currentPos is carried in the fileSize field of the
                        // doc handed to the reader.
                        akDocInfo.fileSize = catelogInfo.currentPos;
                        payload.intent.putExtra("docInfo", akDocInfo);
                        payload.intent.putExtra("openFrom", "DzPushReceiveService");
                    } else {
                        payload.intent = new Intent(context, BookDetailActivity.class);
                        payload.intent.putExtra("bookId", identity);
                    }
                } else {
                    payload.intent = new Intent(context, BookDetailActivity.class);
                    payload.intent.putExtra("bookId", identity);
                }
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "书籍章节更新消息";
                }
                break;
            case "g":
                payload.intent = new Intent(context, CenterDetailActivity.class);
                // The sign-in page gets a priMap with a single "phoneNum" entry from
                // DeviceInfoUtil. Type "i" below sends an empty priMap instead.
                payload.intent.putExtra("url", ApiHostConfig.getSignInUrl());
                payload.intent.putExtra("isReload", false);
                payload.intent.putExtra("web", "1012");
                payload.intent.putExtra("isSignPage", true);
                HashMap<String, String> priMap = new HashMap<>();
                priMap.put("phoneNum", DeviceInfoUtil.getDefaultText(context));
                payload.intent.putExtra("priMap", priMap);
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = context.getString(R.string.sign_in);
                }
                payload.intent.putExtra("notiTitle", payload.title);
                break;
            case "h":
                payload.intent = new Intent(context, CouponActivity.class);
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "亲，您有一张现金红包即将过期，尽快使用！";
                }
                break;
            case "i": // 阅读时长
                payload.intent = new Intent(context, CenterDetailActivity.class);
                payload.intent.putExtra("url", ApiHostConfig.getReadTimeUrl());
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "本周阅读时长";
                }
                payload.intent.putExtra("notiTitle", payload.title);
                payload.intent.putExtra("isReload", true);
                payload.intent.putExtra("web", "1010");
                HashMap<String, String> isSignPage = new HashMap<>();
                payload.intent.putExtra("priMap", isSignPage);
                break;
            case "j":
                payload.intent = new Intent(context, FreeAreaActivity.class);
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "免费专区";
                }
                payload.intent.putExtra("id", "bs_plus_");
                break;
            case "k":
                payload.intent = new Intent(context, VouchersListActivity.class);
                // Without a notiTitle this branch keeps PushPayload's default empty title.
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                }
                break;
            case "l":
                payload.intent = new Intent(context, BookDetailActivity.class);
                payload.intent.putExtra("bookId", bean.getIdentity());
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "书籍推荐";
                }
                break;
            case "m":
                // The main screen is chosen only when AppGlobals reports initialization; otherwise
                // LogoActivity is the target.
                if (AppGlobals.isInitialized()) {
                    payload.intent = new Intent(context, Main2Activity.class);
                } else {
                    payload.intent = new Intent(context, LogoActivity.class);
                }
                if (!TextUtils.isEmpty(bean.getNotiTitle())) {
                    payload.title = bean.getNotiTitle();
                } else {
                    payload.title = "短剧";
                }
                break;
            default:
                return null;
        }
        // NEW_TASK is required because the intent may be started from a service or application
        // context rather than an activity. CLEAR_TOP reuses an existing instance of the target and
        // removes the screens above it.
        payload.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Whichever branch picked the target, the whole bean travels under "FCM" and the source
        // tag under "from_msg".
        Bundle bundle = new Bundle();
        bundle.putSerializable("noti", bean);
        payload.intent.putExtra("FCM", bundle);
        payload.intent.putExtra("from_msg", "DzPushReceiveService");

        reportPushReceive(context, bean, isForeground);
        return payload;
    }

    public static void reportPushReceive(Context context, CloudyNotication bean, boolean isForeground) {
        // Both checks must pass: the stored isAppInitialized flag must be true, and
        // getKeyPersonRead must not return -1. Otherwise nothing is tracked.
        boolean isAppInitialized = AppPreferences.initWithContext(context).getBooleanDefaultFalse("isAppInitialized");
        if (isAppInitialized && AppPreferences.initWithContext(context).getKeyPersonRead() != -1) {
            Map<String, String> map = new HashMap<>();
            map.put("push_user_type", bean.getUserType());
            map.put("push_id", bean.getMessageId()); //推送的messageId
            // The type is lowercased again so the reported value matches the case buildPushPayload
            // switched on.
            map.put("push_type", bean.getType().toLowerCase());
            map.put("push_title", bean.getNotiTitle());
            map.put("push_time", bean.getPushTime());
            map.put("push_identity", bean.getIdentity());
            map.put("push_is_system", bean.getIsSystemPush());
            StatisticsManager.getTracker().trackEvent("event_push_receive", map, null);
        }
    }


    @Override
    public void onNewToken(String s) {
        ALog.logWithTag("DzFCMService", "Refreshed token:" + s);
        // Every refreshed token goes through uploadFcmToken, which ignores it if it equals the
        // stored one.
        uploadFcmToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        ALog.log("DzFCMService  From: " + remoteMessage.getFrom());
        Map<String, String> dataMap = remoteMessage.getData();
        // Only data messages with a "payload" key are handled, and the value must be a JSON object
        // string; a parse failure is printed and dropped. Messages arriving here are always passed
        // as not foreground, so they end in a notification rather than a started activity.
        if (dataMap.containsKey("payload")) {
            ALog.log("DzFCMService  Message data payload: " + remoteMessage.getData());
            String contentString = dataMap.get("payload");
            JSONObject contentJson;
            try {
                contentJson = new JSONObject(contentString);
                handlePushJson(this, contentJson, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The notification block is only logged; nothing is displayed or routed from it here.
            ALog.log("DzFCMService  Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    public void handlePushJson(Context context, JSONObject contentValue, boolean isForeground) {
        if (contentValue == null) {
            return;
        }
        try {
            String action = contentValue.optString("action");
            if (TextUtils.isEmpty(action)) {
                return;
            }
            action = action.toLowerCase();
            // The type must be one of these thirteen letters. "d" and "e" pass this check, but
            // buildPushPayload returns null for them, so they stop at the null check below.
            if ("a".equals(action)
                    || "b".equals(action)
                    || "c".equals(action)
                    || "d".equals(action)
                    || "e".equals(action)
                    || "f".equals(action)
                    || "g".equals(action)
                    || "h".equals(action)
                    || "i".equals(action)
                    || "j".equals(action)
                    || "k".equals(action)
                    || "l".equals(action)
                    || "m".equals(action)
            ) {
                CloudyNotication bean = new CloudyNotication();
                bean.parse(contentValue, isForeground);
                PushPayload payload = buildPushPayload(context, bean, isForeground);
                if (payload == null || payload.intent == null) {
                    return;
                }
                // In the foreground, the target opens directly only when the same two preference
                // checks as reportPushReceive pass. Otherwise the bean goes to LogoActivity as
                // "notifyData".
                if (isForeground) {// 程序前台watch一下
                    boolean isAppInitialized = AppPreferences.initWithContext(context).getBooleanDefaultFalse("isAppInitialized");
                    if (isAppInitialized && AppPreferences.initWithContext(context).getKeyPersonRead() != -1) {
                        context.startActivity(payload.intent);
                    } else {
                        Intent intentLogo = new Intent(context, LogoActivity.class);
                        intentLogo.putExtra("notifyData", bean);
                        context.startActivity(intentLogo);
                    }
                } else {
                    // Background pushes always pass from 2, which selects the "subscribe" channel.
                    // The application context is used here rather than the context passed in.
                    showNotification(AppGlobals.getAppContext(), bean, 2, payload.title, payload.intent);
                }
            }
        } catch (Exception e) {
            // Runtime failures, such as a null type, are logged here instead of reaching the
            // messaging service.
            ALog.logError("DzFCMService", Log.getStackTraceString(e));
        }
    }

    /**
     * On Android O and later, from chooses the channel: 1 is "activity", 2 is "subscribe", and any
     * other value leaves builder null, so nothing is shown. A channel the user set to
     * IMPORTANCE_NONE produces a toast instead of a notification. A channel that does not exist
     * yet still gets a builder. Older versions build without a channel.
     */
    public final void showNotification(Context context, CloudyNotication bean, int from, String title, Intent intent) {
        DimenUtil.NotificationBuilder builder = null;
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && notifyManager != null) {
            if (from == 1) {
                NotificationChannel mChannel = notifyManager.getNotificationChannel("activity");
                if (mChannel != null && mChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    // 用户关闭了，手动点击通知栏上的设置》通知》开关
                    ToastUtil.showToast(R.string.toast_push_tips);
                } else {
                    builder = new DimenUtil.NotificationBuilder(context, "activity");
                }
            } else if (from == 2) {//订阅
                NotificationChannel mChannel = notifyManager.getNotificationChannel("subscribe");
                if (mChannel != null && mChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    // 用户关闭了
                    ToastUtil.showToast(R.string.toast_push_tips);
                } else {
                    builder = new DimenUtil.NotificationBuilder(context, "subscribe");
                }
            }

        } else {
            builder = new DimenUtil.NotificationBuilder(context);
        }

        if (builder == null || notifyManager == null) {
            return;
        }

        int requestCode = 0;
        try {
            // The request code is the low 32 bits of the current time plus a random 0 to 99999, so
            // each push gets its own PendingIntent. PendingIntent matching ignores extras, so a
            // shared code under FLAG_UPDATE_CURRENT would overwrite an earlier push's extras. The
            // sum wraps silently: 2147480000 plus 50000 becomes -2147437296.
            requestCode = (int) System.currentTimeMillis();
            Random ran = new Random();
            requestCode = requestCode + ran.nextInt(100000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android S and later require a mutability flag. Here FLAG_IMMUTABLE replaces
        // FLAG_UPDATE_CURRENT rather than being combined with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, intent, pendingFlags);
        builder.setTitle(title);
        // The title comes from the payload, while the content text and the ticker both come from
        // the bean's content.
        builder.setContentText(bean.getContent());
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setSmallIcon(R.drawable.push);
        builder.setTicker(bean.getContent());
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        EventReporter.reportUserAction(context, "gt001");

        // The id is a random value below 100000, so separate pushes normally stack. A repeated id
        // replaces the earlier notification with that id.
        notifyManager.notify(new Random().nextInt(100000), builder.build());

    }

    public final void uploadFcmToken(String cid) {
        ALog.logWithTag("DzFCMService", "FCM token:" + cid);
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        // The stored token is compared first, so an unchanged token starts no service and is only
        // logged.
        String saveClientId = AppPreferences.getInstance().getStringNoDefault("gexin.client.id");
        if (!TextUtils.equals(cid, saveClientId)) {
            try {
                // The token is saved before DzIntentService is started with service_type 4.
                AppPreferences.getInstance().putStringValue("gexin.client.id", cid);
                Intent intent = new Intent(this, DzIntentService.class);
                intent.putExtra("service_type", 4);
                startService(intent);
            } catch (Exception e) {
                // The service did not start, so the previous token is restored and a later refresh uploads again.
                AppPreferences.getInstance().putStringValue("gexin.client.id", saveClientId == null ? "" : saveClientId);
                ALog.logError("DzFCMService", Log.getStackTraceString(e));
            }
        } else {
            ALog.logWithTag("DzFCMService", "FCM token::" + cid + " HasUpLoad!");
        }

    }

    /**
     * Holds buildPushPayload's result: the intent to open and the notification title. The title
     * starts empty and the intent null until a switch branch fills them.
     */
    public static class PushPayload {
        public String title = "";
        public int category = -1;
        public Intent intent = null;
    }
}
