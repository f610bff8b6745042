/*
 * Base class for typed configuration flags, each with an id, a key and a default value. Subclasses
 * decide how a value is read from shared preferences, a bundle or JSON, and how it is written back
 * to preferences. Building any flag registers it with the client's flag registry, so a flag is
 * visible there as soon as it is created. Reading a value goes through the client's flag reader,
 * which is given this flag, rather than through this object.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.client.AdsClient;

import org.json.JSONObject;

public abstract class ConfigFlag {
   public final int flagId;
   public final String flagKey;
   public final Object defaultValue;

   public ConfigFlag(int flagId, String key, Object defaultValue, FlagSource source) {
      this.flagId = flagId;
      this.flagKey = key;
      this.defaultValue = defaultValue;
      AdsClient.getFlagRegistry().register(this);
   }

   public static ConfigFlag createFloatFlag(int flagId, String key, float defaultValue) {
      return new FloatPreference(1, key, defaultValue);
   }

   public static ConfigFlag createIntFlag(int flagId, String key, int defaultValue) {
      return new IntPreference(1, key, defaultValue);
   }

   public static ConfigFlag createStringFlag(int flagId, String key, String defaultValue) {
      return new StringPreference(1, key, defaultValue);
   }

   public static ConfigFlag createLongFlag(int flagId, String key, long defaultValue) {
      return new LongPreference(1, key, defaultValue);
   }

   public static ConfigFlag createBooleanFlag(int flagId, String key, Boolean defaultValue) {
      return new BooleanPreference(flagId, key, defaultValue);
   }

   public static ConfigFlag createExperimentIdFlag(int flagId, String key) {
      // The experiment id flag is a string flag with a null default. It is registered twice: once
      // by the constructor and again as the experiment id.
      ConfigFlag flag = createStringFlag(1, "gads:sdk_core_constants:experiment_id", (String)null);
      AdsClient.getFlagRegistry().registerExperimentId(flag);
      return flag;
   }

   public final int getFlagId() {
      return this.flagId;
   }

   public final Object getValue() {
      return AdsClient.getFlagReader().read(this);
   }

   public final Object getDefaultValue() {
      return this.defaultValue;
   }

   public final String getKey() {
      return this.flagKey;
   }

   public abstract Object readFromPrefs(SharedPreferences prefs);

   public abstract void writeToPrefs(SharedPreferences.Editor editor, Object value);

   public abstract Object readFromBundle(Bundle bundle);

   public abstract Object readFromJson(JSONObject json);
}
