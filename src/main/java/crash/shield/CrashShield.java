/*
 * Records objects whose code threw and passes the error on for reporting, but does nothing until
 * enable() sets the shared enabled flag. After that, handleException adds the object to the set
 * that isShielded checks. It reports through CrashReporter and InstrumentData only when qwk_2.I0()
 * is true. It then calls rethrowOnMainThread, which posts a rethrow to the main looper only if
 * isDebugMode() is true, and as written that method returns false.
 */
package crash.shield;

import android.os.Handler;
import android.os.Looper;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.qwk_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import reporting.CrashReporter;

public final class CrashShield {
   public static boolean enabled;
   public static final CrashShield INSTANCE = new CrashShield();
   public static final Set<Object> shieldedObjects;

   public static final void rethrowOnMainThread(final Throwable throwable) {
      if (isDebugMode()) {
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public final void run() {
               throw new RuntimeException(throwable);
            }
         });
      }

   }

   public static final boolean isDebugMode() {
      return false;
   }

   public static final boolean isShielded(Object o) {
      return shieldedObjects.contains(o);
   }

   public static final void handleException(Throwable e, Object o) {
      if (enabled) {
         shieldedObjects.add(o);
         if (qwk_2.I0()) {
            CrashReporter.report(e);
            InstrumentData.qbxsmfdq_2.qbxsdq(e, InstrumentData.Type.CrashShield).O1();
         }

         rethrowOnMainThread(e);
      }
   }

   public static final void enable() {
      enabled = true;
   }

   static {
      // Backed by a WeakHashMap, so an entry drops out once its object is no longer reachable
      // elsewhere; the set is not synchronized.
      shieldedObjects = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
   }
}
