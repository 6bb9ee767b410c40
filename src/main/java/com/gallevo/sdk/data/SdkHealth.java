/*
 * Captures a snapshot of the SDK's operating conditions: setup, detection mode, permissions,
 * location accuracy, power, radio and network states, battery level, bucket status, pause state
 * and a health reason. The fields are public and mutable with no constructor logic, so whoever
 * builds a snapshot fills them in. equals, hashCode and toString cover every field. The upload
 * size is a fixed constant.
 */
package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.AutoDriveDetectionMode;
import com.gallevo.sdk.detection.SdkHealthReason;
import com.gallevo.sdk.detection.LocationAccuracyMode;
import com.gallevo.sdk.detection.LocationPermission;

/**
 * Encapsulates the SDK's health state.
 */
public class SdkHealth extends DataPoint {

    public boolean                     isSetup;
    /**
     * The enum-typed fields may be null; hashCode maps null to 0, and equals compares them by
     * reference, which works for enum constants.
     */
    public AutoDriveDetectionMode driveDetectionMode;
    public LocationPermission          locationPermission;
    public LocationPermission          activityPermission;
    public LocationPermission          backgroundRestriction;
    public LocationAccuracyMode        locationService;
    public boolean                     isBatterySaver;
    /**
     * Although deprecated, this flag still takes part in equals, hashCode and toString, so setting
     * it changes equality.
     */
    @Deprecated
    public boolean                     isMobileDataEnabled;
    public boolean                     isWifiScanning;
    public boolean                     isAirplaneMode;
    /**
     * Any int is kept as is; no range is checked here.
     */
    public int                         batteryLevel;
    public int                         bucketStatus;
    public boolean                     isNetworkReachable;
    public boolean                     isBluetoothEnabled;
    public boolean                     isAutoTrackingPaused;
    public boolean                     isPreciseLocationDisabled;
    public SdkHealthReason                   sdkHealthReason;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SdkHealth)) return false;
        if (!super.equals(o)) return false;

        SdkHealth sdkHealth = (SdkHealth) o;

        if (isSetup != sdkHealth.isSetup) return false;
        if (isBatterySaver != sdkHealth.isBatterySaver) return false;
        if (isMobileDataEnabled != sdkHealth.isMobileDataEnabled) return false;
        if (isWifiScanning != sdkHealth.isWifiScanning) return false;
        if (isAirplaneMode != sdkHealth.isAirplaneMode) return false;
        if (batteryLevel != sdkHealth.batteryLevel) return false;
        if (bucketStatus != sdkHealth.bucketStatus) return false;
        if (isNetworkReachable != sdkHealth.isNetworkReachable) return false;
        if (isBluetoothEnabled != sdkHealth.isBluetoothEnabled) return false;
        if (driveDetectionMode != sdkHealth.driveDetectionMode) return false;
        if (locationPermission != sdkHealth.locationPermission) return false;
        if (activityPermission != sdkHealth.activityPermission) return false;
        if (backgroundRestriction != sdkHealth.backgroundRestriction) return false;
        if (isAutoTrackingPaused != sdkHealth.isAutoTrackingPaused) return false;
        if (isPreciseLocationDisabled != sdkHealth.isPreciseLocationDisabled) return false;
        if (sdkHealthReason != sdkHealth.sdkHealthReason) return false;
        return locationService == sdkHealth.locationService;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (isSetup ? 1 : 0);
        result = 31 * result + (driveDetectionMode != null ? driveDetectionMode.hashCode() : 0);
        result = 31 * result + (locationPermission != null ? locationPermission.hashCode() : 0);
        result = 31 * result + (activityPermission != null ? activityPermission.hashCode() : 0);
        result = 31 * result + (backgroundRestriction != null ? backgroundRestriction.hashCode() : 0);
        result = 31 * result + (locationService != null ? locationService.hashCode() : 0);
        result = 31 * result + (isBatterySaver ? 1 : 0);
        result = 31 * result + (isMobileDataEnabled ? 1 : 0);
        result = 31 * result + (isWifiScanning ? 1 : 0);
        result = 31 * result + (isAirplaneMode ? 1 : 0);
        result = 31 * result + batteryLevel;
        result = 31 * result + bucketStatus;
        result = 31 * result + (isNetworkReachable ? 1 : 0);
        result = 31 * result + (isBluetoothEnabled ? 1 : 0);
        result = 31 * result + (isAutoTrackingPaused ? 1 : 0);
        result = 31 * result + (isPreciseLocationDisabled ? 1 : 0);
        result = 31 * result + (sdkHealthReason != null ? sdkHealthReason.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SdkHealth{" + "isSetup=" + isSetup + ", driveDetectionMode=" + driveDetectionMode
               + ", locationPermission=" + locationPermission + ", activityPermission="
               + activityPermission + ", backgroundRestriction=" + backgroundRestriction
               + ", locationService=" + locationService + ", isBatterySaver=" + isBatterySaver
               + ", isMobileDataEnabled=" + isMobileDataEnabled + ", isWifiScanning="
               + isWifiScanning + ", isAirplaneMode=" + isAirplaneMode + ", batteryLevel="
               + batteryLevel + ", bucketStatus=" + bucketStatus + ", isNetworkReachable="
               + isNetworkReachable + ", isBluetoothEnabled=" + isBluetoothEnabled
               + ", isAutoTrackingPaused=" + isAutoTrackingPaused + ", timestamp=" + timestamp
               + ", isPreciseLocationDisabled=" + isPreciseLocationDisabled
               + ", sdkHealthReason=" + sdkHealthReason + '}';
    }

    @Override
    public int uploadSizeBytes() {
        // A fixed 44 bytes for each snapshot, whatever its field values.
        return 44;
    }
}
