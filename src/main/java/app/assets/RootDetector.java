/*
 * Runs several device checks and, if any of them fires, finishes the activity and shows a long
 * toast. The checks short-circuit, so each later one runs only when all earlier ones returned
 * false; a null activity returns false before any check runs.
 */
package app.assets;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import security.DeviceSecurity;

public class RootDetector {

    public static boolean exitIfRooted(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The application context outlives the activity, so the toast posted below can still show
        // after finish.
        Context context = activity.getApplicationContext();
        boolean isCompromised = DeviceSecurity.isEmulator()
                || hasSuBinary()
                || hasSuperUserProcess(context)
                || DeviceSecurity.isSignatureTampered(context)
                || DeviceSecurity.isDebuggerAttached();
        if (isCompromised) {
            // Posting to the main looper makes sure the toast is created on the UI thread even
            // when this method runs on another thread.
            new Handler(Looper.getMainLooper()).post(() -> showRootedToast(context));
            activity.finish();
        }
        return isCompromised;
    }

    private static void showRootedToast(Context context) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, "This app cannot be installed on rooted devices", 1).show();
    }

    private static boolean hasSuBinary() {
        String pathEnv = System.getenv("PATH");
        if (pathEnv == null) {
            return false;
        }
        // Looks for a file named su in each ':'-separated PATH directory.
        for (String dir : pathEnv.split(":")) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasSuperUserProcess(Context context) {
        boolean found = false;
        // At most 300 running services are read; a match on supersu or superuser in any process
        // name sets the result, and the loop still visits the rest.
        List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) context.getSystemService("activity"))
                .getRunningServices(300);
        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                String name = services.get(i).process;
                if (name.contains("supersu") || name.contains("superuser")) {
                    found = true;
                }
            }
        }
        return found;
    }
}
