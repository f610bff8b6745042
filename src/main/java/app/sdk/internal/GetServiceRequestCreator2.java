/*
 * Writes and reads GetServiceRequest objects in the SafeParcel format. writeToParcel emits each
 * field under a numeric field id inside an object header. createFromParcel walks the headers up to
 * the object's end and stores each known id into a local. The ids in both methods must match,
 * since the reader knows a value only by its id; id 9 is neither written nor read.
 */
package app.sdk.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelWriter;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator2 implements Parcelable.Creator {
	  public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
	    // The value returned here must be handed to finishObjectHeader to close the object.
	    int i = SafeParcelWriter.beginObjectHeader(parcel);
	    SafeParcelWriter.writeInt(parcel, 1, request.O);
	    SafeParcelWriter.writeInt(parcel, 2, request.l);
	    SafeParcelWriter.writeInt(parcel, 3, request.I);
	    SafeParcelWriter.writeString(parcel, 4, request.final__3, false);
	    SafeParcelWriter.writeIBinder(parcel, 5, request.a, false);
	    SafeParcelWriter.writeTypedArray(parcel, 6, request.b, flags, false);
	    SafeParcelWriter.writeBundle(parcel, 7, request.c, false);
	    SafeParcelWriter.writeParcelable(parcel, 8, request.d, flags, false);
	    SafeParcelWriter.writeTypedArray(parcel, 10, request.e, flags, false);
	    SafeParcelWriter.writeTypedArray(parcel, 11, request.f, flags, false);
	    SafeParcelWriter.writeBoolean(parcel, 12, request.g);
	    SafeParcelWriter.writeInt(parcel, 13, request.h);
	    SafeParcelWriter.writeBoolean(parcel, 14, request.i);
	    // Field 15 is taken from l0() rather than read directly from a field of the request.
	    SafeParcelWriter.writeString(parcel, 15, request.l0(), false);
	    SafeParcelWriter.finishObjectHeader(parcel, i);
	  }
	  
	  @Override
	  public final Object createFromParcel(Parcel parcel)
	  {
	    // The returned end position bounds the loop below, so fields that follow this object are
	    // not consumed.
	    int i = SafeParcelReader.validateObjectHeader(parcel);
	    // Fields missing from the parcel keep these defaults: scopes from GetServiceRequest.k,
	    // both feature arrays from GetServiceRequest.m, a new empty Bundle, null for objects and 0
	    // or false for the rest.
	    Scope[] scopes = GetServiceRequest.k;
	    Bundle bundle = new Bundle();
	    Feature[] features = GetServiceRequest.m;
	    Feature[] apiFeatures = features;
	    String packageName = null;
	    IBinder binder = null;
	    Account account = null;
	    String tag = null;
	    int j = 0;
	    int k = 0;
	    int m = 0;
	    boolean firstFlag = false;
	    int n = 0;
	    boolean secondFlag = false;
	    while (parcel.dataPosition() < i)
	    {
	      int header = SafeParcelReader.readHeader(parcel);
	      switch (SafeParcelReader.getFieldId(header))
	      {
	      default: 
	        // Ids this reader does not know are skipped by their header, so extra fields written
	        // by the other side do not break reading.
	        SafeParcelReader.skipUnknownField(parcel, header);
	        break;
	      case 1: 
	        j = SafeParcelReader.readInt(parcel, header);
	        break;
	      case 2: 
	        k = SafeParcelReader.readInt(parcel, header);
	        break;
	      case 3: 
	        m = SafeParcelReader.readInt(parcel, header);
	        break;
	      case 4: 
	        packageName = SafeParcelReader.createString(parcel, header);
	        break;
	      case 5: 
	        binder = SafeParcelReader.readIBinder(parcel, header);
	        break;
	      case 6: 
	        scopes = (Scope[])SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
	        break;
	      case 7: 
	        bundle = SafeParcelReader.createBundle(parcel, header);
	        break;
	      case 8: 
	        account = (Account)SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
	        break;
	      case 10: 
	        features = (Feature[])SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
	        break;
	      case 11: 
	        apiFeatures = (Feature[])SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
	        break;
	      case 12: 
	        firstFlag = SafeParcelReader.readBoolean(parcel, header);
	        break;
	      case 13: 
	        n = SafeParcelReader.readInt(parcel, header);
	        break;
	      case 14: 
	        secondFlag = SafeParcelReader.readBoolean(parcel, header);
	        break;
	      case 15: 
	        tag = SafeParcelReader.createString(parcel, header);
	        break;
	      }
	    }
	    // ensureAtEnd checks that reading stopped exactly at the object's end.
	    SafeParcelReader.ensureAtEnd(parcel, i);
	    // Argument order follows the field ids, with apiFeatures from id 11 after features from id
	    // 10.
	    return new GetServiceRequest(j, k, m, packageName, binder, scopes, bundle, account, features, apiFeatures, firstFlag, n, secondFlag, tag);
	  }
	  
	  @Override
	  public final Object[] newArray(int size)
	  {
	    return new GetServiceRequest[size];
	  }
}
