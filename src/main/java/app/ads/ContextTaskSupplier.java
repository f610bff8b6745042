/*
 * Builds a future for an ad-loading task. Each get takes a config snapshot from the cache supplier
 * and a context from the context holder. It then submits an AdLoaderCallable over both to the
 * shared default executor and returns that task's future. Every call submits a new task.
 */
package app.ads;

import android.content.Context;

public final class ContextTaskSupplier implements Factory {
   public final Provider cacheSupplier;
   public final Provider contextSupplier;
   public final Provider configSupplier;

   public ContextTaskSupplier(Provider cacheSupplier, Provider contextSupplier, Provider configSupplier) {
      this.cacheSupplier = cacheSupplier;
      this.contextSupplier = contextSupplier;
      this.configSupplier = configSupplier;
   }

   @Override
   public final Object get() {
      ConfigSnapshot snapshot = (ConfigSnapshot) this.cacheSupplier.get();
      Context context = ((ContextHolder) contextSupplier).getContext();
      Key executor = Constants.defaultExecutor;
      Checks.checkNotNull(executor);
      ConvertedValue future = executor.submit(new AdLoaderCallable(snapshot, context));
      Checks.checkNotNull(future);
      return future;
   }
}
