/*
 * Keeps loaded bytes behind a weak reference so the garbage collector may free them;
 * getCachedBytes calls the subclass's loadBytes again, under the instance lock, whenever the
 * reference is empty.
 */
package app.common;

import java.lang.ref.WeakReference;

public abstract class CachedByteSource extends ByteArrayBase {
   /**
    * Shared placeholder whose get() returns null, so the first getCachedBytes call always loads.
    */
   public static final WeakReference EMPTY_REF = new WeakReference(null);
   public WeakReference cachedRef;

   public CachedByteSource(byte[] bArr) {
      super(bArr);
      this.cachedRef = EMPTY_REF;
   }

   // Returns the weakly cached bytes, reloading them once they have been collected
   @Override
   public final byte[] getCachedBytes() {
      byte[] loadBytes;
      // Locking keeps concurrent callers from loading twice and swapping references mid-check.
      synchronized (this) {
         loadBytes = (byte[]) this.cachedRef.get();
         if (loadBytes == null) {
            loadBytes = loadBytes();
            this.cachedRef = new WeakReference(loadBytes);
         }
      }

      return loadBytes;
   }

   public abstract byte[] loadBytes();
}
