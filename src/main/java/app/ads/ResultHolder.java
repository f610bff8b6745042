/*
 * Wraps a single result value that is fixed at construction and returns it unchanged.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzqm;

public final class ResultHolder {
   public final zzqm result;

   public ResultHolder(zzqm result) {
      this.result = result;
   }

   public final zzqm getResult() {
      return this.result;
   }
}
