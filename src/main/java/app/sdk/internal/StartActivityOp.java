/*
 * Redirect operation that starts an activity for result from the stored activity with the stored
 * intent and request code.
 */
package app.sdk.internal;

import android.app.Activity;
import android.content.Intent;

public final class StartActivityOp extends RedirectOp {
	public final Activity activity;
	public final int requestCode;
	public final Intent intent;

 public StartActivityOp(Intent intent, Activity activity, int requestCode) {
    this.intent = intent;
    this.activity = activity;
    this.requestCode = requestCode;
  }
  
 @Override
 public final void run() {
    // With a null intent, run does nothing.
    if (intent != null)
      activity.startActivityForResult(intent, requestCode);
  }
}
