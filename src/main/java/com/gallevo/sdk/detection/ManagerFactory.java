/*
 * Picks the location, geofence and sensor component implementations to build for this device's
 * mobile services, and hides the choice from callers. The drive-manager factories return a working
 * manager only when the matching service check passes, and a NoOpSdkListener otherwise, so callers
 * always receive a non-null ServiceComponent. HMS-based managers get their HmsLocationService from
 * TrackerCore's service manager factory. Geofence construction is chosen by the LocationProvider
 * ordinal, and the remaining methods pass their arguments straight to a constructor or static
 * create method.
 */
package com.gallevo.sdk.detection;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.gallevo.sdk.data.DriveThresholds;
import com.gallevo.sdk.dataprovider.HmsLocationService;
import com.gallevo.sdk.manager.GeofenceManager;
import com.gallevo.sdk.manager.ServiceComponent;
import com.gallevo.sdk.utilities.MobileServices;

/** Delegates constructing a manager to the relevant manager factories */
public class ManagerFactory {

  private static ManagerFactoryBase provider = new NoOpHttpProvider();

  /**
   * Requires GMS availability; the update interval comes from DriveThresholds each time this is
   * called.
   */
  public static ServiceComponent createDriveManager(Context context) {
    boolean isGmsAvailable = MobileServices.isGmsAvailable(context);
    if (isGmsAvailable) {
      return new NoPowerLocationManager(context, DriveThresholds.getLocationUpdateInterval());
    }
    return new NoOpSdkListener();
  }

  /**
   * Only for devices that have HMS without GMS; pairs the HMS location service with a
   * LocationUpdateHandler at the DriveThresholds interval.
   */
  public static ServiceComponent createHmsDriveManager(Context context, DataStore dataStore) {
    boolean isHmsOnly = MobileServices.isHmsOnly(context);
    if (isHmsOnly) {
      HmsLocationService hmsLocationService =
          TrackerCore.loadServiceManagerFactory().getHmsLocationService();
      return new HmsLocationUpdateManager(
          hmsLocationService,
          new LocationUpdateHandler(dataStore),
          DriveThresholds.getLocationUpdateInterval());
    }
    return new NoOpSdkListener();
  }

  /**
   * Same HMS-only check, but uses a GpsLocationHandler and a fixed interval of 500L in place of
   * the threshold value.
   */
  public static ServiceComponent createHmsSampledDriveManager(
      Context context, DataStore dataStore) {
    boolean isHmsOnly = MobileServices.isHmsOnly(context);
    if (isHmsOnly) {
      HmsLocationService hmsLocationService =
          TrackerCore.loadServiceManagerFactory().getHmsLocationService();
      return new HmsLocationUpdateManager(
          hmsLocationService,
          new GpsLocationHandler(dataStore),
          500L);
    }
    return new NoOpSdkListener();
  }

  public static RawMotionManager createSensorManager(Context context, RawMotionManager.MotionListener listener) {
    return new RawMotionManager(context, listener);
  }

  public static GeofenceManager createGeofenceManager2(
      final Context context,
      Class<? extends BroadcastReceiver> broadcastReceiverClass,
      final LocationProvider locationProvider) {
    final GeofenceManager geofenceManager;
    // Depends on declaration order: ordinal 0 is GMS, 1 comes from the service manager factory,
    // and 2 is hybrid. Reordering LocationProvider constants changes this mapping, and any added
    // constant throws until it gets a case here.
    switch (locationProvider.ordinal()) {
      case 0:
        {
          geofenceManager = new GmsGeofenceManager(context, broadcastReceiverClass);
          break;
        }
      case 1:
        {
          geofenceManager =
              TrackerCore.loadServiceManagerFactory()
                  .createGeofenceManager(context, broadcastReceiverClass);
          break;
        }
      case 2:
        {
          geofenceManager = new HybridGeofenceManager(context, broadcastReceiverClass);
          break;
        }
      default:
        throw new IllegalStateException(
            "Could not create GeofenceManager of service type: " + locationProvider);
    }
    return geofenceManager;
  }

  public static MotionManager createDataManager(Context context, DataStore dataStore) {
    return MotionManager.create(context, dataStore);
  }

  public static DistractedDrivingPhoneStateManager createUploadManager(
      Context context, DataStore dataStore) {
    return DistractedDrivingPhoneStateManager.create(context, dataStore);
  }

  public abstract static class ManagerFactoryBase {}

  private static class NoOpHttpProvider extends ManagerFactoryBase {}
}
