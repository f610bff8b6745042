/*
 * Puts a home-screen shortcut on the launcher that opens LogoActivity with the extra openFrom set
 * to "shortcut" and goBookId set to the book id. createShortcut is the entry point: it downloads
 * the cover as a 300×300 bitmap and acts once the download succeeds. Below Android 8.0 it first
 * checks for an existing shortcut with the same title, then broadcasts the legacy install intent;
 * from 8.0 on it hands off to requestPinShortcut. The duplicate check finds a launcher settings
 * provider among installed packages and counts rows in its favorites table that match the title. A
 * failed download creates nothing.
 */
package app.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tormedex.activity.LogoActivity;
import com.tormedex.broadcast.ShortCutReceiver;

import java.util.List;

import app.toast.ToastUtil;

public abstract class ShortcutUtils {

    /**
     * 获取桌面已存在快捷方式的数量
     */
    public static int queryShortcutCount(Context context, String title) {
        // Returns -1 for "unknown": an unusable context, no launcher provider found, or a query
        // error. A result of 0 means no matching row.
        if (context == null || context.isRestricted()) {
            return -1;
        }
        final List<PackageInfo> packages =
                context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        String providerAuthority = null;
        // 查找桌面启动器的设置 ContentProvider
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.providers != null) {
                    for (ProviderInfo provider : info.providers) {
                        if (provider == null) {
                            continue;
                        }
                        if (hasPermissionSubstrings(provider.readPermission, ".android.launcher", ".permission.READ_SETTINGS")
                                || hasPermissionSubstrings(provider.writePermission, ".android.launcher", ".permission.WRITE_SETTINGS")) {
                            providerAuthority = provider.authority;
                            // The break leaves only the inner loop, so the scan continues through
                            // later packages and a later matching provider replaces the authority
                            // kept so far.
                            break;
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(providerAuthority)) {
            return -1;
        }
        Uri uri = Uri.parse("content://" + providerAuthority + "/favorites?notify=true");
        Cursor cursor = null;
        try {
            final String WHERE_TITLE = "title=?";
            cursor = context.getContentResolver().query(uri, new String[]{
                            "title", "intent"},
                    WHERE_TITLE, new String[]{
                            title}, null);
            // Runs at most once because its body returns; the inner loop walks the cursor without
            // reading it, and the result is the cursor's row count.
            while (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // 继续遍历
                }
                return cursor.getCount();
            }
            return 0;

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Closing in finally releases the cursor on every return path, including the error
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 添加桌面快捷方式
     */
    public static void addPinShortcut(Context context, Bitmap bitmap, String title, String bookId) {
        requestPinShortcut(context, bitmap, title, bookId);
    }

    /**
     * 请求固定桌面快捷方式
     */
    public static void requestPinShortcut(Context context, Bitmap bitmap, String title, String bookId) {
        // Gives up silently when the service is absent or the launcher does not support pin
        // requests.
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        if (shortcutManager == null) {
            return;
        }
        if (shortcutManager.isRequestPinShortcutSupported()) {
            // 跳转的Intent
            Intent intent = new Intent(context, LogoActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("openFrom", "shortcut");
            intent.putExtra("goBookId", bookId);

            ShortcutInfo shortcutInfo = ShortcutInfoFactory.createShortcutBuilder(context, bookId)
                    .setIcon(Icon.createWithBitmap(bitmap)) //快捷方式图标
                    .setIntent(intent) //设置跳转activity
                    .setShortLabel(title) //快捷方式标题
                    .build();

            Intent backIntent = new Intent(context, ShortCutReceiver.class);

            // 创建PendingIntent,在请求处理完成后回调
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent backPendingIntent = PendingIntent.getBroadcast(context, 0,
                    backIntent, flag);

            // ShortCutReceiver gets the callback broadcast through this IntentSender after the
            // launcher has pinned the shortcut.
            shortcutManager.requestPinShortcut(shortcutInfo, backPendingIntent.getIntentSender());
        }
    }

    public static boolean hasPermissionSubstrings(String permissionValue, String... substrings) {
        // Every substring must occur somewhere in the value, in any order; for example,
        // "x.android.launcher.permission.READ_SETTINGS" matches both read substrings. A null or
        // empty value, or no substrings at all, gives false.
        if (TextUtils.isEmpty(permissionValue) || substrings == null || substrings.length <= 0) {
            return false;
        }
        for (String substring : substrings) {
            if (!permissionValue.contains(substring)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 创建快捷方式
     */

    public static void createShortcut(final Activity act, final String name, final String bookID, String imageUrl) {

        GlideImageLoader.getInstance().downloadBitmapSizedAsync(act, imageUrl, 300, 300, new GlideImageLoader.BitmapCallback() {
            @Override
            public void downloadSuccess(Bitmap image) {
                // Rechecked inside the callback because the download finishes later, by which time
                // the activity may be gone.
                if (act == null || act.isRestricted()) {
                    return;
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 低于8.0使用以下相同代码
                    //点击图标激活的activity
                    Intent shortcutIntent = new Intent("android.intent.action.VIEW");
                    shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shortcutIntent.putExtra("openFrom", "shortcut");
                    shortcutIntent.putExtra("goBookId", bookID);
                    shortcutIntent.setClass(act, LogoActivity.class);

                    //判断快捷方式是否已存在
                    if (countShortcuts(act, name) > 0) {
                        return;
                    }

                    //通知系统进行创建
                    Intent addShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    // Below 8.0 the launcher handles this broadcast; setting "duplicate" to false
                    // asks it not to add a second copy.
                    addShortcutIntent.putExtra("duplicate", false);// 设置是否允许重复创建
                    addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);// 设置快捷的名字
                    //快捷图标
                    addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, image);
                    addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);// 设置快捷的点击启动的intent
                    act.sendBroadcast(addShortcutIntent);
                    // The toast appears right after the broadcast is sent, without any answer from
                    // the launcher.
                    ToastUtil.showToast("添加成功");
                } else {
                    ShortcutUtils.addPinShortcut(act, image, name, bookID);
                }
            }

            @Override
            public void downloadFailed() {
            }
        }, true);

    }

    /**
     * Returns the same result as queryShortcutCount, including -1 for unknown.
     */
    public static int countShortcuts(Context context, String title) {
        return queryShortcutCount(context, title);
    }
}
