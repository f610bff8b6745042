package com.dalreren.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UtilSafeType {
	static final String[] marketApps = new String[] { "com.xiaomi.market",// 小米
			"com.huawei.appmarket",// 华为
			"com.oppo.market",// OPPO
			"com.bbk.appstore",// VIVO

			"com.meizu.mstore", // 魅族
			"com.pp.assistant",// 91市场
			"com.aspire.mm", // MM市场
			"com.lenovo.leos.appstore",// 联想乐商店

			"com.baidu.appsearch",// 百度应用商店
			"com.qihoo.appstore",// 360手机助手
			"com.tencent.android.qqdownloader",// 应用宝
			"com.wandoujia.phoenix2", // 豌豆荚

			"cn.goapk.market",// GO市场
			"com.hiapk.marketpho"// 安卓市场
	};

	/**
	 * 获得当前手机中已安装的市场应用的包名列表
	 */
	public static List<String> getMarketApps(Context context) {
		PayLog.d("过滤安装的Market包 : ");
		if (context == null || marketApps == null || marketApps.length == 0) {
			return null;
		}
		PackageManager pm = context.getPackageManager();
		List<String> installedApps = new ArrayList<String>();

		for (String app : marketApps) {
			try {
				PackageInfo pi = pm.getPackageInfo(app, 0);
				final String pkg = pi.packageName;
				if (pkg != null) {
					// The details URI names this app's own package, so a store counts only if it
					// can open a details page for that package.
					Uri uri = Uri.parse("market://details?id=" + context.getApplicationInfo().packageName);
					Intent it = new Intent(Intent.ACTION_VIEW).setData(uri);
					if (!TextUtils.isEmpty(pkg)) {
						it.setPackage(pkg);
					}
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					it.addCategory(Intent.CATEGORY_DEFAULT);
					ComponentName cn = it.resolveActivity(pm);
					if (cn != null) {
						installedApps.add(pkg);
						PayLog.d("Installed Market APP    : " + app);
					} else {
						PayLog.d("NotMarket Installed APP : " + app);
					}
				} else {
					PayLog.d("NullInstalled APP       : " + app);
				}
			} catch (Exception e) {
				PayLog.printStackTrace(e);
				PayLog.d("NameNotFoundException   : " + app);
			}
		}
		PayLog.d("过滤已安装Market包数： " + installedApps.size());
		return installedApps;
	}
}
