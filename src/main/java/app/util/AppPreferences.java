/*
 * Stores app-wide settings, counters and per-user flags in one private SharedPreferences file and
 * exposes them through typed getters and setters on a single shared instance. initWithContext,
 * reached through either getInstance, must get a non-null context before any accessor runs. Every
 * read goes through the static prefs, and every write goes through the one static editor created
 * with it. Most writes use the put*Value helpers, which apply asynchronously, while saveUserId,
 * clearTime, clearState and setTodaySigned(false) commit synchronously. Some state lives in
 * instance fields for the rest of the process (remainUnit, lastModify, netPaused, installState),
 * and many keys append a book id, ad id or the stored user id, so those values are kept per book
 * or per user.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.tormedex.lib.utils.ALog;

import app.image.AppGlobals;

import app.tracking.SensorsEventTracker;

import app.util2.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;

public class AppPreferences {
    /**
     * Assigned only after editor is set in initWithContext, and volatile, so a thread that sees it
     * non-null outside the lock also sees a usable editor.
     */
    public static volatile SharedPreferences prefs = null;
    /**
     * A single editor serves every write method in the class, and each of them applies or commits
     * right after its own change.
     */
    public static SharedPreferences.Editor editor = null;

    /**
     * Kept as the application context so that later calls with a null context still reach the
     * file, and so the channel, version and package lookups below have a context.
     */
    public static Context appContext = null;
    /**
     * Created eagerly when the class loads, and getInstance and initWithContext always hand back
     * this same object, so the instance fields act as process-wide state.
     */
    public static AppPreferences instance = new AppPreferences();

    public final String userIdKey = "sp.user.id";
    public final String channelFeeKey = "sp.channel.fee";
    public String remainUnit;
    public String lastModify;
    public int vouchersValue;
    public String vouchersUnit;
    public String ruleDialogShownKey = "ruleDialog_is_show";
    public String userActionKey = "user_action";
    public boolean installChecked = false;
    /**
     * Written only by checkInstallState and stays 3 until that runs, so isInstallFirst reads false
     * before the check.
     */
    public int installState = 3;//1 首次安装 2 版本更新 3 非首次

    public final String shelfBookJsonKey = "key_shelf_book_json";


    public AppPreferences() {
    }

    /**
     * Depends on AppGlobals holding an app context, or on an earlier call having stored
     * appContext; otherwise prefs stays null.
     */
    public static AppPreferences getInstance() {
        AppPreferences appPreferences = initWithContext(AppGlobals.getAppContext());
        return appPreferences;
    }

    public static AppPreferences getInstance(Context context) {
        return initWithContext(context);
    }

    /**
     * Lazily creates the shared preference file "melroro.shareInfo" once per process, using
     * double-checked locking on the volatile prefs. The editor is assigned before prefs is
     * published, so a thread that sees a non-null prefs also sees the editor. If no context has
     * ever been given, prefs stays null and every accessor below throws a NullPointerException.
     */
    public static AppPreferences initWithContext(Context context) {
        // A null context keeps whatever appContext an earlier call stored, so the no-argument
        // getInstance still works once any caller has passed a context.
        if (context != null) {
            appContext = context.getApplicationContext();
        }

        if (prefs == null) {
            synchronized (AppPreferences.class) {
                if (prefs == null && appContext != null) {
                    SharedPreferences sharedPreferences = appContext.getSharedPreferences("melroro.shareInfo", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    prefs = sharedPreferences;
                }
            }
        }
        return instance;
    }

    /**
     * Gives 0 both for a missing key and for a stored 0, so callers cannot tell the two apart.
     */
    public int getIntDefaultZero(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defaultInt) {
        return prefs.getInt(key, defaultInt);
    }

    /**
     * apply updates the in-memory map at once and writes the file in the background, so a get
     * right after sees the new value even before the disk write ends.
     */
    public void putIntValue(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return prefs.getBoolean(key, defaultBoolean);
    }

    public boolean getBooleanDefaultFalse(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultStr) {
        return prefs.getString(key, defaultStr);
    }

    /**
     * A missing key comes back as an empty string, never null, unless null was put there
     * explicitly.
     */
    public String getStringNoDefault(String key) {
        return prefs.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        editor.putString(key, value).apply();
    }

    public long getLong(String key, long defaultLong) {
        return prefs.getLong(key, defaultLong);
    }

    public void putLongValue(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public int getAdIntervalTime() {
        return getInt("sp.ad.interval.time", 0);
    }

    public void setAdIntervalTime(int adtime) {
        ALog.debug("setAdIntervalTime", adtime + "");
        putIntValue("sp.ad.interval.time", adtime);
    }


    public String getPullH5Uid() {
        return getString("sp.pull.h5uid", "");
    }

    public void setPullH5Uid(String uid) {
        putStringValue("sp.pull.h5uid", uid);
    }


    public long getPullTime() {
        return getLong("sp.variable.pull.time", 0L);
    }

    public void setPullTime(long time) {
        putLongValue("sp.variable.pull.time", time);
    }

    /**
     * Gives back the stored marker (-1) when initPullBookHour has not run for this ad id;
     * otherwise gives the whole hours since that call. Example: stored hour 480000 with the clock
     * at hour 480005 returns 5.
     */
    public long getPullBookHour(String adId) {
        long curHour = System.currentTimeMillis() / (1000 * 60 * 60);
        long memHour = getLong("sp.first.pull.book.hour." + adId, -1);
        if (memHour < 0) {
            return memHour;
        }
        ALog.debug("getPullBookHour", "curHour=" + curHour + ";memHour:" + memHour);
        // Reads the key a second time instead of using memHour; both hold the same stored hour
        // here.
        return curHour - getLong("sp.first.pull.book.hour." + adId, -1);
    }

    /**
     * Records the current hour count since the epoch for this ad id when none is stored, or when
     * the stored hour lies ahead of the clock, so a clock moved backwards restarts the count
     * rather than producing negative ages.
     */
    public void initPullBookHour(String adId) {
        long curHour = System.currentTimeMillis() / (1000 * 60 * 60);
        long memHour = getLong("sp.first.pull.book.hour." + adId, -1);
        ALog.debug("initPullHour", "curHour=" + curHour + ";memHour:" + memHour);
        if (memHour < 0 || memHour > curHour) {
            putLongValue("sp.first.pull.book.hour." + adId, curHour);
        }
    }

    public void setVariableChannelCode(String code) {
        putStringValue("sp.variable.channel.code", code);
    }

    public String getVariableChannelCode() {
        return getString("sp.variable.channel.code", "");
    }

    public void setPullType(String type) {
        putStringValue("sp.pull.item.type", type);
    }

    /**
     * Falls back to "novel" when no pull type has been saved.
     */
    public String getPullType() {
        return getString("sp.pull.item.type", "novel");
    }

    public void setPullAdName(String pullAdName) {
        putStringValue("sp.pull.adname", pullAdName);
    }

    public String getPullAdName() {
        return getString("sp.pull.adname", "");
    }

    public void setPullAdid(String pullAdid) {
        putStringValue("sp.pull.adid", pullAdid);
    }

    public String getPullAdid() {
        return getString("sp.pull.adid", "");
    }

    public void setPullGroupId(String pullGroupId) {
        putStringValue("sp.pull.groupid", pullGroupId);
    }

    public String getPullGroupId() {
        return getString("sp.pull.groupid", "");
    }

    public void setPullGroupName(String pullGroupName) {
        putStringValue("sp.pull.groupname", pullGroupName);
    }

    public String getPullGroupName() {
        return getString("sp.pull.groupname", "");
    }

    public void setReadBannerAdId(String readBannerAdId) {
        putStringValue("sp.read.banner.ad.id", readBannerAdId);
    }

    public String getReadBannerAdId() {
        return getString("sp.read.banner.ad.id", "");
    }

    public String getAdmobInfo() {
        return getString("dz.admob.info", "");
    }

    public void setAdmobInfo(String admobInfo) {
        putStringValue("dz.admob.info", admobInfo);
    }

    public void setAutoUpdate(boolean auto) {
        putBooleanValue("isAutoUpdate", auto);
    }

    public void setReceiveMsg(boolean isReceiveMsg) {
        putBooleanValue("isReceiveMsg", isReceiveMsg);
    }

    /**
     * Messages count as enabled until an explicit setReceiveMsg(false) is stored.
     */
    public boolean isReceiveMsgEnabled() {
        return getBoolean("isReceiveMsg", true);
    }

    public String getUserAction() {
        return getStringNoDefault(userActionKey);
    }

    public void setUserAction(String userAction) {
        putStringValue(userActionKey, userAction);
    }

    public void setAdmobSwitch(int admobswitch) {
        putIntValue("dz.admob.switch", admobswitch);
    }

    public int getAdmobSwitch() {
        return getInt("dz.admob.switch", 0);
    }

    public void setDeviceAndroidId(String deviceAndroidId) {
        putStringValue("dz_device_android_id", deviceAndroidId);
    }

    public String getDeviceAndroidId() {
        return getString("dz_device_android_id", "");
    }

    public void setFeedbackQuestion(String feedbackQuestion) {
        putStringValue("dz.feedback.question", feedbackQuestion);
    }

    public String getFeedbackQuestion() {
        return getString("dz.feedback.question", "");
    }

    /**
     * Hands out a per-day sequence number for each marker. The first call on a new date resets the
     * counter and returns "0", and each later call that day returns the next number. Example:
     * three calls on one day give "0", "1", "2", and the first call the next day gives "0" again.
     */
    public String nextTodayIndex(int marker) {
        String markRows = "dz_log_today_index_mark" + marker;
        // The mark key holds the yyyyMMdd of the last call, written by saveTodayDate, so comparing
        // it with today decides whether to reset.
        if (!isTodaySaved(markRows)) {
            saveTodayDate(markRows);
            putIntValue("dz_log_today_index" + marker, 0);
            return "0";
        } else {
            int index = getInt("dz_log_today_index" + marker, 0) + 1;
            putIntValue("dz_log_today_index" + marker, index);
            return String.valueOf(index);

        }
    }

    public void setClipCampId(String campId) {
        putStringValue("dz.sp.clip.campid", campId);
    }


    public String getClipCampId() {
        return getStringNoDefault("dz.sp.clip.campid");
    }

    public void setClipCampName(String campName) {
        putStringValue("dz.sp.clip.campname", campName);
    }


    public String getClipCampName() {
        return getStringNoDefault("dz.sp.clip.campname");
    }

    public void setClipLogId(String clipLogId) {
        putStringValue("dz.sp.clip.log.id", clipLogId);
    }


    public String getClipLogId() {
        return getStringNoDefault("dz.sp.clip.log.id");
    }

    public String getClipStr() {
        return getString("dz.sp.clip_str", "");
    }

    /**
     * Stores an absolute deadline ten minutes (600000 ms) ahead, which isLocationTimeReached then
     * compares against.
     */
    public void setNextLocationCheckTime() {
        final long TEN_MINUTES = 10 * 60 * 1000;
        putLongValue("sp.dz.get.location.info.time", System.currentTimeMillis() + TEN_MINUTES);
        ALog.info("province-》:setNexCheckTime:" + (System.currentTimeMillis() + TEN_MINUTES));
    }

    /**
     * True when no deadline was ever stored or the current time has passed it. Example: deadline
     * at 12:10:00, a call at 12:05 gives false and a call at 12:10:01 gives true.
     */
    public boolean isLocationTimeReached() {
        long time = getLong("sp.dz.get.location.info.time", 0l);
        // 0 is the missing-key default, so before the first setNextLocationCheckTime the check is
        // always due.
        if (time == 0) {
            ALog.info("province-》isReachTime:time==0,return true;");
            return true;
        } else {
            if (System.currentTimeMillis() - time > 0) {
                ALog.info("province-》isReachTime:time_div==" + (System.currentTimeMillis() - time) + ",return true");
                return true;
            } else {
                ALog.info("province-》isReachTime:time_div==" + (System.currentTimeMillis() - time) + ",return " + (System.currentTimeMillis() - time > 0));
                return false;
            }
        }
    }

    /**
     * Reports the login to SensorsEventTracker before saving, then returns the commit result,
     * which is false if writing the file failed.
     */
    public boolean setUserId(String userId) {
        SensorsEventTracker.getInstance().loginUser(userId);
        return saveUserId(userId, "");
    }

    /**
     * Reads the key that saveUserId writes only when subking is empty, as setUserId passes it.
     */
    public String getUserId() {
        String value = prefs.getString(userIdKey, "");
        return value;
    }

    /**
     * The key is userIdKey with subking appended, so each non-empty subking gets its own entry.
     * commit blocks until the file is written.
     */
    public boolean saveUserId(String userId, String subking) {
        editor.putString(userIdKey + subking, userId);
        return editor.commit();
    }

    public void setChannelFee(String channelFee) {
        putStringValue(channelFeeKey, channelFee);
    }

    /**
     * With no stored fee channel, falls back to the channel from ChannelUtils and saves it, so
     * later calls read the stored value. If that lookup also yields an empty string, the lookup
     * repeats on every call.
     */
    public String getChannelFee() {
        String channelFee = getString(channelFeeKey, "");
        if (TextUtils.isEmpty(channelFee)) {
            channelFee = ChannelUtils.getChannel(appContext);
            setChannelFee(channelFee);
        }
        return channelFee;
    }

    /**
     * Only a stored 1 counts; a missing key, 0 or any other number means not super VIP.
     */
    public boolean isSuperVip() {
        boolean isSuperVip = false;
        if (getIntDefaultZero("dz.is.super.vip") == 1)
            isSuperVip = true;
        return isSuperVip;
    }

    /**
     * Keyed by the current user id, so each account keeps its own flag and a change of user id
     * switches which flag is read.
     */
    public void setSubPopShown(boolean issubPopShow) {
        putBooleanValue("sp.user.sub.poped." + getUserId(), issubPopShow);
    }

    /**
     * Reads true for a user who has no stored flag yet.
     */
    public boolean isSubPopShown() {
        return getBoolean("sp.user.sub.poped." + getUserId(), true);
    }

    /**
     * 设置全局第一次阅读标记
     */
    public void markFirstBookDone() {
        putBooleanValue("sp.global.first.book", false);
    }

    /**
     * 获取全局第一次阅读标记， true=第一次
     */
    public boolean isFirstBook() {
        return getBoolean("sp.global.first.book", true);
    }

    /**
     * 获取全局第一次短剧标记， true=第一次
     */
    public boolean isFirstPlaylet() {
        return getBoolean("sp.global.first.playlet", true);
    }

    /**
     * 是否第一次展示插屏广告
     */
    public boolean isFirstShowInterstitial() {
        return getBoolean("sp.ad.first.show.interstitial", true);
    }

    /**
     * 设置是否第一次展示插屏广告
     */
    public void setFirstShowInterstitial(boolean isFirst) {
        putBooleanValue("sp.ad.first.show.interstitial", isFirst);
    }

    public void markBindAccountSuccess(boolean status) {
        putBooleanValue("sp.bind.account.login.status", status);
    }

    /**
     * Nothing in the class sets this flag back to false apart from clearAll.
     */
    public void markRoot() {
        putBooleanValue("dz.sp.root", true);
    }

    public boolean isRoot() {
        return getBoolean("dz.sp.root", false);
    }

    /**
     * 获取全局第一次绑定账号标记， true=第一次
     */
    public boolean isFirstBindAccount() {
        return getBoolean("sp.global.first.bind.account", true);
    }

    /**
     * Returns a boxed Boolean autoboxed from the primitive read, so it is never null here.
     */
    public Boolean isBindAccountLogin() {
        boolean status = getBoolean("sp.bind.account.login.status", false);
        return status;
    }

    /**
     * 标记阅读一次
     */
    public void markReadOnce() {
        putBooleanValue("sp.read.once", true);
    }

    /**
     * 获取是否阅读过标记, true=阅读过
     */
    public boolean isReadOnce() {
        return getBoolean("sp.read.once", false);
    }

    public void setDefaultFontSizeSet(boolean isSet) {
        putBooleanValue("sp.reader.set.default.font.size", isSet);
    }

    public boolean isDefaultFontSizeSet() {
        return getBoolean("sp.reader.set.default.font.size", false);
    }

    public void setSobot(String sobot) {
        putStringValue("sobot", sobot);
    }

    public boolean isPersonAlreadyExists() {
        return getBoolean("key_person_already_exists_read_pref", false);
    }

    public void setPersonAlreadyExists(boolean alreadyExists) {
        putBooleanValue("key_person_already_exists_read_pref", alreadyExists);
    }


    public void setInfoFlowPersonRead(int personRead) {
        putIntValue("info_flow_key_person_read_pref", personRead);
    }

    public void setKeyPersonRead(int personRead) {
        putIntValue("key_person_read_pref", personRead);
    }

    /**
     * -1 means the value was never set.
     */
    public int getKeyPersonRead() {
        return getInt("key_person_read_pref", -1);
    }

    public String getSobot() {
        return getStringNoDefault("sobot");
    }

    /**
     * Gives 0 if initInstallHour has not run, unlike getInstallHourDiff, which records the hour
     * first.
     */
    public long getInstallHour() {
        return getLong("dz.app.install.hour", 0l);
    }

    /**
     * Same rule as initPullBookHour: writes the current epoch hour when none is stored or the
     * stored one is ahead of the clock, and otherwise keeps the first recorded hour.
     */
    public void initInstallHour() {
        long curHour = System.currentTimeMillis() / (1000 * 60 * 60);
        long memHour = getLong("dz.app.install.hour", -1);
        if (memHour < 0 || memHour > curHour) {
            putLongValue("dz.app.install.hour", curHour);
        }
    }

    /**
     * Records the hour when it is missing or ahead of the clock, then returns the whole hours
     * since it. After that reset the stored hour is never above the current one, so the result is
     * 0 or more. apply updates memory at once, so the re-read on the return line sees the value
     * just written.
     */
    public long getInstallHourDiff() {
        long curHour = System.currentTimeMillis() / (1000 * 60 * 60);
        long memHour = getLong("dz.app.install.hour", -1);
        if (memHour < 0 || memHour > curHour) {
            putLongValue("dz.app.install.hour", curHour);
        }
        return curHour - getLong("dz.app.install.hour", -1);
    }

    /**
     * 对比上次记录的版本号，判断首次安装、版本更新或非首次启动（每个进程只判断一次）
     */
    public void checkInstallState() {
        // installChecked lives on the shared singleton, so the version comparison runs once per
        // process and every later call keeps the first result.
        if (installChecked) {
            return;
        }
        installChecked = true;
        String lastVersion = getString("dz.app.install.last.version", "");
        String curVersion = AppVersionUtils.getVersionName(appContext);
        // An empty last version gives state 1, and a different version gives state 2. Both save
        // the current version, so the next process start with the same version yields state 3.
        if (TextUtils.isEmpty(lastVersion)) {
            installState = 1;
            putStringValue("dz.app.install.last.version", curVersion);
        } else if (!TextUtils.equals(curVersion, lastVersion)) {
            installState = 2;
            putStringValue("dz.app.install.last.version", curVersion);
        } else {
            installState = 3;
        }
    }

    public boolean isInstallFirst() {
        return installState == 1;
    }

    public boolean isAppUpdated() {
        return installState == 2;
    }

    public boolean isVersionUpgraded() {
        return installState == 2;
    }

    /**
     * Also true before checkInstallState has run, because installState starts at 3.
     */
    public boolean isNotFirstInstall() {
        return installState != 1;
    }

    /**
     * 渠道号更新
     */
    public void markChannelUpdated() {
        putBooleanValue("sp.channel.updated", true);
    }

    /**
     * 渠道号更新
     */
    public boolean isChannelUpdated() {
        return getBoolean("sp.channel.updated", false);
    }

    /**
     * Always reads the file; the vouchersValue field is written by setVouchers but not read here.
     */
    public int getVouchersValue() {
        int typeValue = getIntDefaultZero("sp.user.vouchers.value");
        return typeValue;
    }

    public String getVouchersUnit() {
        // Overwrites the vouchersUnit field with the stored unit on every call, using the built-in
        // default unit when none is stored.
        vouchersUnit = getString("sp.user.vouchers.unit", "代金券");
        return vouchersUnit;
    }

    /**
     * A negative value or an empty unit is ignored, leaving both fields and both stored values as
     * they were.
     */
    public void setVouchers(int value, String unit) {
        if (value >= 0 && !TextUtils.isEmpty(unit)) {
            vouchersValue = value;
            vouchersUnit = unit;
            putIntValue("sp.user.vouchers.value", vouchersValue);
            putStringValue("sp.user.vouchers.unit", vouchersUnit);
        }
    }

    public int getRechargeRemainPrice() {
        int remainPrice = getIntDefaultZero("dz.recharge.user.remain.price.new");

        return remainPrice;
    }

    /**
     * Fills the remainUnit field from the file only while it is empty, and the default unit
     * depends on which package type ChannelUtils reports. Once filled, only setRechargeRemain
     * changes the field for this process.
     */
    public String getRemainUnit() {
        if (TextUtils.isEmpty(remainUnit)) {
            if (ChannelUtils.isYjPackage(appContext)) {
                remainUnit = getString("dz.recharge.user.remain.unit.new", "書豆");
            } else if (ChannelUtils.isRmxsPackage(appContext)) {
                remainUnit = getString("dz.recharge.user.remain.unit.new", "書幣");
            } else {
                remainUnit = getString("dz.recharge.user.remain.unit.new", "看點");
            }
        }
        return remainUnit;
    }

    /**
     * Same guard as setVouchers. The unit field is updated too, so getRemainUnit returns the new
     * unit without another read.
     */
    public void setRechargeRemain(int rechargeRemain, String unit) {
        ALog.trace("setUserRemain");
        if (rechargeRemain >= 0 && !TextUtils.isEmpty(unit)) {
            remainUnit = unit;
            putIntValue("dz.recharge.user.remain.price.new", rechargeRemain);
            putStringValue("dz.recharge.user.remain.unit.new", remainUnit);
        }

    }

    /**
     * Stays null until isNetPaused first runs; after that the computed answer is kept for the rest
     * of the process.
     */
    public Boolean netPaused = null;

    /**
     * The result is true only when the channel is one of the two listed ids and either gxbIsCheck
     * is stored false or gxb.net.pause reads true. Example: a listed channel with both keys
     * missing gives true, because the pause default is true for a listed channel. Any other
     * channel gives false, whatever is stored.
     */
    public boolean isNetPaused() {
        if (netPaused == null) {
            String chanelId = ChannelUtils.getChannel(appContext);
            netPaused = getBoolean("gxb.net.pause", "K999999".equals(chanelId) || "K101027".equals(chanelId));
            // Goes through initWithContext, which returns this same instance backed by the same
            // prefs.
            boolean gxbIscheck = initWithContext(appContext).getBoolean("gxbIsCheck", true);
            netPaused = ("K999999".equals(chanelId) || "K101027".equals(chanelId)) && (gxbIscheck == false || netPaused == true);
        }
        return netPaused;
    }

    public void setSdkFeatureEnabled(boolean open) {
        putBooleanValue("dz.sdk.feature.enable", open);
    }

    public void setSdkMode(boolean isSdkMode) {
        putBooleanValue("dz.sdk.mode", isSdkMode);
    }

    public boolean isSdkMode() {
        return getBoolean("dz.sdk.mode", false);
    }

    /**
     * True only for the exact code "f002"; any difference in case or spacing gives false.
     */
    public boolean isDzAppCode(String appCode) {
        if ("f002".equals(appCode)) {
            ALog.verbose("isDzAppCode");
            return true;
        }

        return false;
    }

    public void setOpenPackageName(String openPackageName) {
        putStringValue("sp.open.package.name", openPackageName);
    }

    public String getOpenPackageName() {
        return getString("sp.open.package.name", "");
    }

    public void setOpenPackageMarket(boolean isOpenpackageenma) {
        putBooleanValue("sp.open.package.market", isOpenpackageenma);
    }

    public boolean isOpenPackageMarket() {
        return getBoolean("sp.open.package.market", false);
    }

    public int getAdShowNumber() {
        return getInt("sp.ad.show.number", 0);
    }

    /**
     * Reads the stored count and writes it back plus one, so each call raises it by one;
     * resetAdShowNumber sets it back to 0.
     */
    public void incrementAdShowNumber() {
        int adShowNumber = getAdShowNumber();
        putIntValue("sp.ad.show.number", adShowNumber + 1);
    }

    public void resetAdShowNumber() {
        putIntValue("sp.ad.show.number", 0);
    }

    /**
     * "1" stores true and "2" stores false. Any other value, null included, leaves the setting as
     * it was, and isSignOpen reads true when nothing is stored.
     */
    public void setSignOpen(String isSignOpen) {
        if (TextUtils.equals(isSignOpen, "1"))
            putBooleanValue("dz.sp.is.open.sign", true);
        else if (TextUtils.equals(isSignOpen, "2"))
            putBooleanValue("dz.sp.is.open.sign", false);
    }

    public boolean isSignOpen() {
        return getBoolean("dz.sp.is.open.sign", true);
    }

    public void setLastModify(String activityLastModify) {
        lastModify = activityLastModify;
        putStringValue("activityLastModify", activityLastModify);
    }

    /**
     * The lastModify field is filled from the file only while it is empty, so a value set through
     * setLastModify comes back without a read.
     */
    public String getActivityLastModify() {
        if (TextUtils.isEmpty(lastModify)) {
            lastModify = getStringNoDefault("activityLastModify");
        }
        return lastModify;
    }

    public void setNewNaturalDay(String newnaturalday) {
        putStringValue("newnaturalday", newnaturalday);
    }

    public String getNewNaturalDay() {
        return getString("newnaturalday", "");
    }

    /**
     * The default mode is 1 when ShelfStyleConfig reports "1" and 2 otherwise; a stored mode
     * always takes precedence.
     */
    public int getShelfShowMode() {
        int defMode = "1".equals(ShelfStyleConfig.getShelfStyle()) ? 1 : 2;
        return getInt("dz.sp.book.shelf.show.mode", defMode);
    }

    public void setShelfShowMode(int mode) {
        putIntValue("dz.sp.book.shelf.show.mode", mode);
    }

    public String getShelfRcmBookId() {
        return getString("shelfrcmbookid", "");
    }

    /**
     * Appends the bid to an underscore-joined string and stops early if the stored text already
     * contains it. When nothing is stored yet, the saved text is "_" followed by the bid.
     */
    public void addPullUpBid(String bid) {
        String pulluidget = getString("dz.pull.up.bid", "");
        if (TextUtils.isEmpty(pulluidget)) {
        } else if (pulluidget.contains(bid)) {
            return;
        }
        putStringValue("dz.pull.up.bid", pulluidget + "_" + bid);
    }


    public String getContactPhone() {
        return getString("contactphone", "");
    }

    /**
     * Falls back to a built-in policy address when the server has not stored one; getAgreementUrl
     * does the same for the agreement.
     */
    public String getPrivacyPolicyUrl() {
        return getString("dz.own.secret.url", "http://bookstore.example/protocol/privacy_policy.html");
    }

    public String getAgreementUrl() {
        return getString("dz.own.agreement.url", "http://bookstore.example/protocol/agreement.html");
    }

    public void setContactPhoneQz(String contactPhone) {
        putStringValue("contactphoneqz", contactPhone);
    }


    /**
     * The type is appended to the key, so each type has its own flag, which reads false until
     * markQdnzsStatus sets it.
     */
    public boolean isQdnzsStatus(String type) {
        return getBoolean("qdnzsstatus" + type, false);
    }

    public void markQdnzsStatus(String type) {
        putBooleanValue("qdnzsstatus" + type, true);
    }

    /**
     * Saves the bid first, then asks SensorsEventTracker to update its media-name property.
     */
    public void setTfBid(String tfBid) {
        putStringValue("sp.tf.bid", tfBid);
        SensorsEventTracker.getInstance().setMediaNameProperty();
    }

    public String getTfBid() {
        return getString("sp.tf.bid", "");
    }

    /**
     * 是否已完成数据迁移
     */
    public boolean isDataMigrated() {
        return getBoolean("sp.data.migrate", false);
    }

    /**
     * 标记数据已迁移
     */
    public void markDataMigrated() {
        putBooleanValue("sp.data.migrate", true);
    }

    /**
     * Stores an absolute deadline in milliseconds, and 0 hours means 48. Example: hour 2 at time T
     * stores T + 7200000.
     */
    public void setBookTurnLimit(String bookId, int hour) {
        hour = hour == 0 ? 48 : hour;
        putLongValue("book_turn_limit_time" + bookId, hour * 60 * 60 * 1000 + System.currentTimeMillis());
    }

    public long getBookTurnLimitTime(String bookId) {
        return getLong("book_turn_limit_time" + bookId, 0l);
    }

    public void setAutoOrderChapter(boolean isAutoOrder) {
        putBooleanValue("dz.auto.order.chapter", isAutoOrder);
    }

    public boolean isAutoOrderChapter() {
        return getBoolean("dz.auto.order.chapter", false);
    }

    public void setChangeAutoOrder(String bookId, boolean changed) {
        putBooleanValue("dz.change.auto.order." + bookId, changed);
    }

    public boolean isChangeAutoOrder(String bookId) {
        return getBoolean("dz.change.auto.order." + bookId, false);
    }

    /**
     * Reads the stored count, adds one and writes it back.
     */
    public void incrementRechargeSuccess() {
        int successCount = getRechargeSuccessCount();
        successCount++;
        putIntValue("is_success_recharge", successCount);
    }

    public int getRechargeSuccessCount() {
        return getInt("is_success_recharge", 0);
    }

    /**
     * Only the stored string "1" counts; a missing key or any other text gives false.
     */
    public boolean isRechargeSuccessLogin() {
        String ownLogin = getStringNoDefault("dz.own.is.recharge.success.login");
        if (TextUtils.equals(ownLogin, "1")) {
            return true;
        }
        return false;
    }

    public void incrementRechargeListOpen() {
        int openrechargelist = getInt("is_open_rechargelist", 0) + 1;
        putIntValue("is_open_rechargelist", openrechargelist);
    }


    /**
     * Shares the same read, add one and write back pattern as incrementReadChapterNum;
     * resetReadChapterOne sets this counter back to 0.
     */
    public void incrementReadChapterOne() {
        long successCount = getReadChapterOne();
        successCount++;
        putLongValue("read_chapter_num_one", successCount);
    }

    public long getReadChapterOne() {
        return getLong("read_chapter_num_one", 0l);
    }

    public void resetReadChapterOne() {
        putLongValue("read_chapter_num_one", 0l);
    }


    public void incrementReadChapterNum() {
        long successCount = getReadChapterNum();
        successCount++;
        putLongValue("read_chapter_num", successCount);
    }

    public long getReadChapterNum() {
        return getLong("read_chapter_num", 0l);
    }

    public void incrementChapterNumMax() {
        int successCount = getChapterNumMax();
        successCount++;
        putIntValue("read_chapter_num_max", successCount);
    }

    public int getChapterNumMax() {
        return getInt("read_chapter_num_max", 0);
    }

    public void resetChapterNumMax() {
        putIntValue("read_chapter_num_max", 0);
    }


    /**
     * Keeps a "#"-joined list of the most recent chapter ids, and bumps the read-chapter counters
     * only for an id not already listed. Example: stored "a#b" and new "c" raise the counters and
     * store "a#b#c". A new "a" leaves the counters alone and stores the list unchanged.
     */
    public void addReadChapterId(String chapterId, boolean isAddChapterNumMax) {
        String chapterIds = getString("read_chapter_ids", "");
        // 阅读章节数数据统计
        if (TextUtils.isEmpty(chapterIds)) {
            incrementReadChapterNum();
            incrementReadChapterOne();
            if (isAddChapterNumMax) {
                incrementChapterNumMax();
            }
        } else {
            ArrayList<String> chapterList = new ArrayList<String>();
            // A single stored id contains no "#", so it is added as one element instead of being
            // split.
            if (chapterIds.contains("#")) {
                String[] chapterIdArray = chapterIds.split("#");
                chapterList.addAll(Arrays.asList(chapterIdArray));
            } else {
                chapterList.add(chapterIds);
            }

            // An id already in the list keeps its old position; it is not moved to the end.
            if (!chapterList.contains(chapterId)) {
                // 新章节id
                chapterList.add(chapterId);
                incrementReadChapterNum();
                incrementReadChapterOne();
                if (isAddChapterNumMax) {
                    incrementChapterNumMax();
                }
            }
            StringBuilder temp = new StringBuilder();

            String separator = "";
            int start = 0;
            int totalCount = chapterList.size();
            // 取最新的30条
            if (chapterList.size() > 30) {
                start = chapterList.size() - 30;
            }
            for (int i = start; i < totalCount; i++) {
                temp.append(separator).append(chapterList.get(i));
                separator = "#";
            }

            // Reuses chapterId to hold the joined list, so the single put below stores either the
            // lone id or the trimmed list.
            chapterId = temp.toString();
        }
        putStringValue("read_chapter_ids", chapterId);
    }

    public void setBlockUsers(String blockUsers) {
        putStringValue("sp.block.users", blockUsers);
    }

    public String getBlockUsers() {
        return getString("sp.block.users", "");
    }

    /**
     * The uids are joined with "_" and a uid already listed is skipped. The first uid is stored
     * without a leading separator.
     */
    public void addBlockUser(String uid) {
        // An empty stored list takes the first uid as is, with no separator.
        String blockUids = getBlockUsers();
        if (TextUtils.isEmpty(blockUids)) {
            setBlockUsers(uid);
            return;
        }
        if (Arrays.asList(blockUids.split("_")).contains(uid)) {
            return;
        }

        setBlockUsers(blockUids + "_" + uid);
    }


    /**
     * The current user id is used as a key prefix, so switching accounts switches which reading
     * time is read and written.
     */
    public long getReadingTime() {
        return getLong(getUserId() + "sp.reading.time", 0);
    }

    public void setReadingTime(long time) {
        putLongValue(getUserId() + "sp.reading.time", time);
    }

    public long getReadTime() {
        return getLong("readTime", 0L);
    }

    public void setReadTime(long time) {
        putLongValue("readTime", time);
    }

    /**
     * True when the key is non-empty and the current time is past the stored next time. A missing
     * next time reads 0, so the first check for a key is true.
     */
    public boolean isTimeReached(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean bRet = false;
        // Comparing boxed Longs with > unboxes them, so the values compare numerically.
        Long curLong = System.currentTimeMillis();
        Long nextLong = getLong(key + "nexttime", 0l);
        if (curLong > nextLong) {
            bRet = true;
        }

        return bRet;
    }

    /**
     * Sets the next allowed time 20 hours ahead (72000000 ms). An empty key is ignored, matching
     * isTimeReached returning false for it.
     */
    public void setNextTime(String key) {
        if (!TextUtils.isEmpty(key)) {
            putLongValue(key + "nexttime", System.currentTimeMillis() + (1000 * 60 * 60 * 20));
        }
    }

    /**
     * Removes the entry named key plus "time" and commits synchronously; clearState does the same
     * for key plus "state".
     */
    public void clearTime(String key) {
        editor.remove(key + "time");
        editor.commit();
    }

    public void clearState(String key) {
        editor.remove(key + "state");
        editor.commit();
    }

    public long getDurationTime() {
        return getLong("duration_time", 0L);
    }

    public void setDurationTime(long value) {
        putLongValue("duration_time", value);
    }

    /***************************免广***************************************************/

    public boolean isAdFreeUser() {
        // Only state 1 counts as ad-free; the default 0 and any other state do not.
        return getAdFreeUserState() == 1;
    }

    public void setAdFreeUser(int adFreeUser) {
        putIntValue("ad_free_user", adFreeUser);
    }

    public int getAdFreeUserState() {
        return getInt("ad_free_user", 0);
    }

    /**
     * Stores the cause, then reports one event for "01", "02" or "03". Any other cause is stored
     * without an event.
     */
    public void setAdFreeCause(String cause) {
        putStringValue("ad_free_user_cause", cause);
        if (TextUtils.equals(cause, "01")) {
            EventReporter.reportUserAction(AppGlobals.getAppContext(), "event_ad_client_free_type_1");
        } else if (TextUtils.equals(cause, "02")) {
            EventReporter.reportUserAction(AppGlobals.getAppContext(), "event_ad_server_free_type_1");
        } else if (TextUtils.equals(cause, "03")) {
            EventReporter.reportUserAction(AppGlobals.getAppContext(), "event_ad_server_free_type_2");
        }
    }

    public String getAdFreeCause() {
        return getString("ad_free_user_cause", "");
    }

    public void setAdFreeTip() {
        putBooleanValue("ad_free_user_tip", true);
    }

    public boolean isAdFreeTip() {
        return getBoolean("ad_free_user_tip", false);
    }

    /**
     * Keyed by user id, and getUserDaysSign reads 1 when nothing is stored for that user.
     */
    public void setUserDaysSign(int daysSign) {
        putIntValue(getUserId() + "user.days.sign", daysSign);
    }

    public int getUserDaysSign() {
        return getInt(getUserId() + "user.days.sign", 1);
    }

    /**
     * true stores today's date under the per-user key. false removes the key and commits
     * synchronously, so isTodaySigned reads false straight away.
     */
    public void setTodaySigned(boolean signed) {
        if (signed) {
            saveTodayDate(getUserId() + "user.today.sign");
        } else {
            editor.remove(getUserId() + "user.today.sign");
            editor.commit();
        }
    }

    /**
     * True only while the stored date equals today's yyyyMMdd, so the signed state lapses by
     * itself when the date changes.
     */
    public boolean isTodaySigned() {
        return isTodaySaved(getUserId() + "user.today.sign");
    }

    /**
     * Uses the same "yyyyMMdd" pattern as isTodaySaved, so a date saved today compares equal until
     * the date changes.
     */
    public void saveTodayDate(String key) {
        String dateToday = DateUtils.formatCurrentDate("yyyyMMdd");
        putStringValue(key, dateToday);
    }

    public boolean isTodaySaved(String key) {
        return DateUtils.formatCurrentDate("yyyyMMdd").equals(getString(key, ""));
    }

    /**
     * Reads false until setRuleDialogShown(true) has been stored.
     */
    public boolean isRuleDialogShown() {

        return getBooleanDefaultFalse(ruleDialogShownKey);

    }

    public void setRuleDialogShown(boolean isShown) {
        putBooleanValue(ruleDialogShownKey, isShown);

    }

    public void setUpdateBookNum(int zero) {

        putIntValue("key_update_book_num", zero);

    }

    public int getUpdateBookNum() {

        return getInt("key_update_book_num", 0);
    }

    public void setFontConvert(int status) {
        putIntValue("FontConvert", status);
    }

    /**
     * -1 means no conversion status was ever stored.
     */
    public int getFontConvert() {
        return getInt("FontConvert", -1);
    }

    public void setCloudSelfCacheEnabled(boolean enabled) {
        putBooleanValue("key_cloud_self_cache_213", enabled);
    }

    /**
     * Reads true until setCloudSelfCacheEnabled(false) is stored.
     */
    public boolean isCloudSelfCacheEnabled() {
        return getBoolean("key_cloud_self_cache_213", true);
    }

    /**
     * A stored "-1" is returned as empty, the same as no stored value.
     */
    public String getGaid() {
        String gaid = getString("dz.sp.system.gaid", "");
        if (TextUtils.equals(gaid, "-1")) {
            gaid = "";
        }
        return gaid;
    }

    /**
     * 设置GA的唯一标识ID
     *
     * @param gaid
     */
    public void setGaid(String gaid) {
        // Saves the id, then passes it to SensorsEventTracker as a device property.
        putStringValue("dz.sp.system.gaid", gaid);
        SensorsEventTracker.getInstance().setFtDeviceProperty(gaid);
    }

    public String getDzPullType() {
        String type = getStringNoDefault("dz.sp.pull.type");
        return type;
    }

    public void setDzPullType(String type) {
        putStringValue("dz.sp.pull.type", type);
    }

    /**
     * The book id is the key prefix, so each book keeps its own city and, through the methods
     * below, its own province.
     */
    public String getCityInfo(String bookid) {
        return getStringNoDefault(bookid + "sp.dz.client.city.info");
    }


    public void setCityInfo(String bookid, String city) {
        putStringValue(bookid + "sp.dz.client.city.info", city);
    }

    public String getProvinceInfo(String bookid) {
        String res = getStringNoDefault(bookid + "sp.dz.client.province.info");
        return res;
    }

    public void setProvinceInfo(String bookid, String city) {
        putStringValue(bookid + "sp.dz.client.province.info", city);
    }


    /**
     * -1 when no time has been stored.
     */
    public long getUncaughtExceptionTime() {
        return getLong("key_uncaught_exception_time", -1);
    }

    /**
     * Text that is not a whole number, null included, causes a NumberFormatException that is
     * caught and logged, leaving the stored count unchanged.
     */
    public void setRecomNum(String recomNum) {
        try {
            putIntValue("dz_reading_recom_num", Integer.valueOf(recomNum));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored time on every call rather than keeping the first one.
     */
    public void setFirstStartAppTime() {
        putLongValue("sp.first.start.app.time", System.currentTimeMillis());
    }

    public long getFirstStartAppTime() {
        return getLong("sp.first.start.app.time", 0L);
    }

    /**
     * 返回当前请求次数，并将保存的次数加一
     */
    public int nextOcpcReqCount() {
        // Starts at 1 when nothing is stored: the first call returns 1 and stores 2.
        int res = getInt("ocpc_req_count", 1);
        putIntValue("ocpc_req_count", res + 1);
        return res;
    }

    public void markOcpcOpenBook() {
        putLongValue("ocpc_open_book", System.currentTimeMillis());
    }

    /**
     * 从未记录过或距上次记录已满5天时返回true
     */
    public boolean isOcpcOpenBookExpired() {
        // Five days is 432000000 ms, so a book opened at time T is expired from T + 432000000
        // onwards.
        long openTime = getLong("ocpc_open_book", 0L);
        if (openTime == 0L) {
            return true;
        }
        return System.currentTimeMillis() - openTime >= 5L * 24 * 60 * 60 * 1000;
    }

    public void setOpenNotificationTime() {
        putLongValue("sp.open.notification.time", System.currentTimeMillis());
    }

    public long getOpenNotificationTime() {
        return getLong("sp.open.notification.time", 0L);
    }

    /**
     * Reads the count and writes back one more; the count starts at 0.
     */
    public void incrementOpenNotificationCount() {
        int notificationCount = getOpenNotificationCount();
        putIntValue("sp.open.notification.count", notificationCount + 1);
    }

    public int getOpenNotificationCount() {
        return getInt("sp.open.notification.count", 0);
    }

    public void setNewUserNotifyCount(int myNewUserNotifyCount) {
        putIntValue("sp.open.notification.newusercount", myNewUserNotifyCount);
    }

    /**
     * Reads 1 when no count has been stored.
     */
    public int getNewUserNotifyCount() {
        return getInt("sp.open.notification.newusercount", 1);
    }

    public void incrementAppCounter() {
        int appCounter = getAppCounter();
        putIntValue("app.counter", appCounter + 1);
    }

    public int getAppCounter() {
        return getInt("app.counter", 0);
    }


    /**
     * The book id itself is the flag key. A set flag returns true. Otherwise the result is true,
     * and the flag is set, only when more than four hours (14400000 ms) have passed since the last
     * markRecommendDot. With no stored time the default is now, so the difference is about 0 and
     * the result is false.
     */
    public boolean shouldShowRecommendDot(String bookId) {
        if (getBooleanDefaultFalse(bookId)) {
            return true;
        }
        long savedTime = getLong("sp.main.recommend.dot.long", System.currentTimeMillis());
        long timeDiff = System.currentTimeMillis() - savedTime;
        if (timeDiff > 1000 * 60 * 60 * 4) {
            markRecommendDot(bookId);
            return true;
        }
        return false;
    }

    /**
     * Sets this book's flag and restarts the single four-hour window shared by all books.
     */
    public void markRecommendDot(String bookId) {
        putBooleanValue(bookId, true);
        putLongValue("sp.main.recommend.dot.long", System.currentTimeMillis());
    }

    /**
     * 保存谷歌refer信息hashcode
     */
    public void saveGoogleReferHash(String referparams, long onInstallTime, long referTime, boolean isFirstLaunch) {
        // The stored value is String.hashCode of the normalized params, both times and the launch
        // flag joined by "-". computeGoogleReferHash builds the same string without saving it, so
        // its result can be compared with getGoogleReferHash.
        String metaStr = StringUtils2.normalize(referparams) + "-" + onInstallTime + "-" + referTime + "-" + isFirstLaunch;
        int code = metaStr.hashCode();
        putIntValue("google.refer.hashcode", code);
    }

    /**
     * 计算谷歌refer hashcode
     */
    public int computeGoogleReferHash(String referparams, long onInstallTime, long referTime, boolean isFirstLaunch) {
        String metaStr = StringUtils2.normalize(referparams) + "-" + onInstallTime + "-" + referTime + "-" + isFirstLaunch;
        int code = metaStr.hashCode();
        return code;
    }

    /**
     * 获取谷歌refer信息hashcode
     */
    public int getGoogleReferHash() {
        // Reads 0 when nothing was saved, and a real hash can also be 0.
        return getInt("google.refer.hashcode", 0);
    }

    public String getLevelName() {
        String value = prefs.getString("levelName", "");
        return value;
    }

    public void setLevelName(String value) {
        putStringValue("levelName", value);
    }

    public String getLevelNo() {
        String value = prefs.getString("levelNo", "");
        return value;
    }

    public void setLevelNo(String value) {
        putStringValue("levelNo", value);
    }

    /**
     * Appends the current user id to the key, so each account keeps its own level name;
     * getLevelName reads the shared, unsuffixed entry.
     */
    public String getLevelNameForUser() {
        String value = prefs.getString("levelName" + getUserId(), "");
        return value;
    }

    public void setLevelNameForUser(String value) {
        putStringValue("levelName" + getUserId(), value);
    }

    public String getLevelNoForUser() {
        String value = prefs.getString("levelNo" + getUserId(), "");
        return value;
    }

    public void setLevelNoForUser(String value) {
        putStringValue("levelNo" + getUserId(), value);
    }

    public void setVipChannelId(String vipchannelId) {
        putStringValue("vip_channel_id", vipchannelId);
    }

    public String getVipChannelId() {
        String vipChannelId = getString("vip_channel_id", "");
        return vipChannelId;
    }

    /**
     * Empty ids are ignored, so this method never overwrites a stored adid with an empty one.
     */
    public void setAdjustAdid(String adjustAdid) {
        if (TextUtils.isEmpty(adjustAdid)) {
            return;
        }
        putStringValue("dz.adjust.adid", adjustAdid);
    }

    /**
     * Falls back to the Adjust SDK's adid when none is stored and saves it. It returns empty while
     * the SDK has none and tries again on the next call.
     */
    public String getAdjustAdid() {
        String adjustAdid = getString("dz.adjust.adid", "");
        if (TextUtils.isEmpty(adjustAdid)) {
            adjustAdid = Adjust.getAdid();
            if (TextUtils.isEmpty(adjustAdid)) {
                return "";
            }
            setAdjustAdid(adjustAdid);
        }
        return adjustAdid;
    }

    /**
     * Keyed by user id, so playlets are on for each account until disablePlaylet runs for it.
     */
    public boolean isPlayletEnabled() {
        return getBoolean("user.playlet." + getUserId(), true);
    }

    public void disablePlaylet() {
        putBooleanValue("user.playlet." + getUserId(), false);
    }

    public void setGoogleAdTracking(boolean isTracking) {
        putBooleanValue("google.ad.is.tracking", isTracking);
    }

    public boolean isGoogleAdTracking() {
        return getBoolean("google.ad.is.tracking", false);
    }

    public void setPlayletAdId(String adId) {
        putStringValue("sp.playlet.ad.id", adId);
    }

    public String getPlayletAdId() {
        return getString("sp.playlet.ad.id", "");
    }

    public void setInterstitialAdId(String adId) {
        putStringValue("sp.interstitial.ad.id", adId);
    }

    public String getInterstitialAdId() {
        return getString("sp.interstitial.ad.id", "");
    }

    public void setLogoImmersive(int logoImmersive) {
        putIntValue("sp.logo.immersive", logoImmersive);
    }

    public void setLoginNickname(String loginNickname) {
        putStringValue("account.login.success.user.nickname", loginNickname);
    }

    /**
     * Appends the current user id to the key, while setLoginNickname writes the shared entry; the
     * picture setters follow the same split.
     */
    public void setLoginNicknameForUser(String loginNickname) {
        putStringValue("account.login.success.user.nickname" + getUserId(), loginNickname);
    }

    public void setLoginPicture(String pictureUrl) {
        putStringValue("account.login.success.user.picture", pictureUrl);
    }

    public void setLoginPictureForUser(String pictureUrl) {
        putStringValue("account.login.success.user.picture" + getUserId(), pictureUrl);
    }

    public String getLoginNickname() {
        return getStringNoDefault("account.login.success.user.nickname");
    }

    public String getLoginNicknameForUser() {
        return getStringNoDefault("account.login.success.user.nickname" + getUserId());
    }

    public String getLoginPicture() {
        return getStringNoDefault("account.login.success.user.picture");
    }

    public String getLoginPictureForUser() {
        return getStringNoDefault("account.login.success.user.picture" + getUserId());
    }

    /**
     * Clears every key in the file, for all users, and does nothing when no editor was ever
     * created. Values held in instance fields, such as remainUnit, lastModify, netPaused and
     * installState, are not reset.
     */
    public void clearAll() {
        if (editor != null) {
            editor.clear().apply();
        }
    }

    public void setShowCancelVipOrder(int isShow) {
        putIntValue("SHOWCANCELVIPORDER", isShow);
    }

    /**
     * Only a stored 1 means show.
     */
    public boolean isShowCancelVipOrder() {
        return getInt("SHOWCANCELVIPORDER", 0) == 1;
    }

    /**
     * 获取sp中的bookjson
     */
    public String getShelfBookJson() {
        // Reads "0" when nothing has been saved.
        String bookJson = getString(shelfBookJsonKey, "0");
        return bookJson;
    }

    /**
     * 存储sp中的bookjson
     */
    public void setShelfBookJson(String bookJson) {
        // A value of "1" is not stored; any other value is passed to putStringValue.
        if (TextUtils.equals(bookJson, "1")) {

        } else

            putStringValue(shelfBookJsonKey, bookJson);

    }


    public void setSearchHistory(String searchHistory) {
        putStringValue("key_search_history", searchHistory);
    }

    public String getSearchHistory() {
        return getStringNoDefault("key_search_history");
    }

    /**
     * Returns "1" only for a stored "1". A stored "0", a missing key or any other text gives "0".
     */
    public String getBooksSort() {
        String sortType = getString("books_sort", "0");
        if ("0".equalsIgnoreCase(sortType)) {
            return "0";
        } else if ("1".equalsIgnoreCase(sortType)) {
            return "1";
        }
        return "0";
    }

    public int getComicPreloadNum() {
        return getInt("dz.sp.dalreren.comic.preload.num", 1);
    }

    /**
     * Zero or negative counts are ignored, so the stored value, or the default 1, stays;
     * setDalrerenPreloadNum does the same with default 3.
     */
    public void setComicPreloadNum(int dalrerenPreloadNum) {
        if (dalrerenPreloadNum > 0) {
            putIntValue("dz.sp.dalreren.comic.preload.num", dalrerenPreloadNum);
        }
    }

    public int getDalrerenPreloadNum() {
        return getInt("dz.sp.dalreren.preload.num", 3);
    }

    public void setDalrerenPreloadNum(int dalrerenPreloadNum) {
        if (dalrerenPreloadNum > 0) {
            putIntValue("dz.sp.dalreren.preload.num", dalrerenPreloadNum);
        }
    }

    /**
     * Per-book status, reading 0 when none is stored.
     */
    public int getBookTurnZiyouStatus(String bookId) {
        return getIntDefaultZero("book_turn_ziyou_status" + bookId);
    }

    public void setBookTurnZiyouStatus(String bookId, int status) {
        putIntValue("book_turn_ziyou_status" + bookId, status);
    }

    public String getStartUpSubInfo() {
        return getString("dz.start.up.sub.info", "");
    }

    public void setStartUpSubInfo(String value) {
        putStringValue("dz.start.up.sub.info", value);
    }

    public String getMyVipUrl() {
        return getString("dz.sp.my.vip.url", "");
    }

    /**
     * Only the stored string "1" means login is needed.
     */
    public boolean isCommentLoginNeeded() {
        String commentLoginNeeded = getStringNoDefault("dz.comment.need.login");
        if (TextUtils.equals(commentLoginNeeded, "1")) {
            return true;
        }
        return false;
    }

    public boolean isVip() {
        return getIntDefaultZero("dz.sp.is.vip") == 1;
    }

    /** Marks the user as a subscriber once a subscription is paid. */
    public void onSubscribed() {
        // Writes the same key and value that isVip checks.
        putIntValue("dz.sp.is.vip", 1);
    }

    /** The channel that the user signed in through. */
    public void setLoginInfo(String channelId) {
        putStringValue("dz.sp.login.channel", channelId);
    }

    /** The user id that the server reported back for this device. */
    public void setReportResult(String userId) {
        // Saving a report result also marks the extra field as pending, which stays true until
        // clearPendingExtraField.
        putStringValue("dz.sp.report.result", userId);
        putBooleanValue("dz.sp.pending.extra.field", true);
    }

    /** Whether the extra field of the device report still waits to be sent. */
    public boolean isPendingExtraField() {
        return getBoolean("dz.sp.pending.extra.field", false);
    }

    public void clearPendingExtraField() {
        putBooleanValue("dz.sp.pending.extra.field", false);
    }

    public boolean isFieldF2Disabled() {
        return getBoolean("dz.sp.field.f2.disabled", false);
    }

    /** How a free book's sync with the cloud shelf went: 0 not yet, 1 sent, 2 done. */
    public int getFreeBookSyncState(String bookId) {
        return getInt("dz.sp.free.book.sync." + bookId, 0);
    }

    public void setFreeBookSyncState(String bookId, int state) {
        putIntValue("dz.sp.free.book.sync." + bookId, state);
    }

    /** The reading tastes that the user chose: tags joined by ",", and -1 for no gender chosen. */
    public String getPreferenceTags() {
        return getString("dz.sp.preference.tags", "");
    }

    public int getPreferenceGender() {
        return getInt("dz.sp.preference.gender", -1);
    }

    public boolean isPreferenceReported() {
        return getBoolean("dz.sp.preference.reported", false);
    }

    public void setPreferenceReported(boolean reported) {
        putBooleanValue("dz.sp.preference.reported", reported);
    }

    /** Whether the reader asks before paying for each chapter of the book. */
    public boolean isPayRemindOpen(String bookId) {
        // Per-book flag, reading false until stored otherwise.
        return getBoolean("dz.sp.pay.remind." + bookId, false);
    }

    public boolean isBatchOrderOpen() {
        return getBoolean("dz.sp.batch.order.open", false);
    }

    /** The first book opened after the install. */
    public String getFirstOpenBookId() {
        return getString("dz.sp.first.open.book", "");
    }

    /** Hours since the book was first read; the first call for a book starts the count. */
    public long getBookReadHours(String bookId) {
        String key = "dz.sp.book.first.read." + bookId;
        // 0 marks a book with no recorded first read, so this call records the current time.
        long first = getLong(key, 0L);
        if (first == 0L) {
            first = System.currentTimeMillis();
            putLongValue(key, first);
        }
        // Whole hours, truncated. Example: 90 minutes after the first call, the result is 1.
        return (System.currentTimeMillis() - first) / (60 * 60 * 1000L);
    }

    /** Milliseconds of reading aloud so far. */
    public long getTtsPlayDuration() {
        return getLong("dz.sp.tts.play.duration", 0L);
    }

    /**
     * Replaces the stored total outright; callers pass the new total, not an amount to add.
     */
    public void setTtsPlayDuration(long duration) {
        putLongValue("dz.sp.tts.play.duration", duration);
    }
}
