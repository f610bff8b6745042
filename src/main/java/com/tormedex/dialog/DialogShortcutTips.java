/*
 * Prompts the user to allow a home-screen shortcut, with a title and a message built from the app
 * name. Its init override writes those texts straight to the bound views after the base init, and
 * its initData override replaces the base one to read a device brand code instead. On confirm,
 * brand code 2 launches a hard-coded package's launcher activity, and other codes open this app's
 * details settings. The settings page is also the fallback when that package has no launcher
 * activity or starting it throws.
 */
package com.tormedex.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import app.image.AppGlobals;
import app.util.DeviceUtils;

import com.melroro.R;

import java.util.List;

public class DialogShortcutTips extends CustomDialogNew {
    private Context mContext;

    /**
     * Assigned in initData during onCreate and read in onConfirm, so it is 0 before the first
     * show.
     */
    private int type;

    public DialogShortcutTips(Context context) {
        super(context, R.style.dialog_menu);
        this.mContext = context;
    }

    /**
     * Returns silently when the package is not installed. Otherwise it starts the first launcher
     * activity found for that package, and falls back to app details settings when there is none
     * or the start fails.
     */
    private void doStartApplicationWithPackageName(Context context, String packagename) {
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        if (resolveinfoList != null && resolveinfoList.iterator().hasNext()) {
            ResolveInfo resolveinfo = resolveinfoList.iterator().next();
            if (resolveinfo != null) {
                ActivityInfo activityInfo = resolveinfo.activityInfo;
                String packageName = activityInfo.packageName;
                String className = activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    goIntentSetting();
                    e.printStackTrace();
                }
            }
        } else {
            goIntentSetting();
        }
    }

    private void goIntentSetting() {
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        // NEW_TASK lets the start succeed from a non-activity context; any failure is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void init() {
        super.init();
        String appName = AppGlobals.getAppName(getContext());
        String contentTxt = getContext().getString(R.string.str_add_shortcut_tips);
        String tips = String.format(contentTxt + "", appName);
        titleView.setText(getContext().getResources().getString(R.string.str_try_add_shortcut));
        setContent(tips);
    }

    /**
     * Replaces the base initData, so cached texts are not reapplied; init has already written them
     * to the views.
     */
    @Override
    public void initData() {
        type = DeviceUtils.getBrandCode();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        dismiss();
    }


    @Override
    public void onConfirm() {
        // Notifies the listener and closes the prompt before leaving for the other screen.
        super.onConfirm();
        dismiss();
        if (type == 2) {
            doStartApplicationWithPackageName(mContext, "com.coloros.safecenter");
        } else {
            goIntentSetting();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
