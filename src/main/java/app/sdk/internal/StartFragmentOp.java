/*
 * Redirect operation that starts an activity for result from a LifecycleFragment with the stored
 * intent.
 */
package app.sdk.internal;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;

public final class StartFragmentOp extends RedirectOp {
	public final LifecycleFragment fragment;
	public final Intent intent;
	
  public StartFragmentOp(Intent intent, LifecycleFragment fragment, int requestCode) {
    this.intent = intent;
    this.fragment = fragment;
  }
  
  @Override
  public final void run() {
    // With a null intent, nothing is started.
    if (intent != null)
      fragment.startActivityForResult(intent, 2);
  }
}
