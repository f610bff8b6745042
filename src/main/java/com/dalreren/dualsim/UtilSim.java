/*
 * Chooses the IMSI to report and reads per-slot SIM state. On dual-SIM devices getIMSI takes a
 * ready card with provider code 2, then one with codes 1 to 3, then any ready card with an IMSI.
 * If none qualifies, it falls back to TelephonyManager's default subscriber ID. Per-slot IMSIs
 * come from GetImsi and per-slot states from system properties. SmartPhoneManager and GetImsi
 * decide dual-SIM status, and errors become empty strings, null or state 0.
 */
package com.dalreren.dualsim;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class UtilSim {
    
    /**
     * SIM_1 and SIM_2 are the accepted slot indices up to SIM_MAX; SIM_SYS selects the platform
     * default through TelephonyManager.
     */
    private static final int SIM_1 = 0;
    private static final int SIM_2 = 1;
    private static final int SIM_MAX = 1;
    private static final int SIM_SYS = -1;
    
    public static String getIMSI(Context context) {
        // 优先获取cmcc SIM卡的imsi
        String imsi = getMainImsi(context);
        if(!TextUtils.isEmpty(imsi)) {
            return imsi;
        }
        
        // 默认方式获取
        imsi = getImsiDual(context, SIM_SYS);
        // getSubscriberId may return null, so callers always receive a non-null string.
        if(imsi == null) {
            imsi = "";
        }
        return imsi;
    }
    
    /**
     * Slot -1 reads the default subscriber ID, slots 0 and 1 go through GetImsi, and any other
     * slot or exception leaves the empty string.
     */
    public static String getImsiDual(Context context, int slot) {
        String imsi = "";
        try {
            if(SIM_SYS == slot) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imsi = tm.getSubscriberId();
            } else if(slot >= SIM_1 && slot <= SIM_MAX) {
                imsi = GetImsi.getDefault(context).get(slot, true);
            }
        } catch(Exception e) {
            // ignore
        }
        return imsi;
    }
    
    /**
     * 获得主卡imsi
     */
    private static String getMainImsi(Context context) {
        // 如果是双卡，则查询双卡的IMSI
        if(isDualMode()) {
            String tempImsi1 = UtilSim.getImsiDual(context, SIM_1);
            int simState1 = UtilSim.getSimState(context, SIM_1);
            // Each tier checks slot 1 before slot 2. With ready cards of codes 1 and 2, the first
            // tier skips slot 1 and returns the code-2 card from slot 2.
            if(TelephonyManager.SIM_STATE_READY == simState1 && isCmccCard(tempImsi1)) {
                return tempImsi1;
            }
            
            String tempImsi2 = UtilSim.getImsiDual(context, SIM_2);
            int simState2 = UtilSim.getSimState(context, SIM_2);
            if(TelephonyManager.SIM_STATE_READY == simState2  && isCmccCard(tempImsi2)) {
                return tempImsi2;
            }
            
            if(TelephonyManager.SIM_STATE_READY == simState1 && isChinaCard(tempImsi1)) {
                return tempImsi1;
            }
            
            if(TelephonyManager.SIM_STATE_READY == simState2 && isChinaCard(tempImsi2)) {
                return tempImsi2;
            }
            
            if(TelephonyManager.SIM_STATE_READY == simState1 &&!TextUtils.isEmpty(tempImsi1)) {
                return tempImsi1;
            }
            
            if(TelephonyManager.SIM_STATE_READY == simState2 &&!TextUtils.isEmpty(tempImsi2)) {
                return tempImsi2;
            }
        }
        // Also null for single-SIM devices, which sends getIMSI to the default query.
        return null;
    }
    
    /**
     * Classifies a trimmed IMSI by leading digits into 1, 2, 3 or 4. Empty or unlisted prefixes
     * give 0, so "46001..." yields 1, "46011..." yields 3, and an unlisted "460..." prefix stays
     * 0.
     */
    public static int getProvidersName(String imsi) {
        int ret = 0;
        if (!TextUtils.isEmpty(imsi)) {
            imsi = imsi.trim();
            if (imsi.startsWith("460")) {
                if (imsi.startsWith("46000") || imsi.startsWith("46002")
                        || imsi.startsWith("46007")) {
                    // 移动
                    ret = 2;
                } else if (imsi.startsWith("46001")) {
                    // 联通
                    ret = 1;
                } else if (imsi.startsWith("46003") || imsi.startsWith("46011")) {
                    // 电信
                    ret = 3;
                }
            } else if(imsi.startsWith("20404") || imsi.startsWith("45404")) {
                ret = 4;
            }
        }
        return ret;
    }
    
    /**
     * 0:未知 1:无卡 2:锁pin 3：锁puk 4：NETWORK_LOCKED 5：卡片ready
     * 
     * @param slot
     *            -1:系统默认 0:SIM1 1:SIM2
     */
    public static int getSimState(Context context, int slot) {
        // These codes equal TelephonyManager's SIM_STATE values, so slot -1 results compare
        // directly with slots 0 and 1, as getMainImsi does with SIM_STATE_READY.
        int state = 0;
        try {
            if(SIM_SYS == slot) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                state = tm.getSimState();
            } else if(slot >= SIM_1 && slot <= SIM_MAX) {
                // Slot 0 reads only gsm.sim.state; slot 1 tries four key spellings in order and
                // stops at the first non-empty value.
                String[][] PROP_SIM_STATES = new String[][] {
                        new String[] { "gsm.sim.state" },
                        new String[] { "gsm.sim.state.2", "gsm.sim.state.1", "gsm.sim.state_2", "gsm.sim.state_1" },};
                Class<?> proClass = Class.forName("android.os.SystemProperties");
                Method get = proClass.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                String simState = "";
                for (String state_prop : PROP_SIM_STATES[slot]) {
                    simState = (String) get.invoke(null, state_prop);
                    if (!TextUtils.isEmpty(simState))
                        break;
                }
                if (!TextUtils.isEmpty(simState)) {
                    String[] s = simState.split(",");
                    // Only the first comma field is used, so a combined "READY,ABSENT" in
                    // gsm.sim.state gives slot 0 state 5.
                    simState = s[0];
                    if ("ABSENT".equals(simState)) {
                        state = 1;
                    } else if ("PIN_REQUIRED".equals(simState)) {
                        state = 2;
                    } else if ("PUK_REQUIRED".equals(simState)) {
                        state = 3;
                    } else if ("NETWORK_LOCKED".equals(simState)) {
                        state = 4;
                    } else if ("READY".equals(simState)) {
                        state = 5;
                    } else {
                        state = 0;
                    }
                } else {
                    // No property found: a readable IMSI is taken as a ready card (5), otherwise
                    // unknown (0).
                    String imsi = getImsiDual(context, slot);
                    if(!TextUtils.isEmpty(imsi)) {
                        state = 5;
                    } else {
                        state = 0;
                    }
                }
            }
        } catch(Exception e) {
            
        }

        return state;
    }
    
    private static boolean isChinaCard(String imsi) {
        int providerName = UtilSim.getProvidersName(imsi);
        // Codes 1, 2 and 3 qualify; 4 and 0 do not.
        return 1 == providerName || 3 == providerName || 2 == providerName;
    }
    
    private static boolean isCmccCard(String imsi) {
        int providerName = UtilSim.getProvidersName(imsi);
        return 2 == providerName;
    }
    
    /**
     * GetImsi.getDefault is given a null context here; any exception counts as not dual-SIM.
     */
    public static boolean isDualMode() {
        try {
            return (SmartPhoneManager.isDefaultDualSim() || GetImsi.getDefault(null)
                    .isDualSimPhone());
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Always returns an empty string; the context is unused.
     */
    public static String getPhoneNum(Context context) {
        return "";
    }
}
