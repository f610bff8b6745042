/*
 * Static helpers for ad tasks: checking a string against a regex held in a config flag, mapping an
 * ad format to an error code, and attaching reporting callbacks to futures. Each attach helper
 * does nothing unless the reporting flag is on. When it is on, the callback runs on the shared
 * callback executor.
 */
package app.ads;

import android.text.TextUtils;

import app.client.AdsClient;
import app.common.AdFormats;

import java.util.regex.Pattern;

public abstract class TaskUtils {
   public static boolean matchesFlagPattern(String value) {
      // Null or empty input is rejected before the pattern flag is read.
      if (TextUtils.isEmpty(value)) {
         return false;
      } else {
         ConfigFlag patternFlag = AdConstants.patternFlag;
         // Pattern.matches requires the whole value to match, and it compiles the flag's regex
         // again on every call.
         return Pattern.matches((String)AdsClient.getFlagReader().read(patternFlag), value);
      }
   }

   public static void attachCallback(ConvertedValue future, ResponseCallback responseCallback, ErrorCallback errorCallback) {
      if ((Boolean)Flags.reportingEnabled.get()) {
         FutureUtils.addCallback(FutureConverter.from(future), new ReportingCallback(responseCallback, errorCallback), Constants.callbackExecutor);
      }
   }

   // Maps the first two format values to error code 7, everything else to 23.
   public static int toErrorCode(AdLoaderConfig config) {
      // Example: a format of 2 becomes 1 and returns 7, while a format of 3 becomes 2 and returns
      // 23.
      int format = AdFormats.getFormat(config) - 1;
      if(format != 0 && format != 1) {
         return 23;
      } else {
         return 7;
      }
   }

   public static void attachCallbackWithFlag(ConvertedValue future, ResponseCallback responseCallback, ErrorCallback errorCallback, boolean flag) {
      if((Boolean)Flags.reportingEnabled.get()) {
         FutureUtils.addCallback(FutureConverter.from(future), new ReportingFlagCallback(responseCallback, errorCallback, flag), Constants.callbackExecutor);
      }
   }

   public static void attachBasicCallback(ConvertedValue future, ErrorCallback errorCallback) {
      if((Boolean)Flags.reportingEnabled.get()) {
         FutureUtils.addCallback(FutureConverter.from(future), new ErrorReportingCallback(errorCallback), Constants.callbackExecutor);
      }
   }

   public static void attachCallbackEnabled(ConvertedValue future, ResponseCallback responseCallback, ErrorCallback errorCallback) {
      // Shorthand that fixes the callback flag to true. attachCallbackDisabled below does the same
      // with false.
      attachCallbackWithFlag(future, responseCallback, errorCallback, true);
   }

   public static void attachCallbackDisabled(ConvertedValue future, ResponseCallback responseCallback, ErrorCallback errorCallback) {
      attachCallbackWithFlag(future, responseCallback, errorCallback, false);
   }

}
