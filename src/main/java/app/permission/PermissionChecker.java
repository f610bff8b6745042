/*
 * Checks a runtime permission, then the operation linked to it through NetworkPolicy. Returns 0
 * when both pass. Returns -1 when the permission is denied or no package exists for the uid, and
 * -2 when the operation check fails.
 */
package app.permission;

import android.content.Context;
import android.os.Process;

import common.PermissionPolicy;
import app.notify.NetworkPolicy;

public abstract class PermissionChecker {

    /**
     * Checks this process's own pid, uid and package name.
     */
    public static int checkPermission(Context context, String permission) {
        return checkPermissionForPackage(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }


    public static int checkPermissionForPackage(Context context, String permission, int pid, int uid, String packageName) {
        // Here -1 is Android's PERMISSION_DENIED, so a denial stops the check before any operation
        // lookup.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }

        String op = NetworkPolicy.toOperation(permission);
        // Permissions with no mapped operation count as granted once the runtime check passes.
        if (op == null) {
            return 0;
        }

        // With no package name given, the first package that shares the uid is used; if the uid
        // has none, the result is a denial.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }

        // the own app is checked by uid, any other package by name only
        if (((Process.myUid() == uid && PermissionPolicy.isSame(context.getPackageName(), packageName))
                ? NetworkPolicy.checkOperationForUid(context, uid, op, packageName)
                : NetworkPolicy.checkOperation(context, op, packageName)) != 0) {
            return -2;
        }
        return 0;
    }
}
