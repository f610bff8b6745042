/*
 * Stores values into and reads typed values from Android Bundles.
 */
package app.measurement;

import android.os.Bundle;

public abstract class BundleValues {
	
	/**
	 * Double and Long keep their numeric type under "value"; anything else is stored as its
	 * toString() text, so value must be non-null.
	 */
	public static void putObjectValue(Bundle bundle, Object value) {
		if (value instanceof Double) {
			bundle.putDouble("value", (Double) value);
		} else if (value instanceof Long) {
			bundle.putLong("value", (Long) value);
		} else {
			bundle.putString("value", value.toString());
		}
	}
	
	/**
	 * An absent key or a null entry gives defaultValue; a value of expectedType or a subclass
	 * passes through, and any other type throws.
	 */
	public static Object getTypedValue(Bundle bundle, String key, Class expectedType, Object defaultValue) {
		Object value = bundle.get(key);
		
		if (value == null) {
			return defaultValue;
		} else if (expectedType.isAssignableFrom(value.getClass())) {
			return value;
		} else {
			throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", key, expectedType.getCanonicalName(), value.getClass().getCanonicalName()));
		}
	}

}
