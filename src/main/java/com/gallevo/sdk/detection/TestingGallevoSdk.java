/*
 * TrackerCore used by a testing library that does no real tracking. Mode, broadcast receiver,
 * notification provider, configuration and session id are forwarded by reflection to a GallevoMock
 * singleton when that class can be loaded, and any reflective failure is silently ignored.
 * startPlayback stores a recorded DriveInfo, a time scale and the wall-clock start. getDriveInfo
 * then maps elapsed real time onto that drive's waypoints to report a current location and
 * distance. Most drive operations return an UNSUPPORTED_OPERATION error and most manager getters
 * return null. reset clears the playback state.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.ActiveDriveInfo;
import com.gallevo.sdk.DriveInfo;
import com.gallevo.sdk.LocationPointWithTimestamp;
import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoDriverAttributes;
import com.gallevo.sdk.GallevoErrorCode;
import com.gallevo.sdk.GallevoMockAccidentConfiguration;
import com.gallevo.sdk.GallevoOperationResult;
import com.gallevo.sdk.GallevoRegion;
import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.data.DeviceSensors;
import com.gallevo.sdk.data.feedback.EventFeedback;
import com.gallevo.sdk.data.feedback.TripFeedback;
import com.gallevo.sdk.manager.ActiveDriveTracker;
import com.gallevo.sdk.manager.GeofenceManager;
import com.gallevo.sdk.manager.PermissionStateMonitor;
import com.gallevo.sdk.manager.SdkEventLogger;
import com.gallevo.sdk.manager.ServiceComponent;
import com.gallevo.sdk.manager.TripManager;
import com.gallevo.sdk.manager.TripTracker;
import com.gallevo.sdk.manager.GallevoScheduler;
import com.gallevo.sdk.manager.GallevoSettingsManager;
import com.gallevo.sdk.utilities.ClockUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestingGallevoSdk extends TrackerCore {

  private Context context;
  private GallevoPreferences sdkContext;
  private DriveInfo driveInfo;
  private double timeScale;
  private long playbackStartMillis;
  private ArrayList<Long> waypointTimestamps;

  /**
   * Instances come only from create. reset leaves playback empty so that getDriveInfo returns null
   * until startPlayback runs.
   */
  private TestingGallevoSdk(Context context) {
    this.context = context;
    this.sdkContext = GallevoPreferences.getInstance(context);
    reset();
  }

  /**
   * A timeScale of 0 and null timestamps mean "no playback": getDriveInfo checks driveInfo for
   * null and timeScale > 0 before it touches waypointTimestamps.
   */
  public void reset() {
    this.driveInfo = null;
    this.waypointTimestamps = null;
    this.timeScale = 0.0;
    this.playbackStartMillis = -1;
  }

  @Override
  public GallevoOperationResult setDriveDetectionModeInternal(Context context, GallevoDriveDetectionMode mode) {
    try {
      Class<?> gallevoMockClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      Method getInstanceMethod = gallevoMockClass.getMethod("getInstance");
      // getInstance is static, so it is invoked with a null receiver, and the mode is set on the
      // singleton it returns.
      gallevoMockClass.getMethod("setDriveDetectionMode", GallevoDriveDetectionMode.class).invoke(getInstanceMethod.invoke(null), mode);
    } catch (Exception e) {
      // mock library not on the classpath
    }

    return GallevoOperationResult.createSuccess();
  }

  @Override
  public   void resetState() {

    GallevoPreferences preferences= this.sdkContext;
    try {
      Class<?> gallevoMockClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      Method getInstanceMethod = gallevoMockClass.getMethod("getInstance");

      // The mock receives, in order, the app's broadcast receiver class, the notification provider
      // class name, the detection mode and then the full configuration. The first failure stops
      // all later steps.
      gallevoMockClass.getMethod("setAppBroadcastReceiver", Class.class).invoke(getInstanceMethod.invoke(null), preferences.getAppIntentService());

      gallevoMockClass.getMethod("setAppNotificationProvider", String.class).invoke(getInstanceMethod.invoke(null), preferences.getNotificationProviderClass().getName());

      // Trigger reflection
      setDriveDetectionModeInternal(null, preferences.getGallevoConfiguration().getGallevoDriveDetectionMode());
      GallevoConfiguration gallevoConfiguration = preferences.getGallevoConfiguration();

      // The class and method are looked up again by name. The earlier lookups are not reused
      // because setDriveDetectionModeInternal keeps its own locals.
      gallevoMockClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
      getInstanceMethod = gallevoMockClass.getMethod("getInstance");
      gallevoMockClass.getMethod("setGallevoConfiguration", GallevoConfiguration.class).invoke(getInstanceMethod.invoke(null), gallevoConfiguration);
    } catch (Exception e) {
      // mock library not on the classpath
    }

  }

    /**
     * Unsupported operations report failure through an error result rather than an exception, so
     * callers must check the result.
     */
    @Override
    protected GallevoOperationResult triggerMockAccidentInternal(Context context, GallevoMockAccidentConfiguration mockAccidentConfiguration) {
      return GallevoOperationResult.createError(GallevoErrorCode.UNSUPPORTED_OPERATION, "Operation not supported by GallevoSDK-testing library");
    }

    @Override
    protected GallevoOperationResult stopPeriodInternal() {
      return GallevoOperationResult.createError(GallevoErrorCode.UNSUPPORTED_OPERATION, "Operation not supported by GallevoSDK-testing library");
    }

    /**
     * Precondition: driveInfo is non-null and its waypoints are sorted by ascending timestamp,
     * because getDriveInfo binary-searches the copied timestamps. A later call replaces the
     * earlier playback and restarts its clock.
     */
    public void startPlayback(DriveInfo driveInfo, double timeScale) {
        this.driveInfo = driveInfo;
        this.timeScale = timeScale;
        this.playbackStartMillis = ClockUtil.currentTimeMillis();


        this.waypointTimestamps = new ArrayList<Long>();

        for (LocationPointWithTimestamp l: driveInfo.waypoints) {
            this.waypointTimestamps.add(l.timestampMillis);
        }

    }

    @Override
    protected GallevoOperationResult startDriveInternal(Context context, String key) {
        return GallevoOperationResult.createError(GallevoErrorCode.UNSUPPORTED_OPERATION, "Operation not supported by GallevoSDK-testing library");
    }

    @Override
    protected void setSessionId(String sessionId) {
      try {
        Class<?> gallevoMockClass = Class.forName("com.gallevo.sdk.testing.mockdrive.internal.GallevoMock");
        Method getInstanceMethod = gallevoMockClass.getMethod("getInstance");
        // The session id reaches the mock only; this class keeps no copy of it.
        gallevoMockClass.getMethod("setSessionId", String.class).invoke(getInstanceMethod.invoke(null), sessionId);
      } catch (Exception e) {
        // mock library not on the classpath
      }
    }

    /**
     * Requires startPlayback to have run, since driveInfo is dereferenced. trackingId is cleared
     * and sessionId comes from preferences instead of the drive. Events, waypoints and the other
     * objects are shared by reference, not copied.
     */
    public void copyDriveInfo(DriveInfo driveInfoOut) {
        driveInfoOut.trackingId = null;
        driveInfoOut.sessionId = sdkContext.getSessionId();

        driveInfoOut.averageSpeed = driveInfo.averageSpeed;
        driveInfoOut.distanceMeters = driveInfo.distanceMeters;
        driveInfoOut.driveId = driveInfo.driveId;
        driveInfoOut.driveType = driveInfo.driveType;
        driveInfoOut.endTimeMillis = driveInfo.endTimeMillis;
        driveInfoOut.maxSpeed = driveInfo.maxSpeed;
        driveInfoOut.phonePosition = driveInfo.phonePosition;
        driveInfoOut.score.gallevoScore = driveInfo.score.gallevoScore;
        driveInfoOut.events = driveInfo.events;
        driveInfoOut.startTimeMillis = driveInfo.startTimeMillis;
        driveInfoOut.userMode = driveInfo.userMode;
        driveInfoOut.waypoints = driveInfo.waypoints;
        driveInfoOut.eventRatings = driveInfo.eventRatings;
        driveInfoOut.vehicleTaggingDetails = driveInfo.vehicleTaggingDetails;
        driveInfoOut.vehicleType = driveInfo.vehicleType;
    }

  @Override
  protected GallevoOperationResult addEventFeedback(EventFeedback eventFeedback) {
    return GallevoOperationResult.createError(GallevoErrorCode.UNSUPPORTED_OPERATION, "Operation not supported by GallevoSDK-testing library");
  }

  @Override
  protected GallevoOperationResult addTripFeedback(TripFeedback tripFeedback) {
    return GallevoOperationResult.createError(GallevoErrorCode.UNSUPPORTED_OPERATION, "Operation not supported by GallevoSDK-testing library");
  }

  @Override
    protected GallevoOperationResult stopDrive(Context context) {
        return GallevoOperationResult.createError(GallevoErrorCode.UNSUPPORTED_OPERATION, "Operation not supported by GallevoSDK-testing library");
    }

    @Override
    public GallevoOperationResult teardownInternal(Context context) {
      // Preferences are wiped and the inherited instance field is nulled, so a later lookup has to
      // create a new core.
      sdkContext.clearAll();
      instance = null;
      return GallevoOperationResult.createSuccess();
    }

    @Override
    public void setDriverAttributes(GallevoDriverAttributes attribs) {

    }

    @Override
    public void startTrip(DriveState driveState, String sessionKey, TripStartInfo activityResult) {

    }

    /**
     * Factory used in place of the private constructor.
     */
    static TrackerCore create(Context context)
    {
        return new TestingGallevoSdk(context);
    }

    @Override
    public void startTracking() {
    }

    @Override
    public void shutdown() {
    }



    @Override
    public void setListener(ActiveDriveTracker listener) {

    }

    @Override
    public ActiveDriveTracker getEventManager() {
        return null;
    }

  @Override
  public void onServiceStopped() {
  }

    @Override
    public List<String> getTripIds(String sessionId) {
        return null;
    }

    @Override
    public ActiveDriveInfo getDriveInfo() {
        if (driveInfo == null) {
            return null;
        }

        ActiveDriveInfo driveInfo1 = new ActiveDriveInfo();
        driveInfo1.trackingId = this.driveInfo.trackingId;
        driveInfo1.driveId = this.driveInfo.driveId;
        driveInfo1.startTimeMillis = this.driveInfo.startTimeMillis;
        // Playback has no live speed, so the drive's average speed is reported as the current
        // speed.
        driveInfo1.currentSpeed = this.driveInfo.averageSpeed;
        driveInfo1.sessionId = this.driveInfo.sessionId;
        driveInfo1.currentLocation = null;
        driveInfo1.distanceMeters = 0;
        // Location and distance are filled only during playback with a positive scale and at least
        // one waypoint. Otherwise they stay null and 0.
        if (timeScale > 0 && waypointTimestamps.size() > 0) {
            double currentTime = ClockUtil.currentTimeMillis();
            double relStartTime = currentTime - playbackStartMillis;
            // Elapsed real time is divided by the scale to get drive time. For example, 10,000 ms
            // elapsed at scale 0.5 gives 20,000 ms into the drive, and at scale 2 gives 5,000 ms.
            double scaledRelStartTime = relStartTime / timeScale;
            long triggerTime = (long)scaledRelStartTime + this.driveInfo.startTimeMillis;

            // The search runs over boxed Longs, so the long key is autoboxed and compared as a
            // Long. A miss returns -(insertion point) - 1.
            int index = Arrays.binarySearch(waypointTimestamps.toArray(), triggerTime);
            if (index < 0) {
                // A miss becomes the insertion point, which is the first waypoint later than the
                // trigger. Example: timestamps [1000, 2000, 3000] and trigger 2500 give -3, which
                // becomes 2, the 3000 waypoint. A trigger before the first waypoint gives 0.
                index = (index + 1) * -1;
            }

            // A trigger past the last waypoint yields size as the insertion point, and this clamps
            // it to the last waypoint.
            if (index == waypointTimestamps.size()) {
                index--;
            }

            driveInfo1.currentLocation = this.driveInfo.waypoints.get(index).location;
            // Distance is the waypoint index's share of the total. With 4 waypoints and 1000 m,
            // index 2 gives 500 m. The highest index is size - 1, so the reported distance tops
            // out at 750 m, never the full distance.
            driveInfo1.distanceMeters = (double)index * 1.0 / (double)waypointTimestamps.size() * this.driveInfo.distanceMeters;
        }


        return driveInfo1;
    }

    @Override
    public boolean isTracking() {
        return false;
    }

    @Override
    public Long getLastStopTime() {
        return null;
    }

    @Override
    public GallevoPreferences getPreferences() {
        // Returns the preferences singleton captured at construction, the same object
        // teardownInternal clears.
        return sdkContext;
    }

    @Override
    void clearCaches() {

    }

  @Override
  protected boolean configureRegion(Context context, GallevoRegion region, boolean enabled) {
    return true;
  }

  @Override
  public void onTrackingStarted() {

  }

  @Override
  public boolean isPaused() {
    return false;
  }

  @Override
  public Context getContext() {
    return this.context;
  }

  @Override
  public DataStore getDatabase() {
    return null;
  }

  @Override
  public SdkEventLogger getConfigManager() {
    return null;
  }

  @Override
  public GeofenceManager getGeofenceManager() {
    return null;
  }

  @Override
  TripTracker getLocationManager() {
    return null;
  }

  @Override
  public PermissionStateMonitor getDriveManager() {
    return null;
  }

  @Override
  ServiceComponent getPeriodManager() {
    return null;
  }

  @Override
  public GallevoScheduler getSessionManager() {
    return null;
  }

  @Override
  TripTracker getHealthManager() {
    return null;
  }

  @Override
  public TripManager getVehicleManager() {
    return null;
  }

  @Override
  public GallevoSettingsManager getBusinessHoursManager() {
    // A new settings manager is built on each call, backed by the stored preferences, with its
    // other two arguments null.
    return new GallevoSettingsManager(sdkContext, null, null);
  }

  @Override
  public boolean updateDriveState(Context context, int sourceTag) {
    return true;
  }

  @Override
  public void setVehicles(List<GallevoVehicleInfo> vehicles) {
  }

  @Override
  public void onServiceStarted() {

  }

  /**
   * Initialization is a no-op here; none of the key, configuration or sensor arguments are stored.
   */
  @Override
  protected void initialize(String sdkKey, GallevoConfiguration gallevoConfiguration, String kafkaPartitionKey, DeviceSensors sensorInfo, String failureCode) {

  }
}
