/*
 * Reacts to changes in location permission, location settings and the location provider. Depending
 * on the change, it updates the stored permission state, notifies the TrackerCore instance and
 * runs the settings check of the GallevoSettingsManager. lastProviderState remembers the provider
 * state seen at construction or at the last change, so provider callbacks that repeat the same
 * state are ignored.
 */
package com.gallevo.sdk.manager;

import android.content.Context;

import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.NetworkUtility;
import com.gallevo.sdk.utilities.PermissionUtils;

public class PermissionStateMonitor {
  private boolean lastProviderState;

  private GallevoPreferences sdkState;
  private GallevoSettingsManager locationController;

  public PermissionStateMonitor(Context context, GallevoPreferences sdkState,
                                GallevoSettingsManager locationController) {
    this.lastProviderState = NetworkUtility.isProviderEnabled(context);
    this.sdkState = sdkState;
    this.locationController = locationController;
  }

  public void onLocationPermissionChanged(Context context) {
    if (!PermissionUtils.isLocationPermissionGranted(context)) {
      return;
    }
    // Acts only on a grant the stored state has not recorded yet; the stored state itself is not
    // updated here.
    if (sdkState.getLocationPermissionState()) {
      return;
    }
    TrackerCore trackerCore = TrackerCore.getInstance(context);
    if (trackerCore == null) {
      return;
    }
    trackerCore.onServiceStarted();
    trackerCore.onTrackingStarted();
  }

  public void onLocationSettingChanged(Context context) {
    boolean isLocationPermissionEnabled =
        PermissionUtils.isLocationPermissionGranted(context);
    // The stored state follows the current grant, and the tracker is notified only on a change to
    // granted, but the settings check below runs on every call.
    if (sdkState.getLocationPermissionState() != isLocationPermissionEnabled) {
      sdkState.setLocationPermissionState(isLocationPermissionEnabled);
      if (sdkState.getLocationPermissionState()) {
        TrackerCore trackerCore = TrackerCore.getInstance(context);
        if (trackerCore != null) {
          trackerCore.onServiceStarted();
          trackerCore.onServiceStopped();
        }
      }
    }
    locationController.maybeExecuteCompleteSettingsCheck(context, null);
  }

  public void onProviderStateChanged(Context context) {
    boolean providerEnabled = NetworkUtility.isProviderEnabled(context);
    if (lastProviderState == providerEnabled) {
      return;
    }
    lastProviderState = providerEnabled;
    locationController.maybeExecuteCompleteSettingsCheck(context, null);
  }

  public void refreshState(Context context) {
    locationController.maybeExecuteCompleteSettingsCheck(context, null);
  }

}
