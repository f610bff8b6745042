/*
 * Handles a connection response for a BaseGmsClient owner. Failures are either turned into a retry
 * or passed to the owner's callbacks and recorded, while canResolve reports success and returns
 * true.
 */
package app.sdk.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultListener extends ResponseHandler  {
  public final BaseGmsClient owner;
  
  public ConnectionResultListener(BaseGmsClient owner, int statusCode, Bundle bundle) {
    super(owner, statusCode, null);
    this.owner = owner;
  }
  
  @Override
  public final void onError(ConnectionResult connectionResult) {
    // When both checks pass, a retry with code 16 is scheduled, and the error is neither reported
    // nor recorded.
    if ((owner.requiresConnectionCheck()) && (BaseGmsClient.isDynamicAvailable(owner))) {
      BaseGmsClient.scheduleRetry(owner, 16);
      return;
    }
    owner.connectionCallbacks.notifyCallback(connectionResult);
    owner.recordFailure(connectionResult);
  }
  
  @Override
  public final boolean canResolve() {
    owner.connectionCallbacks.notifyCallback(ConnectionResult.RESULT_SUCCESS);
    
    return true;
  }
}
