/*
 * DzSelection is a user selection over an inclusive position range [start, end], with its text and
 * an optional note. It is Parcelable and Cloneable. contains tests a LayoutChar's timestamp
 * against the range, so a char at either end counts as inside. clone is the field-by-field
 * Object.clone, which is enough here because the fields are primitives and immutable Strings.
 */
package com.tormedex.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model3.LayoutChar;

/**
 * 标注选择数据
 *
 */
public class DzSelection implements Parcelable, Cloneable {
	public long start;
	public long end;
	public String text;
	public String note;

	public DzSelection(long start, long end) {
		this.start = start;
		this.end = end;
		this.text = "";
		this.note = "";
	}

	public DzSelection(long start, long end, String text, String note) {
		this.start = start;
		this.end = end;
		this.text = text;
		this.note = note;
	}

	/**
	 * Inclusive on both ends. With start 10 and end 20, timestamps 10 and 20 both return true and
	 * 21 returns false.
	 */
	public boolean contains(LayoutChar node) {
		long b = node.timestamp;
		return b >= start && b <= end;
	}

	/**
	 * Compares only the bounds; text and note are ignored.
	 */
	public boolean sameRange(DzSelection other) {
		return this.start == other.start && this.end == other.end;
	}

	@Override
	public DzSelection clone() throws CloneNotSupportedException {
		return (DzSelection) super.clone();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.start);
		dest.writeLong(this.end);
		dest.writeString(this.text);
		dest.writeString(this.note);
	}

	public DzSelection(Parcel in) {
		this.start = in.readLong();
		this.end = in.readLong();
		this.text = in.readString();
		this.note = in.readString();
	}

	public static final Parcelable.Creator<DzSelection> CREATOR = new Parcelable.Creator<DzSelection>() {
		@Override
		public DzSelection createFromParcel(Parcel source) {
			return new DzSelection(source);
		}

		@Override
		public DzSelection[] newArray(int size) {
			return new DzSelection[size];
		}
	};
}
