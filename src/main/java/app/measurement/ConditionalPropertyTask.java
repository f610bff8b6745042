/*
 * When run, applies or removes a conditional property through Dispatcher.getService(owner). It
 * calls ensureInitialized first, then removes the property when conditionalProperty.I.l0() returns
 * null and sets it otherwise, passing the stored metadata in both cases.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;

public final class ConditionalPropertyTask implements Runnable {
   public final zzac conditionalProperty;
   public final zzn metadata;
   public final Dispatcher owner;

   public ConditionalPropertyTask(Dispatcher owner, zzac conditionalProperty, zzn metadata) {
      this.conditionalProperty = conditionalProperty;
      this.metadata = metadata;
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Runs before the null test, so the service is initialised on both the remove path and the
      // set path.
      Dispatcher.getService(this.owner).ensureInitialized();
      if(this.conditionalProperty.I.l0() == null) {
         Dispatcher.getService(this.owner).removeConditionalProperty(this.conditionalProperty, this.metadata);
      } else {
         Dispatcher.getService(this.owner).setConditionalProperty(this.conditionalProperty, this.metadata);
      }
   }
}
