package app.model3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's saved settings (font size, layout, theme, page animation, brightness, auto read
 * and read aloud), kept in one preferences file. Some values are read under more than one name.
 */
public class ReaderSettings {
    /** Minutes after which read aloud stops, by the timer option 0 to 4 (0 never stops). */
    private static final int[] CLOSE_DELAY_MINUTES = {0, 15, 30, 60, 90};
    /**
     * Created on the first getInstance call and kept for the life of the process; load hands out
     * this same object.
     */
    private static ReaderSettings instance;

    public final SharedPreferences prefs;

    private ReaderSettings(Context context) {
        // Uses the application context, so the singleton holds no activity. Every instance reads
        // and writes the one file, reader_settings.
        prefs = context.getApplicationContext().getSharedPreferences("reader_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two threads asking at once never create two instances. The context of the
     * first call is the one kept.
     */
    public static synchronized ReaderSettings getInstance(Context context) {
        if (instance == null) {
            instance = new ReaderSettings(context);
        }
        return instance;
    }

    public static ReaderSettings load(Context context) {
        return getInstance(context);
    }

    /**
     * Converts a timer option to milliseconds. For example, option 2 gives 30 * 60 * 1000 =
     * 1,800,000. An option outside 0 to 4 gives 0, the same as never stopping.
     */
    public static int getCloseDelay(int periodIndex) {
        if (periodIndex < 0 || periodIndex >= CLOSE_DELAY_MINUTES.length) {
            return 0;
        }
        return CLOSE_DELAY_MINUTES[periodIndex] * 60 * 1000;
    }

    /**
     * The name of the voice at index, such as voice3 for 3. Nothing checks the index.
     */
    public static String getVoicePlusName(int index) {
        return "voice" + index;
    }

    private int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    private boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * apply writes in the background, but a read right after already sees the new value.
     */
    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The context is not read; the default is always 18.
     */
    public int getDefaultFontSize(Context context) {
        return 18;
    }

    public int getFontSize(Context context) {
        return getInt("font_size", getDefaultFontSize(context));
    }

    public int getTextSize(Context context) {
        return getFontSize(context);
    }

    public int getLineSpaceIndex(Context context) {
        return getFontSize(context);
    }

    public void setFontSize(int fontSize) {
        put("font_size", fontSize);
    }

    public int getFontSizeType() {
        return getInt("font_size_type", 2);
    }

    public void setFontSizeType(int type) {
        put("font_size_type", type);
    }

    public int getLayoutStyle() {
        return getInt("layout_style", 1);
    }

    public int getTextSizeIndex() {
        return getLayoutStyle();
    }

    public int getStyleIndex() {
        return getLayoutStyle();
    }

    public int getLineSpacing() {
        return getLayoutStyle();
    }

    public void setLayoutStyle(int style) {
        put("layout_style", style);
    }

    public int getColorStyle() {
        return getInt("color_style", 0);
    }

    public int getThemeIndex() {
        return getColorStyle();
    }

    public void setColorStyle(int style) {
        put("color_style", style);
    }

    public void setColorFlag(boolean flag) {
        put("color_flag", flag);
    }

    public boolean isNightMode() {
        return getBoolean("night_mode", false);
    }

    public void setNightMode(boolean night) {
        put("night_mode", night);
    }

    public int getAnimStyle() {
        return getInt("anim_style", 2);
    }

    public int getPageAnimStyle() {
        return getAnimStyle();
    }

    public void setAnimStyle(int style) {
        put("anim_style", style);
    }

    public int getBrightness() {
        return getInt("brightness", 50);
    }

    public void setBrightness(int brightness) {
        put("brightness", brightness);
    }

    /**
     * Defaults to true, so brightness follows the system until the user turns this off.
     */
    public boolean isUseSystemBrightness() {
        return getBoolean("system_brightness", true);
    }

    public boolean isSystemBrightness() {
        return isUseSystemBrightness();
    }

    public void setUseSystemBrightness(boolean use) {
        put("system_brightness", use);
    }

    public boolean isEyeMode() {
        return getBoolean("eye_mode", false);
    }

    public boolean isEyeCareMode() {
        return isEyeMode();
    }

    public void setEyeMode(boolean eyeMode) {
        put("eye_mode", eyeMode);
    }

    public boolean isLandscape() {
        return getBoolean("landscape", false);
    }

    public void setLandscape(boolean landscape) {
        put("landscape", landscape);
    }

    /**
     * Only read here; this class has no setter for user_consent.
     */
    public boolean hasUserConsent() {
        return getBoolean("user_consent", false);
    }

    public int getAutoReadMode() {
        return getInt("auto_read_mode", 3);
    }

    public int getAutoReadType() {
        return getAutoReadMode();
    }

    public void setAutoReadMode(int mode) {
        put("auto_read_mode", mode);
    }

    public int getAutoReadSpeed() {
        return getInt("auto_read_speed", 5);
    }

    public int getScrollSpeed() {
        return getAutoReadSpeed();
    }

    public void setAutoReadSpeed(int speed) {
        put("auto_read_speed", speed);
    }

    public int getVoiceSpeed() {
        return getInt("voice_speed", 50);
    }

    public int getSpeed() {
        return getVoiceSpeed();
    }

    public void setVoiceSpeed(int speed) {
        put("voice_speed", speed);
    }

    public int getVoicePlusType() {
        return getInt("voice_plus_type", 0);
    }

    public int getVoicePlusIndex() {
        return getVoicePlusType();
    }

    public void setVoicePlusType(int type) {
        put("voice_plus_type", type);
    }

    public int getVoiceLocalType() {
        return getInt("voice_local_type", 0);
    }

    public int getVoiceLocalIndex() {
        return getVoiceLocalType();
    }

    public void setVoiceLocalType(int type) {
        put("voice_local_type", type);
    }

    public int getVoiceTime() {
        return getInt("voice_time", 0);
    }

    public int getTimeIndex() {
        return getVoiceTime();
    }

    public void setVoiceTime(int time) {
        put("voice_time", time);
    }
}
