/*
 * Produces a future for an identity signal and picks its path from settings flags read on every
 * call. When signals are off or the skip flag is on, it returns an immediate empty signal.
 * Otherwise it either maps the identity client's task result directly, or maps it asynchronously,
 * optionally bounds it with a timeout on the scheduler, and recovers from any exception through a
 * fallback on the callback executor. The client is created in the constructor only when the
 * alternate-context flag is off.
 */
package app.ads;

import android.content.Context;

import app.identity.IdentityClient;
import app.identity.IdentityClientFactory;
import app.tasks.PendingTask;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SignalCollector2 implements SignalSource {
   public final Context context;
   /**
    * Stays null when the alternate-context flag was on at construction.
    */
   public IdentityClient clientBuilder;
   public final SignalProvider signalSource;
   public final ScheduledExecutorService scheduler;
   public final Key callbackExecutor;

   /**
    * Constructor for the SignalCollector2 class.
    *
    * @param context - The context of the application.
    * @param signalSource - The signal source.
    * @param scheduler - The scheduled executor service.
    * @param callbackExecutor - The callback executor.
    */
   public SignalCollector2(Context context, SignalProvider signalSource, ScheduledExecutorService scheduler, Key callbackExecutor) {
      ConfigFlag disabledFlag = AdConstants.USE_ALT_CONTEXT_FLAG;
      AdSettings settings = AdSettings.INSTANCE;
      boolean useAltContext = (Boolean) settings.get().read(disabledFlag);
      if (!useAltContext) {
         // The client is only needed when the info is not looked up through the context.
         this.clientBuilder = IdentityClientFactory.create(context);
      }

      this.context = context;
      this.signalSource = signalSource;
      this.scheduler = scheduler;
      this.callbackExecutor = callbackExecutor;
   }

   /**
    * Builds the signal future, or an empty signal when collection is off.
    *
    * @return A ConvertedValue future of the signal.
    */
   @Override
   public final ConvertedValue collectSignals() {
      ConfigFlag enabledFlag = AdConstants.SIGNALS_ENABLED_FLAG;
      AdSettings settings = AdSettings.INSTANCE;
      boolean signalsEnabled = (Boolean) settings.get().read(enabledFlag);
      if (signalsEnabled) {
         ConfigFlag skipFlag = AdConstants.SKIP_FLAG;
         AdSettings skipSettings = AdSettings.INSTANCE;
         boolean skip = (Boolean) skipSettings.get().read(skipFlag);
         if (!skip) {
            ConfigFlag lookupFlag = AdConstants.USE_LOOKUP_FLAG;
            AdSettings lookupSettings = AdSettings.INSTANCE;
            boolean useLookup = (Boolean) lookupSettings.get().read(lookupFlag);
            // Without lookup, the client task is mapped directly, with no timeout and no exception
            // fallback.
            if (!useLookup) {
               ConvertedValue info = TaskFutures.toFuture(this.clientBuilder.requestInfo());

               return FutureUtils.transform(info, InfoMapper.INSTANCE, Constants.EXECUTOR);
            }

            PendingTask infoTask;

            ConfigFlag altContextFlag = AdConstants.USE_ALT_CONTEXT_FLAG;
            AdSettings altSettings = AdSettings.INSTANCE;
            boolean useAltContext = (Boolean) altSettings.get().read(altContextFlag);
            // The flag is read again here, so its current value chooses the info source even if it
            // changed after construction.
            if (useAltContext) {
                infoTask = IdentityInfoLookup.request(this.context);
            } else {
                infoTask = this.clientBuilder.requestInfo();
            }

            // A null task gives the same empty signal, a null id with -1, that is returned when
            // collection is off.
            if (infoTask == null) {
                return FutureUtils.immediate(new IdentitySignal(null, -1));
            }

            ConvertedValue info = FutureUtils.transformAsync(TaskFutures.toFuture(infoTask), AsyncInfoMapper.INSTANCE, Constants.EXECUTOR);

            ConfigFlag timeoutFlag = AdConstants.TIMEOUT_ENABLED_FLAG;
            AdSettings timeoutSettings = AdSettings.INSTANCE;
            boolean timeoutEnabled = (Boolean) timeoutSettings.get().read(timeoutFlag);
            // When enabled, the timeout is read in milliseconds from a Long setting and enforced
            // on the scheduler given at construction.
            if (timeoutEnabled) {
                info = FutureUtils.withTimeout(info, (Long) AdSettings.INSTANCE.get().read(AdConstants.TIMEOUT_MS_FLAG), TimeUnit.MILLISECONDS, this.scheduler);
            }
            // Failures fall back to the handler on the callback executor.
            return FutureUtils.catching(info, Exception.class, new IdentityFallback(this), this.callbackExecutor);
         }
      }

      // Reached when signals are disabled or the skip flag is on.
      return FutureUtils.immediate(new IdentitySignal(null, -1));
   }

   @Override
   public final int getSignalVersion() {
      return 11;
   }
}
