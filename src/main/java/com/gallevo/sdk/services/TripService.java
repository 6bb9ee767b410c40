/*
 * A foreground service that shows a trip notification and reports whether it is in the foreground.
 * onStartCommand reads calledFrom from the intent. Values 1 and 2 ask the app's notification
 * provider for an in-drive notification, 4 asks for a maybe-in-drive one, and 5 uses the
 * notification carried in the intent. After handling the start, it wakes the threads waiting on
 * TrackerCore.teardownLock. The static foregroundActive flag is set true when startForeground is
 * attempted and false in onDestroy, and setForegroundActive can also change it.
 */
package com.gallevo.sdk.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gallevo.sdk.GallevoNotificationContainer;
import com.gallevo.sdk.GallevoNotificationProvider;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.utilities.ConnectivityUtils;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

public class TripService extends Service {

    /**
     * Static, so isForeground and setForegroundActive work without a service instance.
     */
    private static boolean foregroundActive = false;

    private enum NotificationType {MAYBE_IN_DRIVE, IN_DRIVE, IDLE}

    public static boolean isForeground() {
        return foregroundActive;
    }

    @Override
    public void onDestroy() {
        foregroundActive = false;
        GallevoLogger.logDebugTagged("TripService", "onDestroy", "Trip Service destroyed.", new Object[0]);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GallevoLogger.logDebugTagged("TripService", "onStartCommand", "Started Trip Service", new Object[0]);
        // A start without an intent, or while the service is disabled, returns before teardownLock
        // is notified.
        if (intent == null) {
            return START_STICKY;
        }
        if (!ConnectivityUtils.isEnabled(this)) {
            GallevoLogger.logDebugTagged("TripService", "onStartCommand", "Start Trip Service called even though it's disabled in manifest", new Object[0]);
            return START_STICKY;
        }

        int source = intent.getIntExtra("calledFrom", -1);
        int notificationId;
        Notification notification;
        String notificationProviderClassName;

        // Any other source, including -1 for a missing extra, makes no foreground call but still
        // reaches the notify below.
        switch (source) {
            case 1:
            case 2:
                notificationProviderClassName = intent.getStringExtra("notificationProviderClassName");
                startNotificationForeground(NotificationType.IN_DRIVE, notificationProviderClassName);
                break;
            case 5:
                notificationId = intent.getIntExtra("gallevoNotificationId", -1);
                notification = intent.getParcelableExtra("gallevoNotification");
                if (ConnectivityUtils.isEnabled(this)) {
                    startServiceForeground(notificationId, notification);
                } else {
                    GallevoLogger.logDebugTagged("TripService", "startDefaultServiceForeground", "ignoring startForeground call.", new Object[0]);
                }
                break;
            case 4:
                notificationProviderClassName = intent.getStringExtra("notificationProviderClassName");
                startNotificationForeground(NotificationType.MAYBE_IN_DRIVE, notificationProviderClassName);
                break;
        }

        // notifyAll needs the monitor of teardownLock. It runs for every handled source, including
        // ones that showed no notification.
        synchronized (TrackerCore.teardownLock) { TrackerCore.teardownLock.notifyAll(); }
        return START_STICKY;
    }

    public static void setForegroundActive(boolean isForegroundValue) {
        foregroundActive = isForegroundValue;
    }

    /*
     * Moves the service into the foreground with the given notification.
     */
    private void startServiceForeground(int notificationId, Notification notification) {
        // Set before startForeground, so it stays true even if that call throws.
        foregroundActive = true;
        GallevoLogger.logDebugTagged("TripService", "startServiceForeground", "Making foreground service", new Object[0]);
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        try {
            startForeground(notificationId, notification);
        } catch (Exception e) {
            GallevoLogger.logDebugTagged("TripService", "startServiceForeground", "FGS: EXCEPTION!!! In startForeground call " + e.getMessage(), new Object[0]);
            // After asking for an upload of all data types, the same exception is rethrown, so
            // onStartCommand fails too.
            GallevoSdkUtils.uploadAllDataTypes();
            throw e;
        }
    }

    /*
     * Starts the FGS notification in response to in drive | maybe start drive
     * from the GallevoNotificationProvider
     */
    private void startNotificationForeground(NotificationType type, String notificationProviderClassName) {
        // A usable container moves the service to the foreground, and most other outcomes throw
        // IllegalStateException.
        if (ConnectivityUtils.isEnabled(this)) {
            GallevoNotificationContainer notificationContainer = null;
            String commonStartFailureErrorMsg = null;
            GallevoNotificationProvider notificationProvider = null;

            if (notificationProviderClassName != null) {
                try {
                    // The provider is loaded by name and needs an accessible no-argument
                    // constructor. Any load or construction failure leaves it null. A class that
                    // does not implement GallevoNotificationProvider throws ClassCastException,
                    // which is not caught here.
                    Class<?> notificationProviderClass = getClass().getClassLoader().loadClass(notificationProviderClassName);
                    try {
                        notificationProvider = (GallevoNotificationProvider) notificationProviderClass.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        // do nothing. leave null.
                    }
                } catch (ClassNotFoundException e) {
                    // do nothing. leave null.
                }
            }
            // A failed load still reaches the throw below. For example, IN_DRIVE with an unknown
            // class name logs this error and then throws "getInDriveNotificationContainer returned
            // null. Can't create foreground notification."
            if (notificationProvider == null) {
                GallevoLogger.logError("TripService", "getNotificationContainer", "Unable to instantiate GallevoNotificationProvider class");
            } else {
                switch (type) {
                    case MAYBE_IN_DRIVE:
                        // Without the permissions, no container is requested and no method name is
                        // set.
                        if (PermissionUtils.hasRequiredPermissions()) {
                            notificationContainer = notificationProvider.getMaybeInDriveNotificationContainer(this);
                            commonStartFailureErrorMsg = "getMaybeInDriveNotificationContainer";
                        }
                        break;
                    case IN_DRIVE:
                        notificationContainer = notificationProvider.getInDriveNotificationContainer(this);
                        commonStartFailureErrorMsg = "getInDriveNotificationContainer";
                        break;
                    case IDLE:
                        break;
                    default:
                        GallevoLogger.logDebugTagged("TripService", "getNotificationContainer", "Unsupported notification type: %s", new Object[]{type.name()});
                }

                // Logs only when a provider method was actually called and returned null.
                if (commonStartFailureErrorMsg != null && notificationContainer == null) {
                    GallevoLogger.logError("TripService", "getNotificationContainer", "Sdk cannot move into foreground. " +
                            "GallevoNotificationProvider.%s call returns null.", commonStartFailureErrorMsg);
                }
            }
            // A container whose getNotification returns null is treated as no container.
            if (notificationContainer != null && notificationContainer.getNotification() != null) {
                startServiceForeground(notificationContainer.getId(), notificationContainer.getNotification());
            } else {
                // A maybe-in-drive request without permissions returns here with no exception,
                // whether or not the provider loaded.
                if (!PermissionUtils.hasRequiredPermissions() && type == NotificationType.MAYBE_IN_DRIVE) {
                    return;
                }
                final String actionNotStartedString;
                switch (type) {
                    case MAYBE_IN_DRIVE:
                        actionNotStartedString = String.format("%s returned null. " +
                                "Can't create foreground notification.", "getMaybeInDriveNotificationContainer");
                        break;
                    case IN_DRIVE:
                        actionNotStartedString = String.format("%s returned null. " +
                                "Can't create foreground notification.", "getInDriveNotificationContainer");
                        break;
                    // IDLE never fetches a container, so requesting it always ends in this throw.
                    case IDLE:
                    default:
                        throw new IllegalStateException("Unknown notification type requested " + type);
                }
                throw new IllegalStateException(actionNotStartedString);
            }
        } else {
            GallevoLogger.logDebugTagged("TripService", "startDefaultServiceForeground", "ignoring startForeground call.", new Object[0]);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
