/*
 * Client proxy for a remote flag-retriever supplier. sendFlagRetriever writes the given binder
 * into a parcel and sends it as transaction code 1.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

public final class FlagRetrieverProxy extends BaseProxy {
   public FlagRetrieverProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.flags.IFlagRetrieverSupplierProxy");
   }

   public final void sendFlagRetriever(FlagRetrieverBinder retriever) {
      Parcel parcel = this.obtainData();
      ParcelWriter.writeBinder(parcel, retriever);
      this.sendTransaction(1, parcel);
   }
}
