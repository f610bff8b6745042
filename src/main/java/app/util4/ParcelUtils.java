/*
 * Writes and reads nullable Dates and enums on an Android Parcel; each read must come in the same
 * order as its write.
 */
package app.util4;

import android.os.Parcel;

import java.util.Date;

public abstract class ParcelUtils {
	public static void writeDate(Parcel dest, Date date) {
		// Null is stored as -1, which readDate maps back to null.
		Long value = (date != null) ? date.getTime() : -1L;
		dest.writeLong(value);
	}
	
	public static void writeEnum(Parcel dest, Enum val) {
		String value = val != null ? val.name() : null;
		dest.writeString(value);
	}
	
	@SuppressWarnings("unchecked")
	public static <E extends Enum> E readEnum(Parcel source, Class<E> clazz) {
		String value = source.readString();
		return value != null
				? (E) Enum.valueOf(clazz, value)
				: null;
	}
	
	public static Date readDate(Parcel source) {
		Long value = source.readLong();
		return value != -1L
				? new Date(value)
				: null;
	}
}
