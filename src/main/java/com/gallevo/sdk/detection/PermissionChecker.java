package com.gallevo.sdk.detection;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.AppOpsManager;
import android.content.Context;

public class PermissionChecker {

    /**
     * Third result beside the platform GRANTED (0) and DENIED (-1), used for a held permission
     * whose app op is refused.
     */
    private static final int PERMISSION_DENIED_APP_OP = -2;

    /**
     * Checks whether this process holds the given permission, including its app op.
     *
     * @param permission The name of the permission being checked.
     * @return PERMISSION_GRANTED if granted, PERMISSION_DENIED if the permission is not held
     * or no package is found, PERMISSION_DENIED_APP_OP if the app op is not allowed.
     */
    public static int checkPermission(Context context,
                                      String permission) {
        // Uses this process's own pid and uid, so it checks this process, not a binder caller.
        int callingPid = android.os.Process.myPid();
        int callingUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionResult = context.checkPermission(permission, callingPid, callingUid);
        if (permissionResult == PERMISSION_DENIED) {
            return PERMISSION_DENIED;
        }

        // Permissions with no app op count as granted on the first check alone.
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return PERMISSION_GRANTED;
        }

        // Falls back to the first package that shares the uid; a uid with no package is denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager()
                    .getPackagesForUid(callingUid);
            if (packagesForUid != null && packagesForUid.length > 0) {
                packageName = packagesForUid[0];
            } else {
                return PERMISSION_DENIED;
            }
        }

        // Records the op as used. MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all map to
        // PERMISSION_DENIED_APP_OP.
        int mode = context
                .getSystemService(AppOpsManager.class)
                .noteProxyOpNoThrow(op, packageName);

        //noinspection ConstantConditions
        return mode == AppOpsManager.MODE_ALLOWED
                ? PERMISSION_GRANTED
                : PERMISSION_DENIED_APP_OP;
    }
}
