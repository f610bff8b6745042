package app.collect;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the values of binder calls: a parcelable is preceded by 1, or is null and
 * written as a lone 0; a boolean is an int; an interface goes as its binder.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    /**
     * The marker int is read first. When it is 0 the result is null, and the creator reads
     * nothing.
     */
    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    /**
     * Any nonzero int is true.
     */
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeObjectWrapper(Parcel parcel, IInterface value) {
        // A null interface goes as a null binder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** A call's data must be read to its end; anything left means the two sides disagree. */
    public static void checkFullyRead(Parcel parcel) {
        // dataAvail is the count of bytes between the read position and the end.
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
