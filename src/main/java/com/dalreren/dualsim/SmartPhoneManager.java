/*
 * Probes a device for dual-SIM support through reflection on hidden platform classes and binder
 * services. tryGetServiceInterface turns a service name into its stub interface object. The
 * tryFind* methods scan that object's public methods by name and parameter count and wrap each
 * match in ServiceInterface, flagging an int or long slot parameter as multi-SIM support.
 * getServiceList builds a text report from these scans. getSmartSlot caches in a static field the
 * indices that yield distinct IMSIs, and getSimIdBySlot maps a logical slot through that cache or
 * a fixed table. Reflective failures are swallowed into null, empty results or defaults.
 */
package com.dalreren.dualsim;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class SmartPhoneManager {

	/**
	 * Cache for getSmartSlot: null until the first call, then only read, so SIM changes after that
	 * call are not reflected.
	 */
	private static int[] smartSlot;
	/**
	 * Package-visible wrapper-to-primitive table, filled by baseTypeConvert on its first call.
	 */
	static HashMap<Class<?>, Class<?>> mapType;

	/**
	 * Maps a wrapper class to its primitive type; any other class is returned unchanged. The map
	 * is built lazily on first use.
	 */
	private static Class<?> baseTypeConvert(Class<?> oClass) {
		if (mapType == null) {
			mapType = new HashMap<Class<?>, Class<?>>();
			mapType.put(Byte.class, byte.class);
			mapType.put(Short.class, short.class);
			mapType.put(Integer.class, int.class);
			mapType.put(Long.class, long.class);
			mapType.put(Float.class, float.class);
			mapType.put(Double.class, double.class);
			mapType.put(Character.class, char.class);
			mapType.put(Boolean.class, boolean.class);
		}
		if (mapType.containsKey(oClass)) {
			oClass = mapType.get(oClass);
		}
		return oClass;
	}

	/**
	 * Invokes the public static method paramString2 of class paramString1, deriving parameter
	 * types from the arguments' runtime classes. Wrappers become primitives, so an Integer
	 * argument matches an int parameter but not an Integer one. Any Context subclass is matched as
	 * Context. Returns null for an empty name or any reflective failure.
	 */
	public static Object callNativeMethod(String paramString1, String paramString2, Object... paramVarArgs) {
		if (TextUtils.isEmpty(paramString1) || TextUtils.isEmpty(paramString2)) {
			return null;
		}
		try {
			Class<?> clazz = Class.forName(paramString1);
			Class<?>[] arrayOClass = new Class[paramVarArgs.length];
			for (int i = 0; i < paramVarArgs.length; i++) {
				Object object = paramVarArgs[i];
				if (object != null) {
					if (object instanceof Context) {
						arrayOClass[i] = Context.class;
					} else {
						arrayOClass[i] = baseTypeConvert(object.getClass());
					}
				}
			}
			Method localMethod = clazz.getMethod(paramString2, arrayOClass);
			if (localMethod == null) {
				return null;
			} else {
				// The null receiver means only static methods can succeed; an instance method
				// throws here and the catch returns null.
				return localMethod.invoke(null, paramVarArgs);
			}
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Lowercases with the default locale (the lint warning is suppressed) so callers can compare
	 * against lowercase literals such as those in isHtcDual; null if the build field is null.
	 */
	@SuppressLint("DefaultLocale")
	public static String getLowerCaseManufacturer() {

		String result = Build.MANUFACTURER;
		if (result != null) {
			return result.toLowerCase();
		}
		return null;
	}

	@SuppressLint("DefaultLocale")
	public static String getLowerCaseModel() {

		String result = Build.MODEL;
		if (result != null) {
			return result.toLowerCase();
		}
		return null;
	}

	/**
	 * Reports each registered service whose name starts with "isms" and has sendText* methods with
	 * at least five parameters. It also reports each "iphonesubinfo" service with getSubscriberId*
	 * or getLine1Number* methods. Each service adds a "\n#name" header followed by one
	 * simpleMethod line per match, with all isms entries placed before all subinfo entries.
	 * Returns an empty string if nothing matches and null if listing fails.
	 */
	public static String getServiceList() {
		String str1 = "";
		String str2 = "";
		try {

			Class<?> localClass = Class.forName("android.os.ServiceManager");
			Method localMethod1 = localClass.getDeclaredMethod("listServices");
			localMethod1.setAccessible(true);
			// listServices is a hidden static method, hence setAccessible and the null receiver.
			String[] list = (String[]) localMethod1.invoke(null);
			for (String name : list) {
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				if (name.startsWith("isms")) {
					ArrayList<ServiceInterface> servInfList = tryFindServiceMethodLimitList(name, "sendText", 5, true);
					if (servInfList != null && !servInfList.isEmpty()) {

						str1 = str1 + "\n#" + name;

						for (ServiceInterface inf : servInfList) {
							str1 = str1 + "\n" + simpleMethod(inf.mCallMethod);
						}
					}
				} else if (name.startsWith("iphonesubinfo")) {

					ArrayList<ServiceInterface> servInfList1 = tryFindServiceMethodLimitList(name, "getSubscriberId", 0, true);
					ArrayList<ServiceInterface> servInfList2 = tryFindServiceMethodLimitList(name, "getLine1Number", 0, true);
					if ((servInfList1 != null && !servInfList1.isEmpty())
							|| (servInfList2 != null && !servInfList2.isEmpty())) {

						str2 = str2 + "\n#" + name;
						if (servInfList1 != null && !servInfList1.isEmpty()) {
							for (ServiceInterface inf : servInfList1) {
								str2 = str2 + "\n" + simpleMethod(inf.mCallMethod);
							}
						}
						if (servInfList2 != null && !servInfList2.isEmpty()) {
							for (ServiceInterface inf : servInfList2) {
								str2 = str2 + "\n" + simpleMethod(inf.mCallMethod);
							}
						}
					}
				}
			}
			return str1 + str2;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Maps a logical slot to the index used for lookups. For models matched by isHtcDual, slot 0
	 * gives 1 and slot 1 gives 5. Otherwise getSmartSlot is used: if distinct IMSIs were found at
	 * indices 0 and 2, slot 1 maps to 2. An out-of-range slot is returned unchanged.
	 */
	public static int getSimIdBySlot(Context context, int slot) {
		int id = slot;
		if (isHtcDual(getLowerCaseManufacturer(), getLowerCaseModel())) {
			int[] array = new int[] { 1, 5 };
			if (slot >= 0 && slot < array.length) {
				id = array[slot];
			}
		} else {
			int[] smartSlot = getSmartSlot(context);
			if (smartSlot != null) {
				if (slot >= 0 && slot < smartSlot.length) {
					id = smartSlot[slot];
				}
			}
		}
		return id;
	}

	/**
	 * Probes indices 0 to 29 through GetImsi and keeps an index only if its IMSI is non-empty and
	 * unseen, so indices reporting the same card count once. IMSIs A, A, B at indices 0, 1, 2 give
	 * {0, 2}. With none found it falls back to {0, 1}. Synchronized so the cache is computed once,
	 * and the context matters only on that first call.
	 */
	public static synchronized int[] getSmartSlot(Context context) {
		if (smartSlot == null) {
			ArrayList<String> simis = new ArrayList<String>();
			ArrayList<Integer> slotList = new ArrayList<Integer>();

			for (int i = 0; i < 30; i++) {
				String imsi = GetImsi.getDefault(context).get(i, false);
				if (!TextUtils.isEmpty(imsi) && !simis.contains(imsi)) {
					simis.add(imsi);
					slotList.add(i);
				}
			}

			if (!slotList.isEmpty()) {
				smartSlot = new int[slotList.size()];
				for (int i = 0, len = smartSlot.length; i < len; i++) {
					smartSlot[i] = slotList.get(i);
				}
			} else {
				smartSlot = new int[] { 0, 1 };
			}
		}
		return smartSlot;
	}

	/**
	 * Reads a system property through the hidden SystemProperties.get(String); any Throwable,
	 * including a missing class, yields null.
	 */
	private String getState(String key) {
		try {
			Class<?> proClass = Class.forName("android.os.SystemProperties");

			Method get = proClass.getDeclaredMethod("get", String.class);

			get.setAccessible(true);

			return (String) get.invoke(null, key);

		} catch (Throwable thx) {
		}

		return null;
	}

	/**
	 * True only when both build fields are non-null and the pair matches isHtcDual.
	 */
	public static boolean isDefaultDualSim() {
		String man = getLowerCaseManufacturer();
		if (man == null) {
			return false;
		}
		String model = getLowerCaseModel();
		if (model == null) {
			return false;
		}
		if (isHtcDual(man, model)) {
			return true;
		} 
		return false;
	}

	/**
	 * Substring tests on the lowercased model, so any model name containing one of these codes
	 * matches.
	 */
	private static boolean isHtcDual(String man, String model) {
		return "htc".equals(man) && model != null && (model.contains("609d") || model.contains("603e") || model.contains("809d") || model.contains("802d")
				|| model.contains("802w") || model.contains("802t") || model.contains("d816w") || model.contains("d816d") || model.contains("d816v")
				|| model.contains("t329d") || model.contains("t528d") || model.contains("t528w") || model.contains("x720d") || model.contains("7088")
				|| model.contains("6160"));
	}

	/**
	 * Renders a compact signature for getServiceList. A method taking three Strings and two
	 * PendingIntents and returning void becomes "void sendText(S,S,S,P,P);". Wrappers share their
	 * primitive's code; unlisted types keep their simple name.
	 */
	private static String simpleMethod(Method method) {
		if (method == null) {
			return null;
		} else {

			String r = "";
			Class<?>[] ps = method.getParameterTypes();
			for (Class<?> c : ps) {
				String simpleName = c.getSimpleName();
				if (c.equals(String.class)) {
					simpleName = "S";
				} else if (c.equals(PendingIntent.class)) {
					simpleName = "P";
				} else if (c.equals(Long.class) || c.equals(long.class)) {
					simpleName = "l";
				} else if (c.equals(Integer.class) || c.equals(int.class)) {
					simpleName = "i";
				} else if (c.equals(Boolean.class) || c.equals(boolean.class)) {
					simpleName = "B";
				} else if (c.equals(Byte.class) || c.equals(byte.class)) {
					simpleName = "b";
				} else if (c.equals(Byte[].class) || c.equals(byte[].class)) {
					simpleName = "b[]";
				}
				// The comma is added only once r already holds a parameter, so the list has no
				// leading separator.
				r += ((TextUtils.isEmpty(r) ? "" : ",") + simpleName);
			}
			r = method.getReturnType().getSimpleName() + " " + method.getName() + "(" + r + ");";
			return r;
		}
	}

	/**
	 * Returns the first method, in getMethods order, whose name matches any entry of paramStrings
	 * (prefix when paramIsContains, else case-insensitive equality) with at least
	 * paramMinParamsSize parameters. Methods form the outer loop, so method order, not name order,
	 * picks the winner. supportMultiSim is set when the first or last parameter is int or long, or
	 * the matched name is exactly sendTextWithPort.
	 */
	public static ServiceInterface tryFindServiceByObj(Object obj, String[] paramStrings, int paramMinParamsSize,
			boolean paramIsContains) {
		if (paramStrings == null || paramStrings.length == 0) {
			return null;
		}
		if (obj != null) {
			try {
				Method[] ms = obj.getClass().getMethods();
				for (Method method : ms) {
					for (String name : paramStrings) {
						boolean isM0 = paramIsContains ? method.getName().startsWith(name) : method.getName()
								.equalsIgnoreCase(name);
						Class<?>[] paramTypes = method.getParameterTypes();
						if (isM0 && paramTypes.length >= paramMinParamsSize) {
							ServiceInterface inf = new ServiceInterface(obj, method);
							if (paramTypes.length > 0) {
								if (paramTypes[0].equals(int.class) || paramTypes[0].equals(long.class)) {
									inf.supportMultiSim = true;
								} else if (paramTypes[paramTypes.length - 1].equals(int.class)
										|| paramTypes[paramTypes.length - 1].equals(long.class)) {
									inf.supportMultiSim = true;
								} else if ("sendTextWithPort".equals(name)) {
									inf.supportMultiSim = true;
								}
							}
							return inf;
						}
					}
				}
			} catch (Exception localException2) {
			}
		}
		return null;
	}

	/**
	 * paramStrings[0] is the service name and the remaining entries are method names, so at least
	 * two entries are needed. For example, {"isms", "sendText"} searches the isms service for
	 * sendText.
	 */
	public static ServiceInterface tryFindServiceMethodLimit(String[] paramStrings, int paramMinParamsSize,
			boolean paramIsContains) {
		if (paramStrings == null || paramStrings.length < 2) {
			return null;
		}
		try {
			Object obj = tryGetServiceInterface(paramStrings[0]);
			String[] methodName = new String[paramStrings.length - 1];
			System.arraycopy(paramStrings, 1, methodName, 0, paramStrings.length - 1);
			return tryFindServiceByObj(obj, methodName, paramMinParamsSize, paramIsContains);
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Like tryFindServiceByObj but collects every match, counts only int (not long) as a slot
	 * parameter, and returns an empty list instead of null when the service is absent or a step
	 * fails.
	 */
	private static ArrayList<ServiceInterface> tryFindServiceMethodLimitList(String serviceName, String paramString2,
			int paramMinParamsSize, boolean paramIsContains) {

		ArrayList<ServiceInterface> servInfList = new ArrayList<ServiceInterface>();
		try {
			Object obj = tryGetServiceInterface(serviceName);
			if (obj != null) {
				Method[] ms = obj.getClass().getMethods();
				for (Method method : ms) {

					boolean isM0 = paramIsContains ? method.getName().startsWith(paramString2) : method.getName()
							.equalsIgnoreCase(paramString2);

					Class<?>[] paramTypes = method.getParameterTypes();
					if (isM0 && paramTypes.length >= paramMinParamsSize) {
						ServiceInterface inf = new ServiceInterface(obj, method);
						if (paramTypes.length > 0) {
							if (paramTypes[0].equals(int.class)) {

								inf.supportMultiSim = true;

							} else if (paramTypes[paramTypes.length - 1].equals(int.class)) {

								inf.supportMultiSim = true;

							} else if ("sendTextWithPort".equals(paramString2)) {
								inf.supportMultiSim = true;
							}

						}
						servInfList.add(inf);
					}
				}
			}
		} catch (Exception ex) {

		}

		return servInfList;
	}

	/**
	 * Returns the first method whose name equals methodName ignoring case and whose parameter
	 * count is exactly paramLen; supportMultiSim is not set here. Null on no match or failure.
	 */
	public static ServiceInterface tryFindServiceMethodSafe(String serviceDesc, String methodName, int paramLen) {

		try {
			Object obj = tryGetServiceInterface(serviceDesc);
			if (obj != null) {
				Method[] ms = obj.getClass().getMethods();
				for (Method method : ms) {

					boolean isM0 = method.getName().equalsIgnoreCase(methodName);

					Class<?>[] paramTypes = method.getParameterTypes();
					if (isM0 && paramTypes.length == paramLen) {
						ServiceInterface inf = new ServiceInterface(obj, method);
						return inf;
					}
				}
			}
		} catch (Exception ex) {

		}
		return null;
	}

	/**
	 * Gets the service's IBinder from the hidden ServiceManager.getService. It then loads the AIDL
	 * stub class named by the binder's interface descriptor plus "$Stub" and calls its static
	 * asInterface to obtain a callable proxy. Null if the service is absent or any step fails.
	 */
	private static Object tryGetServiceInterface(String paramString) {
		Object r = null;
		try {

			Class<?> localClass = Class.forName("android.os.ServiceManager");
			Method localMethod1 = localClass.getDeclaredMethod("getService", String.class);
			localMethod1.setAccessible(true);
			Object localObject = (IBinder) localMethod1.invoke(null, paramString);
			if (localObject != null) {
				localClass = Class.forName(((IBinder) localObject).getInterfaceDescriptor() + "$Stub");
				localMethod1 = localClass.getDeclaredMethod("asInterface", IBinder.class);
				localMethod1.setAccessible(true);
				r = localMethod1.invoke(null, localObject);
			}
		} catch (Exception localException1) {
		}

		return r;
	}

	/**
	 * gsm.sim.state_1 answers only for simNum 0 and gsm.sim.state_2 only for simNum 1, using their
	 * first comma field. Otherwise gsm.sim.state is split: with two fields simNum indexes them, so
	 * "READY,ABSENT" gives true for 0 and false for 1. With another field count only simNum 0 is
	 * checked. Every case that finds no answer returns true.
	 */
	public boolean isSimReady(int simNum) {
		String prop = getState(SIM_PROP_1);
		if (!TextUtils.isEmpty(prop) && simNum == 0) {
			String[] parts = prop.split(",");
			if (parts[0].equals("READY")) {
				return true;
			}
			return false;
		}
		prop = getState(SIM_PROP_2);
		if (!TextUtils.isEmpty(prop) && simNum == 1) {
			String[] parts = prop.split(",");
			if (parts[0].equals("READY")) {
				return true;
			}
			return false;
		}

		prop = getState(SIM_PROP);
		if (!TextUtils.isEmpty(prop)) {
			String[] parts = prop.split(",");
			if (parts.length == 2) {
				return parts[simNum].equals("READY");
			} else if (simNum == 0) {
				return parts[simNum].equals("READY");
			}
		}

		return true;
	}

	/**
	 * Property keys read by isSimReady; the combined key may hold one comma-separated state per
	 * slot.
	 */
	static final String SIM_PROP = "gsm.sim.state";
	static final String SIM_PROP_1 = "gsm.sim.state_1";
	static final String SIM_PROP_2 = "gsm.sim.state_2";

}
