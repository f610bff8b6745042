/*
 * Declares three binder callbacks, each taking an int code plus either a Bundle, a binder and a
 * Bundle, or a binder and a zzk value.
 */
package app.sdk.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzk;

public interface GmsCallbacks extends IInterface {
    public void onBundleCallback(int code, Bundle bundle);
    public void onPostInitComplete(int code, IBinder binder, Bundle bundle);
    public void onAccountCallback(int code, IBinder binder, zzk info);
}
