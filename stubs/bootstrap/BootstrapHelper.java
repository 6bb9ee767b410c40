// Stand-in for the start-up helper that the app calls as bootstrap.BootstrapHelper.initialize (not
// served; by its place beside the app's joda-time use, joda-time-android's time-zone initialiser). The
// served joda-time jar carries its own time-zone data, so there is nothing to load.
package bootstrap;

import android.app.Application;

public final class BootstrapHelper {

    private BootstrapHelper() {
    }

    public static void initialize(Application application) {
    }
}
