/*
 * Tells whether a throwable is an ErrnoException whose errno equals EACCES; any other throwable,
 * including null, yields false.
 */
package app.ads;

import android.system.ErrnoException;
import android.system.OsConstants;

/**
 * Helpers for determining error codes.
 */
public abstract class PermissionErrors {

    private static boolean isAccessDenied(Throwable t) {
        return t instanceof ErrnoException && ((ErrnoException) t).errno == OsConstants.EACCES;
    }

    public static boolean isPermissionDenied(Throwable t) {
        return isAccessDenied(t);
    }

}
