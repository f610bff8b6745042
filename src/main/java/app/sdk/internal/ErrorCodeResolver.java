/*
 * Works out and caches a Play services availability code per minimum APK version, so repeated
 * checks for clients with the same version skip the availability query; clear empties the cache.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

public final class ErrorCodeResolver {
  public final SparseIntArray errorCodeCache;
  public GoogleApiAvailabilityLight errorCodeSource;
  
  public ErrorCodeResolver(GoogleApiAvailabilityLight errorCodeSource) {
    errorCodeCache = new SparseIntArray();
    Preconditions.checkNotNull(errorCodeSource);
    this.errorCodeSource = errorCodeSource;
  }
  
  public final void clear() {
    errorCodeCache.clear();
  }
  
  public final int resolveErrorCode(Context context, Api.Client client)
  {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(client);
    
    // Clients that do not need Play services always get 0.
    if (!client.requiresGooglePlayServices()) {
      return 0;
    }
    int i = client.getMinApkVersion();
    
    // -1 marks a version not yet cached; any cached code, including a non-zero error, is returned
    // until clear is called.
    int j = getCachedErrorCode(context, i);
    if (j == -1) {
      j = 0;
      // a success cached for a higher minimum version also covers this one
      while (true)
      {
        if (j >= errorCodeCache.size()) {
          j = -1;
          break;
        }
        int k = errorCodeCache.keyAt(j);
        if ((k > i) && (errorCodeCache.get(k) == 0)) {
          break;
        }
        j++;
      }
      // j is first a scan index and then the result. For example, with 12000000 cached as 0 and a
      // request for 11000000, the scan stops on that key, so 0 is returned and cached for 11000000
      // without a query.
      if (j == -1) {
        j = errorCodeSource.isGooglePlayServicesAvailable(context, i);
      } else {
        j = 0;
      }
      errorCodeCache.put(i, j);
      return j;
    }
    return j;
  }
  
  public final int getCachedErrorCode(Context context, int j)
  {
    return errorCodeCache.get(j, -1);
  }
}
