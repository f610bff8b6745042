package app.sdk.internal;

import android.content.Intent;

import app.api.LifecycleHost;

public final class StartFragmentOp extends RedirectOp {
	public final LifecycleHost fragment;
	public final Intent intent;
	
  public StartFragmentOp(Intent intent, LifecycleHost fragment, int requestCode) {
    this.intent = intent;
    this.fragment = fragment;
  }
  
  @Override
  public final void run() {
    // The request code passed to the constructor is not stored; the result always arrives with
    // request code 2.
    if (intent != null)
      fragment.startActivityForResult(intent, 2);
  }
}
