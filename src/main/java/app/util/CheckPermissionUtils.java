package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the permissions a job needs and tells the job whether they were all granted.
 */
public class CheckPermissionUtils {
    public final String[] permissions;
    public PayResultCode resultCode;

    public CheckPermissionUtils(String... permissions) {
        this.permissions = permissions;
    }

    /**
     * Keeps the callback for the answer; the activity must pass its own onRequestPermissionsResult
     * on to this object, or no answer arrives.
     */
    public void requestPermission(Activity activity, int requestCode, PayResultCode resultCode) {
        this.resultCode = resultCode;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request was cancelled, counts as denied; otherwise every
        // permission must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Without an earlier requestPermission there is nobody to tell.
        if (resultCode != null) {
            resultCode.onResult(requestCode, granted);
        }
    }

    /**
     * What the job does once the permissions are answered.
     */
    public interface PayResultCode {
        void onResult(int requestCode, boolean granted);
    }
}
