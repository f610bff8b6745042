/*
 * Reads subscriber IDs (IMSI) for each SIM through one process-wide instance. On construction it
 * probes once, using the SmartPhoneManager reflection helpers, for a lookup that supports multiple
 * SIMs. If none is found, it keeps a single-SIM primary lookup and, when one exists, a separate
 * lookup for the second SIM. get and isDualSimPhone read only these two fields, and every failure
 * path in get falls back to TelephonyManager for the default SIM. getDefault must receive a
 * non-null context before get is called, because get dereferences appContext.
 */
package com.dalreren.dualsim;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class GetImsi {
	/**
	 * Created lazily by getDefault, so the probing in the constructor runs only once per process.
	 */
	static GetImsi ins;
	Context appContext;
	private GetImsi() {
		initGetSubscriberId();
	}

	/**
	 * Parameter signature (int, String) for a lookup that also takes the caller's package name;
	 * get compares the resolved method against it.
	 */
	private final Class<?>[] T_IS = {int.class, String.class};

	/**
	 * Compares element by element with reference equality, which works because Class objects are
	 * canonical within a loader; two nulls count as equal, one null as different.
	 */
	private boolean sameParameterTypes(Class<?>[] opt1, Class<?>[] opt2) {
		if (null == opt1 && null == opt2) {
			return true;
		} else if (null == opt1 || null == opt2) {
			return false;
		} else if (opt1.length != opt2.length) {
			return false;
		} else {
			for (int i = 0; i < opt1.length; ++i) {
				if (opt1[i] != opt2[i]) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Each later call with a non-null context replaces the stored application context; a null
	 * context keeps the previous one.
	 */
	public static synchronized GetImsi getDefault(Context context) {
		if(ins == null) {
			ins = new GetImsi();
		}
		if(context != null){
			ins.appContext = context.getApplicationContext();
		}
		return ins;
	}
	
	private synchronized void initGetSubscriberId() {
		ServiceInterface phoneInfo = null;
		// On API 22 and above the subscription service is tried first; older releases and failed
		// lookups fall back to iphonesubinfo.
		if (Build.VERSION.SDK_INT >= 
				22 /*android.os.Build.VERSION_CODES.LOLLIPOP_MR1*/) {
			phoneInfo = SmartPhoneManager.tryFindServiceMethodLimit(new String[] {"telephony_subscription_service", "getSubscriberId", "getSubscriberIdGemini"}, 0, false);
		}
		if (phoneInfo == null) {
			phoneInfo = SmartPhoneManager.tryFindServiceMethodLimit(new String[] {"iphonesubinfo", "getSubscriberId"}, 0, false);
		}
		if (phoneInfo != null) {
			if (phoneInfo.supportMultiSim) {
				// 直接支持的才定义
				mPrimaryGetSubscriberId = phoneInfo;
				mSecondaryGetSubscriberId = null;
			} else {
				// Each row is one lookup candidate; rows are tried in order and the first non-null
				// result ends the loop.
				String[][] checklist = {
						{"iphonesubinfo", "getSubscriberIdExt", "getSubscriberIdOnSubscription", "getSubscriberIdForSubscriber"}, {"iphonesubinfo_msim", "getSubscriberId"},
						{"iphonesubinfo2", "getSubscriberId"}, {"iphonesubinfo1", "getSubscriberId"}};
				ServiceInterface popService = null;
				// 其他类型
				for (String[] item : checklist) {
					if ((popService = SmartPhoneManager.tryFindServiceMethodLimit(item, 0, false)) != null) {
						break;
					}
				}
				if (popService == null) {
					Object muti = SmartPhoneManager.callNativeMethod("android.provider.MultiSIMUtils", "getDefault", appContext);
					popService = SmartPhoneManager.tryFindServiceByObj(muti, new String[] {"getSubscriberId"}, 0, false);
				}
				if (popService == null) {
					// Last resort: a lookup with the final flag set is accepted only if it reports
					// multi-SIM support and returns the same non-null ID for indexes 0 and 1.
					ServiceInterface sn0Service = SmartPhoneManager.tryFindServiceMethodLimit(new String[] {"iphonesubinfo", "getSubscriberId"}, 0, true);
					if (sn0Service != null && sn0Service.supportMultiSim) {
						Object sn0 = sn0Service.execMethod(0);
						Object sn1 = sn0Service.execMethod(1);
						if (sn0 != null && sn0.equals(sn1)) {
							popService = sn0Service;
						}
					}
				}
				if (popService != null) {
					// A multi-SIM lookup found here replaces the primary; otherwise it becomes the
					// secondary for SIM 1, unless it equals the primary, in which case no
					// secondary is set.
					if (popService.supportMultiSim) {
						mPrimaryGetSubscriberId = popService;
						mSecondaryGetSubscriberId = null;
					} else {
						mPrimaryGetSubscriberId = phoneInfo;
						mSecondaryGetSubscriberId = null;
						if (!phoneInfo.equals(popService)) {
							mSecondaryGetSubscriberId = popService;
						}
					}
				}
			}
		}
	}

	private ServiceInterface mPrimaryGetSubscriberId;

	private ServiceInterface mSecondaryGetSubscriberId;

	/**
	 * Default-SIM fallback: asks TelephonyManager first, then the iphonesubinfo service if the
	 * result is null or empty; it can still return null.
	 */
	private String safeGetSubscriberId() {
		String result = null;
		TelephonyManager telephonyManager =
				(TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			result = telephonyManager.getSubscriberId();
		}
		if (TextUtils.isEmpty(result)) {
			ServiceInterface defSubInfoService = null;
			if ((defSubInfoService = SmartPhoneManager.tryFindServiceMethodSafe("iphonesubinfo", "getSubscriberId", 0)) != null) {
				result = (String) defSubInfoService.execMethod();
			}
		}
		return result;
	}
	
	/**
	 * sn selects the SIM. With a multi-SIM lookup it is passed as the index, mapped from a slot
	 * first when mappingBySlot is set; otherwise 0 uses the primary and any other value uses the
	 * secondary. Example: with a single-SIM primary and no secondary, sn 1 returns null. Any
	 * exception falls back to the default-SIM ID, whatever sn was.
	 */
	public String get(int sn, boolean mappingBySlot) {
		try {
			if (mPrimaryGetSubscriberId != null) {
				Class<?>[] popType = mPrimaryGetSubscriberId.mCallMethod.getParameterTypes();
				if (mPrimaryGetSubscriberId.supportMultiSim) {
					if (mappingBySlot) sn = SmartPhoneManager.getSimIdBySlot(appContext, sn);

					if (sameParameterTypes(T_IS, popType)) {
						return (String)mPrimaryGetSubscriberId.invokeWithException(sn, appContext.getPackageName());
					}
					return (String)mPrimaryGetSubscriberId.invokeWithException(sn);
				} else {
					if (sn == 0) {
						return (String)mPrimaryGetSubscriberId.invokeWithException();
					} else if (mSecondaryGetSubscriberId != null) {
						return (String)mSecondaryGetSubscriberId.invokeWithException();
					}
				}
			} else {
				return safeGetSubscriberId();
			}
		} catch (Exception e) {
			return safeGetSubscriberId();
		}
	
		return null;
	}
	
	/**
	 * True when construction found either a multi-SIM lookup or a separate second-SIM lookup.
	 */
	public boolean isDualSimPhone() {
		if (mPrimaryGetSubscriberId != null && mPrimaryGetSubscriberId.supportMultiSim) {
			return true;
		} else if (mSecondaryGetSubscriberId != null) {
			return true;
		}
		return false;
	}

}
