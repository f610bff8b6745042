/*
 * Static helpers for an Android app: network and process checks, device and display info, version,
 * channel and revision lookups, regex and date formatting, file reading and writing, a shared
 * thread pool, and a reflective callback dispatch. Several lookups first read a value cached
 * through PreferenceUtils, then fall back to the package manager, the manifest meta-data or an
 * asset file; the matching setters write that cache. The revision asset is parsed at most once per
 * process, guarded by a synchronized flag. Many methods catch exceptions and return false, an
 * empty string or null rather than throwing, while the file helpers throw IOException.
 */
package com.dalreren.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalreren.bean.MsgResult;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtils {
	public static final String TAG = "SystemUtils: ";

	public static void Log(String msg) {
		PayLog.d(TAG + msg);
	}

	/**
	 * Returns true as soon as any network reported by ConnectivityManager is in the CONNECTED
	 * state; a null manager, a null list or any exception yields false.
	 */
	public static boolean checkNet(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] infos = cm.getAllNetworkInfo();
				if (infos != null) {
					for (int i = 0; i < infos.length; i++) {
						if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Closes each non-null argument in order; an IOException from one is logged and does not stop
	 * the rest from being closed.
	 */
	public static void closeStream(Closeable... closeable) {
		if (closeable == null)
			return;
		for (Closeable b : closeable) {
			if (b != null) {
				try {
					b.close();
				} catch (IOException e) {
					PayLog.printStackTrace(e);
				}
			}
		}
	}

	/**
	 * Multiplies by the screen density and truncates toward zero, e.g. 10 dp at density 2.75 gives
	 * 27.5 and returns 27.
	 */
	public static int dip2px(Context activity, float dipValue) {
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		int px = (int) (dipValue * displayMetrics.density);
		return px;
	}

	/**
	 * 获取应用程序版本
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";

		// 读取缓存的
		versionName = PreferenceUtils.getPrefString(context, "req.version.name", "");
		// A non-empty value stored by setAppVersionName takes precedence over the installed
		// package's version name.
		if (!TextUtils.isEmpty(versionName))
			return versionName;

		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A missing version name in the package info becomes an empty string rather than null.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			// On lookup failure the method falls through and returns whatever the cache read left
			// in versionName.
			PayLog.e("VersionInfo: Exception", e);
		}

		return versionName;
	}

	/**
	 * 设置version name
	 */
	public static void setAppVersionName(Context context, String name) {
		PreferenceUtils.setPrefString(context, "req.version.name", name);
	}

	/**
	 * @return OS version
	 */
	public static String getOsVersion() {
		try {
			// Yields the API level with a fixed prefix, e.g. SDK level 30 gives "android30".
			return "android" + Build.VERSION.SDK_INT;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * @return the phone model
	 */

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * @return the phone brand
	 */

	public static String getBrand() {
		return Build.BRAND;
	}

	/**
	 * @return the phone width
	 */

	public static String getWidth(Context context) {
		// Width of the default display in pixels, returned as a string; getHeight below does the
		// same for height.
		return "" + ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	/**
	 * @return the phone height
	 */

	public static String getHeight(Context context) {
		return "" + ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	/**
	 * Prefers a code stored by setChannelCode; otherwise it reads the manifest meta-data without
	 * storing the result, so each call made while the stored value is empty repeats the manifest
	 * lookup.
	 */
	public static String getChannelCode(Context context) {
		String channelCode = PreferenceUtils.getPrefString(context, "channelCode", "");
		if (TextUtils.isEmpty(channelCode))
			channelCode = readChannel(context);
		return channelCode;
	}

	public static void setChannelCode(Context context, String code) {
		PreferenceUtils.setPrefString(context, "channelCode", code);
	}

	/**
	 * 从Manifest.xml文件中读取渠道号
	 */
	private static String readChannel(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			if (bundle != null) {
				// Bundle.getString returns null when the meta-data value is numeric, so the
				// integer fallback below handles a channel declared as a number, with -1 meaning
				// absent.
				String channel = bundle.getString("UMENG_CHANNEL");
				if (null != channel) {
					return channel;
				} else {
					int channelInt = bundle.getInt("UMENG_CHANNEL", -1);
					if (-1 != channelInt) {
						return String.valueOf(channelInt);
					}
				}
				// A meta-data bundle without a usable channel entry yields this fixed default,
				// while a missing bundle or a lookup exception yields null.
				return "K201002";
			}
		} catch (Exception e) {
			PayLog.printStackTrace(e);
		}
		return null;
	}

	/**
	 * 获取包名
	 */
	public static String getPackName(Context context) {
		String packName = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			packName = ai.packageName;
		} catch (Exception e) {
			// A failed lookup leaves packName null.
			PayLog.printStackTrace(e);
		}
		return packName;
	}

	/**
	 * Scans the running processes for the entry whose pid equals this process's pid and returns
	 * null when none matches.
	 */
	private static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
			if (pi.pid == pid) {
				return pi.processName;
			}
		}
		return null;
	}

	/**
	 * By default an app's main process is named after its package, so a matching name gives true;
	 * secondary processes (e.g. "pkg:remote"), a null name or any exception give false.
	 */
	public static boolean isMainProcess(Context context) {
		String packName = getPackName(context);
		String cur = "";
		try {
			cur = getCurProcessName(context);
			if (TextUtils.equals(packName, cur)) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}
	/**
	 * 获取各种版本.日期.svn号等
	 */
	static boolean svnInfoInitFlag = false;

	/**
	 * Runs its body once per process. The flag is set before reading, so a missing or unreadable
	 * asset is not retried, and synchronized stops concurrent callers from reading it twice.
	 */
	private static synchronized void svnInfoReset(Context context) {
		if (svnInfoInitFlag)
			return;
		svnInfoInitFlag = true;
		try {
			InputStream is = context.getAssets().open("svninfo.txt");
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			BufferedReader b = new BufferedReader(reader);
			String line;
			while ((line = b.readLine()) != null) { // 逐行读取
				// Each line is expected as "key:value"; lines with no colon or with more than one
				// are skipped, and the key and value are trimmed before use.
				String[] lArr = line.split(":");
				if (2 == lArr.length) {
					String k = lArr[0];
					String v = lArr[1];
					if (null != k && null != v) {
						k = k.trim();
						v = v.trim();
						if ("Revision".equals(k)) {
							PreferenceUtils.setPrefString(context, "svn.info.revision", v);
						} else if ("Last Changed Rev".equals(k)) {
							PreferenceUtils.setPrefString(context, "svn.info.relative.url", v);
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			PayLog.d("DZ SVN INFO FILE NOT EXIST!");
		} catch (Exception e) {
			PayLog.printStackTrace(e);
		}
	}

	/**
	 * @return svn Version
	 */
	public static String getSvnRevision(Context context) {
		// Ensures the asset has been parsed into the cache before reading it; "_un_known_" comes
		// back when no Revision line was stored.
		svnInfoReset(context);
		return PreferenceUtils.getPrefString(context, "svn.info.revision", "_un_known_");
	}

	/**
	 * 匹配正则
	 */
	public static boolean isMachRegex(String string, String regex) {
		// Uses find, so a match anywhere in the string counts; the pattern is compiled again on
		// every call.
		Pattern pattern = Pattern.compile(regex);
		Matcher isNum = pattern.matcher(string);
		if (isNum.find()) {
			return true;
		}
		return false;
	}

	/**
	 * 是否仅仅是电话号码
	 */
	public static boolean isPhone(String PhoneNumber) {
		// Because matching is by substring, any input that contains 11 consecutive digits starting
		// with 1 passes, e.g. "+8613812345678" matches on "13812345678".
		return isMachRegex(PhoneNumber, "1[0-9]{10}");
	}

	/**
	 * @return 返回指定格式的年月日时分秒
	 * @see:{@link java.text.SimpleDateFormat#SimpleDateFormat(String) }
	 */
	public static String getFormatDate(String simpleDateFormat) {
		// Formats the current time with a new formatter on each call, using the default locale and
		// time zone, e.g. the pattern "yyyyMMdd" gives an eight-digit date.
		return new SimpleDateFormat(simpleDateFormat).format(new Date());
	}

	/**
	 * Dispatches result to a declared update(int, Map) method on obj by reflection, passing
	 * result.what and result.map; any failure, including a missing method, is only printed.
	 */
	public static void update(Serializable obj, MsgResult result) {
		try {
			// Comparing class names accepts only an exact MsgResult instance, so subclasses are
			// ignored.
			if (result != null && result.getClass().getName().equals(MsgResult.class.getName())) {
				Class<?> cls = obj.getClass();
				// Unless obj's class has the simple name DzNetStatusObserver, the method is looked
				// up on its direct superclass, since getDeclaredMethod does not search inherited
				// methods.
				if (!"DzNetStatusObserver".equals(cls.getSimpleName())) {
					cls = cls.getSuperclass();
				}
				Method method = cls.getDeclaredMethod("update", new Class[] { int.class, Map.class });
				method.invoke(obj, result.what, result.map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Executor defExecutor;

	/**
	 * Lazily creates one shared pool of five threads on the first call; later calls return the
	 * same instance.
	 */
	public static Executor getDefExecutor() {
		if (null == defExecutor)
			defExecutor = Executors.newFixedThreadPool(5);
		return defExecutor;
	}

	/**
	 * 写文件
	 */
	public static void writeFile(String filePath, byte[] source) throws IOException {
		// Creates missing parent directories first and throws IOException if that fails; an
		// existing file is overwritten, not appended to.
		File file = new File(filePath);
		File dir = file.getParentFile();
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				throw new IOException("parent dir can not create");
			}
		}
		FileOutputStream fos = new FileOutputStream(file);
		fos.write(source);
		fos.flush();
		fos.close();
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks. It throws FileNotFoundException for a
	 * missing path or a directory and closes both streams in finally whether or not reading
	 * succeeds.
	 */
	private static byte[] readFileByte(File file) throws IOException {
		FileInputStream fis = null;
		ByteArrayOutputStream bos = null;
		try {
			if (!file.exists() || !file.isFile()) {
				throw new FileNotFoundException("文件不存在");
			}
			bos = new ByteArrayOutputStream();
			fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int i = 0;
			while ((i = fis.read(buffer)) != -1) {
				bos.write(buffer, 0, i);
			}
			return bos.toByteArray();
		} finally {
			SystemUtils.closeStream(bos, fis);
		}
	}

	public static String readFileStr(File file) throws IOException {
		// Decodes the bytes with the platform default charset.
		return new String(readFileByte(file));
	}
}
