/*
 * Client-side Binder proxy for the measurement service interface named in the constructor. Every
 * method obtains a parcel from the base class, writes its arguments in a fixed order and sends
 * them under a fixed transaction code. Calls with no result go through transact; calls that return
 * data use transactForResult, read the reply parcel and recycle it before returning. Each method's
 * argument order and code must match what the remote side reads, or the service misreads the data.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzmv;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import java.util.ArrayList;
import java.util.List;

import app.measurement.ipc.ParcelHelper;
import app.measurement.ipc.BaseBinderProxy;

public final class MeasurementServiceProxy extends BaseBinderProxy implements MeasurementService {
	
	/**
	 * The descriptor names the remote interface and is passed to the base class together with the
	 * binder.
	 */
	public MeasurementServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
	}
	
	@Override
	public final void logEvent(zzbf event, String origin, String appId) {
		// The event parcelable goes first, then origin and appId, in the order the remote side
		// reads them under code 5.
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, event);
		parcel.writeString(origin);
		parcel.writeString(appId);
		transact(5, parcel);
	}
	
	@Override
	public final void resetAnalyticsData(zzn metadata) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(18, parcel);
	}
	
	@Override
	public final List getConditionalUserProperties(String origin, String appId, String name) {
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(appId);
		parcel.writeString(name);
		// The reply replaces the request variable; the list is built with zzac.CREATOR, so its
		// elements are zzac instances, and the reply is recycled once read.
		parcel = transactForResult(17, parcel);
		ArrayList arrayList = parcel.createTypedArrayList(zzac.CREATOR);
		parcel.recycle();
		return arrayList;
	}
	
	@Override
	public final void storeEvent(zzbf event, zzn metadata) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, event);
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(1, parcel);
	}
	
	@Override
	public final List getConditionalUserPropertiesFor(String origin, String name, zzn metadata) {
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(name);
		ParcelHelper.writeParcelable(parcel, metadata);
		// Same reply handling as getConditionalUserProperties, but the request carries a metadata
		// parcelable in place of appId.
		parcel = transactForResult(16, parcel);
		ArrayList arrayList = parcel.createTypedArrayList(zzac.CREATOR);
		parcel.recycle();
		return arrayList;
	}
	
	@Override
	public final void startApp(zzn metadata) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(4, parcel);
	}
	
	@Override
	public final void setDefaultEventParameters(Bundle data, zzn metadata) {
		Parcel parcel = obtainParcel();
		// The Bundle is written through ParcelHelper like the parcelable arguments, ahead of the
		// metadata.
		ParcelHelper.writeParcelable(parcel, data);
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(19, parcel);
	}
	
	@Override
	public final void setUserProperty(zzno prop, zzn metadata) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, prop);
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(2, parcel);
	}
	
	@Override
	public final byte[] getEventBytes(zzbf event, String appId) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, event);
		parcel.writeString(appId);
		Parcel resultParcel = transactForResult(9, parcel);
		// The reply holds a single byte array, copied out with createByteArray before the reply
		// parcel is recycled.
		byte[] bytes = resultParcel.createByteArray();
		resultParcel.recycle();
		return bytes;
	}
	@Override
	public final List getUserProperties(String origin, String appId, String name, boolean flag) {
		ArrayList arrayList;
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(appId);
		parcel.writeString(name);
		// The flag goes through ParcelHelper after the three strings; reply elements are read with
		// zzno.CREATOR.
		ParcelHelper.writeBoolean(parcel, flag);
		parcel = transactForResult(15, parcel);
		arrayList = parcel.createTypedArrayList(zzno.CREATOR);
		parcel.recycle();
		return arrayList;
	}

	@Override
	public final List getUserPropertiesFor(String origin, String appId, boolean flag, zzn metadata) {
		ArrayList arrayList;
		Parcel parcel = obtainParcel();
		parcel.writeString(origin);
		parcel.writeString(appId);
		// Here the flag comes before the metadata, so the layout differs from getUserProperties
		// beyond the missing name.
		ParcelHelper.writeBoolean(parcel, flag);
		ParcelHelper.writeParcelable(parcel, metadata);
		parcel = transactForResult(14, parcel);
		arrayList = parcel.createTypedArrayList(zzno.CREATOR);
		parcel.recycle();
		return arrayList;
	}

	@Override
	public final String getAppInstanceId(zzn metadata) {
		String string;
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, metadata);
		parcel = transactForResult(11, parcel);
		// The reply carries one string, which readString returns as null if the service wrote
		// null.
		string = parcel.readString();
		parcel.recycle();
		return string;
	}

	@Override
	public final void removeAppData(zzn metadata) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(6, parcel);
	}

	@Override
	public final zzal getAppInfo(zzn metadata) {
		zzal appInfo;
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, metadata);
		parcel = transactForResult(21, parcel);
		// The single result is read through ParcelHelper with zzal.CREATOR and cast to zzal.
		appInfo = (zzal) ParcelHelper.readParcelable(parcel, zzal.CREATOR);
		parcel.recycle();
		return appInfo;
	}

	@Override
	public final void clearAppData(zzn metadata) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(20, parcel);
	}

	@Override
	public final void addConditionalUserProperty(zzac appId, zzn metadata) {
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, appId);
		ParcelHelper.writeParcelable(parcel, metadata);
		transact(12, parcel);
	}

	@Override
	public final void clearConditionalUserProperty(zzac appId) {
		// Unlike addConditionalUserProperty, no metadata is sent; only the zzac argument is
		// written.
		Parcel parcel = obtainParcel();
		ParcelHelper.writeParcelable(parcel, appId);
		transact(13, parcel);
	}

	@Override
	public final List getTriggeredEvents(zzn metadata, Bundle bundle) {
		Parcel parcel = obtainParcel();
		// The metadata precedes the bundle; the reply list is built with zzmv.CREATOR.
		ParcelHelper.writeParcelable(parcel, metadata);
		ParcelHelper.writeParcelable(parcel, bundle);
		parcel = transactForResult(24, parcel);
		ArrayList arrayList = parcel.createTypedArrayList(zzmv.CREATOR);
		parcel.recycle();
		return arrayList;
	}

	@Override
	public final void logTimedEvent(long millis, String origin, String name, String appId) {
		Parcel parcel = obtainParcel();
		// millis is written first as a long, then the three strings in parameter order.
		parcel.writeLong(millis);
		parcel.writeString(origin);
		parcel.writeString(name);
		parcel.writeString(appId);
		transact(10, parcel);
	}
}
