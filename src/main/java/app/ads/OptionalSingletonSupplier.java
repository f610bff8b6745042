/*
 * Yields a set with at most one ConfigWrapper. The set is empty when the JSON supplier returns
 * null; otherwise it holds one wrapper around the signal config and the default executor.
 */
package app.ads;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class OptionalSingletonSupplier implements Factory {
   public final Provider sourceSupplier;
   public final Provider schedulerSupplier;
   public final Provider jsonSupplier;

   public OptionalSingletonSupplier(Provider sourceSupplier, Provider schedulerSupplier, Provider jsonSupplier) {
      this.sourceSupplier = sourceSupplier;
      this.schedulerSupplier = schedulerSupplier;
      this.jsonSupplier = jsonSupplier;
   }

   @Override
   public final Object get() {
      // The signal config and the executor are fetched before the JSON check, so both are obtained
      // even when the result ends up empty.
      SignalConfig signalConfig = (SignalConfig) sourceSupplier.get();
      Key executor = Constants.defaultExecutor;
      Checks.checkNotNull(executor);
      Set result;
      if ((JSONObject) jsonSupplier.get() == null) {
         result = Collections.emptySet();
      } else {
         result = Collections.singleton(new ConfigWrapper(signalConfig, executor));
      }
      Checks.checkNotNull(result);
      return result;
   }
}
