/*
 * Holds a user's VIP and super-VIP flags, icon and time strings, filled from a JSON object by
 * parseJSON and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order, with strings and ints interleaved.
 * The cursor, ContentValues and toJSON conversions all return null, so only the JSON and Parcel
 * paths carry data.
 */
package com.tormedex.bean.Store;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.iss.bean.BaseBean;

import org.json.JSONObject;

public class VipInfo extends BaseBean<VipInfo> implements Parcelable{

	public int isVip;
	public String vipIcon;
	public String vipTime;
	public int isSuperVip;
	public String svipTime;

	public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
		@Override
		public VipInfo[] newArray(int size) {
			return new VipInfo[size];
		}

		@Override
		public VipInfo createFromParcel(Parcel in) {
			return new VipInfo(in);
		}
	};

	public VipInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is vipIcon, vipTime, isVip, svipTime, isSuperVip, and the Parcel constructor
		// reads exactly this sequence; changing one side alone corrupts every field after the
		// change.
		dest.writeString(vipIcon);
		dest.writeString(vipTime);
		dest.writeInt(isVip);
		dest.writeString(svipTime);
		dest.writeInt(isSuperVip);
	}

	public VipInfo(Parcel in) {
		vipIcon = in.readString();
		vipTime = in.readString();
		isVip = in.readInt();
		svipTime = in.readString();
		isSuperVip = in.readInt();
	}

	@Override
	public VipInfo cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public JSONObject toJSON() {
		return null;
	}

	@Override
	public VipInfo parseJSON(JSONObject object) {
		// Missing keys give an empty string or 0 rather than an exception, so absent flags read as
		// 0.
		vipIcon = object.optString("vipIcon");
		vipTime = object.optString("vipTime");
		isVip = object.optInt("isVip");
		svipTime = object.optString("svipTime");
		isSuperVip = object.optInt("isSuperVip");
		return this;
	}
}
