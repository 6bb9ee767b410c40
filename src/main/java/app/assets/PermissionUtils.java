/*
 * Checks and requests runtime permissions and opens this app's details page in system settings.
 */
package app.assets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null) {
            for (String permission : permissions) {
                // 0 is PERMISSION_GRANTED; a null context or an empty list gives true without any
                // check.
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (activity != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    // At the first missing permission the whole array is requested, granted ones
                    // included, and the answer reaches the activity's onRequestPermissionsResult
                    // with requestCode; true means nothing was requested.
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    return false;
                }
            }
        }
        return true;
    }

    public static Intent getAppSettingsIntent(Context context) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", context.getPackageName(), null));
    }

    public static void openAppSettings(Context context) {
        Intent intent = getAppSettingsIntent(context);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
