/*
 * Rebuilds a zzu from a safe-parcel encoded Parcel. The object header gives the position where the
 * object ends, and fields are read until that point. Each recognised id goes into a local and
 * other ids are skipped. The locals then go to the zzu constructor. Field ids and constructor
 * order differ, so id 2, the timestamp, is passed second.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdResponseParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String responseId = null;
        zze adError = null;
        Bundle extras = null;
        String mediationAdapterClassName = null;
        String mediationTag = null;
        String adapterName = null;
        String adapterDescription = null;
        // Absent fields keep these defaults, and a repeated id keeps its last value. For example,
        // a parcel holding only ids 1 and 2 yields a zzu with a response id and timestamp and
        // every other argument null.
        long timestamp = 0L;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    responseId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    adError = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                case 4:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    mediationAdapterClassName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    mediationTag = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    adapterName = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    adapterDescription = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a writer that adds new
                    // fields does not break this reader.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Requires the read position to land exactly on end, so a field whose length overran the
        // object boundary fails here instead of being accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzu(
            responseId,
            timestamp,
            adError,
            extras,
            mediationAdapterClassName,
            mediationTag,
            adapterName,
            adapterDescription
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzu[size];
    }
}
