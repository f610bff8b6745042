/*
 * Binder interface for an ad overlay. The hosting activity drives it through its lifecycle
 * callbacks, activity results, permission results and low-memory notices, and it receives an
 * adapter as a wrapped object.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

import app.ads.dynamic.ObjectWrapper2;

public interface AdOverlayInterface extends IInterface {
    void setAdapter(ObjectWrapper2 adapter);

    void onStart();

    void onResume();

    void onCreate(Bundle bundle);

    void onSaveInstanceState(Bundle outState);

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRestart();

    void onUserLeaveHint();

    void onPause();

    void onBackPressed();

    void onDestroy();

    boolean isReady();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onLowMemory();
}
