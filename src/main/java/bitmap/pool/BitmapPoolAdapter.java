/*
 * Connects a BitmapCache and an optional ArrayPool to the decoder's BitmapPoolApi. Bitmap requests
 * and releases always go to the cache. Byte and int scratch arrays come from the array pool when
 * one is present. With a null array pool, get calls allocate fresh arrays and release calls return
 * without doing anything.
 */
package bitmap.pool;

import android.graphics.Bitmap;

import decoder.BitmapDecoder.BitmapPoolApi;

import pool.ArrayPool;
import pool.BitmapCache;

public final class BitmapPoolAdapter implements BitmapPoolApi {
  public final BitmapCache bitmapCache;
  public final ArrayPool arrayPool;

  public BitmapPoolAdapter(BitmapCache bitmapCache, ArrayPool arrayPool) {
    this.bitmapCache = bitmapCache;
    this.arrayPool = arrayPool;
  }

  @Override
  public byte[] getByteArray(int size) {
    // Without an array pool the array is allocated directly
    return arrayPool == null ? new byte[size] : (byte[]) arrayPool.get(size, byte[].class);
  }

  @Override
  public void releaseBitmap(Bitmap bitmap) {
    bitmapCache.put(bitmap);
  }

  @Override
  public Bitmap getBitmap(int width, int height, Bitmap.Config config) {
    return bitmapCache.get(width, height, config);
  }

  @Override
  public void releaseIntArray(int[] result) {
    // Without a pool, released arrays are simply left for garbage collection.
    if (arrayPool == null) {
      return;
    }

    arrayPool.put(result);
  }

  @Override
  public void releaseByteArray(byte[] result) {
    if (arrayPool == null) {
      return;
    }

    arrayPool.put(result);
  }

  @Override
  public int[] getIntArray(int size) {
    return arrayPool == null ? new int[size] : (int[]) arrayPool.get(size, int[].class);
  }
}
