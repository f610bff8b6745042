/*
 * Caches one boolean SharedPreferences entry, read from the shared PreferenceStore on first access
 * and written back through an editor.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class CachedBooleanPreference {
	
	public final PreferenceStore preferences;
	public final String key;
	public final boolean defaultValue;
	public boolean loaded;
	public boolean value;
	
	public CachedBooleanPreference(PreferenceStore preferences, String key, boolean defaultValue) {
		this.preferences = preferences;
		Preconditions.checkNotEmpty(key);
		this.key = key;
		this.defaultValue = defaultValue;
	}
	
	/**
	 * Only the first call reads storage, falling back to defaultValue when the key is unset; later
	 * calls return the cached field.
	 */
	public final boolean getValue() {
		if (!this.loaded) {
			this.loaded = true;
			this.value = this.preferences.getSharedPreferences().getBoolean(this.key, this.defaultValue);
		}
		return this.value;
	}
	
	/**
	 * apply() updates the preferences in memory at once and writes to disk without blocking, and
	 * the cached field is updated after it.
	 */
	public final void setValue(boolean value) {
		SharedPreferences.Editor edit = this.preferences.getSharedPreferences().edit();
		edit.putBoolean(this.key, value);
		edit.apply();
		this.value = value;
	}
}
