/*
 * Static helpers that hand text or images to other installed apps through ACTION_SEND intents. A
 * bitmap share first writes the image to one fixed file in the app's files directory and turns it
 * into a content URI (a file URI on older systems). It then goes through sendShareIntent, which
 * checks that the target package is installed, picks the MIME type from what was supplied and
 * starts the activity. shareToTarget instead chooses between the system chooser and the app's own
 * ShareDialog.
 */
package app.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.dialog.ShareDialog;
import app.toast.ToastUtil;
import app.util.AdStyleUtils;
import app.util.BitmapUtils;
import app.util.ChannelUtils;
import app.util.DeviceInfoUtil;
import app.util.FileUtils2;

import com.tormedex.bean.ShareBeanInfo;

import java.io.File;
import java.util.HashMap;

/**
 * 描述：分享公共类
 */
public abstract class PrivacyPolicy {

    public static final HashMap<String, String> cacheMap = new HashMap<>();
    public static final HashMap<String, ShareBeanInfo> pendingMap = new HashMap<>();
    public static String appId = "YOUR_WECHAT_APP_ID";

    /**
     * Ignores pkgName and returns the shared static appId, so every package gets the same value.
     */
    public static String getAppId(String pkgName) {
        return appId;
    }

    /**
     * True when the shared appId is non-empty; TextUtils.isEmpty also counts null as empty.
     */
    public static boolean hasWxAppId(Context pContext) {
        String pkgName = DeviceInfoUtil.getPackageName2(pContext);
        return !TextUtils.isEmpty(getAppId(pkgName));
    }

    public static void shareBitmapToPackage(Context pContext, Bitmap shareBitmap, String pkgName) {

        if (shareBitmap == null) {
            return;
        }

        File shareFile = saveShareBitmap(shareBitmap);
        if (shareFile == null) {
            return;
        }

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //设置权限
            imageUri = FileProvider.getUriForFile(pContext.getApplicationContext(), pContext.getPackageName() + ".fileprovider", shareFile);
        } else {
            imageUri = Uri.fromFile(shareFile);
        }

        sendShareIntent(pContext, null, imageUri, pkgName, null);
    }

    /**
     * Same flow as shareBitmapToPackage, except that componentName also fixes the exact activity
     * that receives the share.
     */
    public static void shareBitmapToComponent(Context pContext, Bitmap shareBitmap, String pkgName, ComponentName componentName) {

        if (shareBitmap == null) {
            return;
        }

        File shareFile = saveShareBitmap(shareBitmap);
        if (shareFile == null) {
            return;
        }

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //设置权限
            imageUri = FileProvider.getUriForFile(pContext.getApplicationContext(), pContext.getPackageName() + ".fileprovider", shareFile);
        } else {
            imageUri = Uri.fromFile(shareFile);
        }

        sendShareIntent(pContext, null, imageUri, pkgName, componentName);
    }

    public static void shareTextToPackage(Context pContext, String shareText, String pkgName) {

        sendShareIntent(pContext, shareText, null, pkgName, null);
    }

    public static File saveShareBitmap(Bitmap cacheBitmap) {
        String folderPath = FileUtils2.getFilesDirPath() + "melroro/Cache/";
        // The file name never changes, so each share overwrites the image saved by the previous
        // one.
        String dirsPath = folderPath + "/shareTw.jpg";

        File folderFile = new File(folderPath);
        // mkdirs also creates any missing parent directories; its boolean result is not checked.
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }

        BitmapUtils.saveBitmap(cacheBitmap, dirsPath);

        File shareFile = new File(dirsPath);
        return shareFile;
    }

    public static void sendShareIntent(Context pContext, String shareText, Uri shareUri, String pkgName, ComponentName componentName) {

        // Stops with a "not installed" toast when pkgName is null or empty, or when that package
        // is not on the device, before any intent is built.
        if (TextUtils.isEmpty(pkgName) || !DeviceInfoUtil.hasPackage(pContext, pkgName)) {
            ToastUtil.showToast("应用未安装");
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        if (!TextUtils.isEmpty(shareText) && shareUri != null) {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        } else if (!TextUtils.isEmpty(shareText)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setType("text/plain");
        } else if (shareUri != null) {
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        }

        try {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            // FLAG_ACTIVITY_NEW_TASK is set because pContext may not be an Activity, and starting
            // an activity from such a context without this flag throws.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setPackage(pkgName);
            // setPackage limits resolution to pkgName. A component, when given, names the exact
            // activity to start.
            if (componentName != null) {
                shareIntent.setComponent(componentName);
            }
            pContext.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareToTarget(Activity pActivity, ShareBeanInfo shareBeanInfo, int shareType) {
        // This branch skips the dialog and opens the system chooser with plain text taken from
        // wxHyBean.des. shareType is used only by ShareDialog in the other branch.
        if (ChannelUtils.isRmxsPackage(pActivity) || AdStyleUtils.isStyle2()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享给好友");
            intent.putExtra(Intent.EXTRA_TEXT, shareBeanInfo.wxHyBean.des);
            intent.setType("text/plain");
            pActivity.startActivity(Intent.createChooser(intent, null));
        } else {
            ShareDialog shareDialog = new ShareDialog(pActivity, shareBeanInfo, shareType);
            shareDialog.show();
        }
    }

    public static void shareTextToChannel(Activity pActivity, String appId, String wxActUrl, String shareType, String shareText) {
    }

    public static void shareWebPageWithImage(Activity pActivity, int img_res, String wxActUrl, String shareType, String videoDes, Bitmap downBitmap, int scaleSize, boolean isFriends) {
    }

    public static void shareWebPage(Activity pActivity, String wxActUrl, String typeShare, String videoDes, String gameName, int share_res) {
    }

    public static void shareMiniProgram(Activity pActivity, int img_res, String wxActUrl, String videoDes, String tag, Bitmap downBitmap, boolean isFriends) {
    }

    public static void shareImageWithOptions(Activity pActivity, int img_res, String wxActUrl, String shareImg, String shareDes, Bitmap bitmap, int scene, boolean transaction, boolean is2) {
    }

    public static boolean isWxAvailable(Context appContext) {
        String pkgName = DeviceInfoUtil.getPackageName2(appContext);
        getAppId(pkgName);
        getAppId(pkgName);

        return false;
    }
}
