package com.gallevo.sdk.detection;

import android.app.PendingIntent;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.receiver.BeaconReceiver;
import com.gallevo.sdk.utilities.AlarmPendingIntentFactory;
import com.gallevo.sdk.utilities.BleHelper;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Class to control Bluetooth Low Energy(BLE) scanning to detect iBeacon.
 */
public class BeaconScanControl {
    /**
     * Process-wide flag. It is set once startScan has been called and cleared only after stopScan
     * succeeds, so a second start before a stop is ignored.
     */
    private static boolean scanActive = false;

    /**
     * Starts a BLE scan for iBeacons matching the given UUID, major and minor ID.
     * @param context Android Context
     * @param beaconUuid UUID of iBeacon
     * @param beaconMajorId Major ID of iBeacon. {@code -1} implies no major ID filter.
     * @param beaconMinorId Minor ID of iBeacon. {@code -1} implies no minor ID filter.
     */
    public static void startBeaconScan(Context context, UUID beaconUuid, int beaconMajorId, int beaconMinorId) {
        if (!PermissionUtils.isBeaconScanningSupported()) {
            return;
        }

        // A repeated start only logs and returns, so startScan is never registered twice with the
        // same PendingIntent.
        if (scanActive) {
            GallevoLogger.logDebugTagged("BeaconScanner", "startBeaconScan", "startBeaconScan method was called when there is an ongoing scan.");
            return;
        }
        BluetoothLeScanner bluetoothLeScanner = BleHelper.getBluetoothLeScanner(context);
        if (bluetoothLeScanner == null) {
            GallevoLogger.logDebugTagged("BeaconScanner", "startBeaconScan", "Failed to start beacon scanning. Bluetooth not available");
            return;
        }

        // Build an iBeacon compatible scan filter
        final ScanFilter scanFilter = buildScanFilter(beaconUuid, beaconMajorId, beaconMinorId);

        // A SecurityException from the scanner is logged and swallowed. scanActive then stays
        // false, so a later call can try again.
        try {
            // Scan results are delivered to BeaconReceiver through a pending intent.
            final PendingIntent scanPendingIntent = AlarmPendingIntentFactory.getPendingIntent(context, BeaconReceiver.class, 100, 0, true);

            // One filter and low-power mode. Results reach BeaconReceiver through the
            // PendingIntent rather than a callback.
            final List<ScanFilter> filters = Collections.singletonList(scanFilter);
            final ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
            scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
            final ScanSettings scanSettings = scanSettingsBuilder.build();
            final int operationStatus = bluetoothLeScanner.startScan(filters, scanSettings, scanPendingIntent);
            scanActive = true;
            GallevoLogger.logDebugTagged("BeaconScanner", "startBeaconScan", "Beacon Scan Start: %s", String.valueOf(operationStatus));
        } catch (SecurityException e) {
            GallevoLogger.logDebugTagged("BeaconScanner", "startBeaconScan", "Start beacon scan error: %s", e.getMessage());
        }
    }

    /**
     * Stops a previously started beacon scan.
     * @param context Android Context
     */
    public static void stopBeaconScan(Context context) {
        if (!PermissionUtils.isBeaconScanningSupported()) {
            return;
        }

        // This uses the same receiver and request code 100 as startBeaconScan. FLAG_NO_CREATE
        // returns that existing PendingIntent or null and never creates a new one, and stopScan
        // needs the intent that was passed to startScan.
        PendingIntent scanPendingIntent = AlarmPendingIntentFactory.getPendingIntent(context, BeaconReceiver.class, 100, PendingIntent.FLAG_NO_CREATE, true);
        if (scanPendingIntent != null) {
            BluetoothLeScanner bluetoothLeScanner = BleHelper.getBluetoothLeScanner(context);
            if (bluetoothLeScanner == null) {
                GallevoLogger.logDebugTagged("BeaconScanner", "stopBeaconScan", "Failed to stop beacon scanning. Bluetooth not available");
                return;
            }
            try {
                bluetoothLeScanner.stopScan(scanPendingIntent);
                scanActive = false;
                GallevoLogger.logDebugTagged("BeaconScanner", "stopBeaconScan", "Beacon Scan Stopped");
            } catch (SecurityException e) {
                GallevoLogger.logDebugTagged("BeaconScanner", "stopBeaconScan", "Stop beacon scan error: %s", e.getMessage());
            }
        } else {
            GallevoLogger.logDebugTagged("BeaconScanner", "stopBeaconScan", "Pending intent unavailable for stopping beacon scan.");
         }
    }

    /**
     * Builds an iBeacon compatible scan filter
     * @param beaconUuid UUID of iBeacon
     * @param beaconMajorId Major ID of iBeacon
     * @param beaconMinorId Minor ID of iBeacon
     * @return {@link ScanFilter} which can be used with {@link BluetoothLeScanner}
     */
    public static ScanFilter buildScanFilter(UUID beaconUuid, int beaconMajorId, int beaconMinorId) {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        // The layout is 23 bytes: 0-1 prefix, 2-17 UUID, 18-19 major, 20-21 minor, 22 unmatched.
        // The mask must keep the same length and layout.
        byte[] manufacturerData = new byte[] {
                // iBeacon prefix
                0x00,
                0x00,
                // iBeacon UUID
                0x00,0x00,0x00,0x00,
                0x00,0x00,
                0x00,0x00,
                0x00,0x00,
                0x00,0x00,0x00,0x00,0x00,0x00,
                // Major
                0x00,0x00,
                // Minor
                0x00,0x00,
                // not matched
                0x00,
        };
        byte[] manufacturerDataMask = new byte[] {
                // iBeacon prefix
                0x00,
                0x00,
                // iBeacon UUID
                0x00,0x00,0x00,0x00,
                0x00,0x00,
                0x00,0x00,
                0x00,0x00,
                0x00,0x00,0x00,0x00,0x00,0x00,
                // Major
                0x00,0x00,
                // Minor
                0x00,0x00,
                // not matched
                0x00
        };
        // The UUID takes 16 bytes at indices 2 to 17, directly before major at 18.
        int offset = 2;
        int length = 16;
        int i = 0;
        // UUID.toString is 36 chars with hyphens at 8, 13, 18 and 23. They are deleted from the
        // highest index down so earlier positions don't shift, which leaves 32 hex digits for 16
        // bytes.
        StringBuilder sb = new StringBuilder(beaconUuid.toString());
        sb.deleteCharAt(23);
        sb.deleteCharAt(18);
        sb.deleteCharAt(13);
        sb.deleteCharAt(8);
        String uuid = sb.toString();
        byte[] buffer = new byte[uuid.length() / 2];
        // Each pair of hex digits becomes one byte. For example, "a3" gives 10*16+3 = 163, stored
        // as (byte) -93.
        for (int idx = 0; idx < uuid.length() - 1; idx += 2) {
            buffer[idx / 2] = ((byte) ((Character.digit(uuid.charAt(idx), 16) << 4) + Character.digit(uuid.charAt(idx + 1), 16)));
        }
        System.arraycopy(buffer, 0, manufacturerData, offset, length);
        for(i= offset; i< offset + length ; i++) {
            // A mask byte of 0xFF requires an exact match at that position, and 0x00 accepts any
            // value.
            manufacturerDataMask[i]=(byte) 0xFF;
        }

        // -1 leaves the mask bytes at zero, so any major matches. Only the first two bytes of the
        // intToBytes result are copied.
        if (beaconMajorId != -1) {
            System.arraycopy(BleHelper.intToBytes(beaconMajorId), 0, manufacturerData, 18, 2);
            manufacturerDataMask[18] = (byte) 0xFF;
            manufacturerDataMask[19] = (byte) 0xFF;
        }

        // Same rule as major: with -1, any minor value matches.
        if (beaconMinorId != -1) {
            System.arraycopy(BleHelper.intToBytes(beaconMinorId), 0, manufacturerData, 20, 2);
            manufacturerDataMask[20] = (byte) 0xFF;
            manufacturerDataMask[21] = (byte) 0xFF;
        }
        // Builds a scan filter for an iBeacon with the provided UUID, major and minor ID
        builder.setManufacturerData(0X004C, manufacturerData,manufacturerDataMask);
        return builder.build();
    }

    /**
     * Check if background scanning for iBeacon is eligible
     * and start scanning if it is.
     * @param context Android Context
     */
    public static void startBeaconScanIfEligible(Context context) {
        GallevoPreferences gallevoPreferences = GallevoPreferences.getInstance(context);
        TrackerCore trackerCore = TrackerCore.getInstance(context);
        // No tracker or no SDK config means no scan is started.
        if (trackerCore == null || gallevoPreferences.getSdkConfig() == null) {
            return;
        }
        boolean isActiveTrip = trackerCore.getVehicleManager() != null
                && trackerCore.getVehicleManager().getActiveDrive() != null;
        boolean isBeaconScanEligible = false;
        // Scanning is considered only in AUTO_ON mode and only while no trip is active.
        if (gallevoPreferences.getDriveDetectionMode() == GallevoDriveDetectionMode.AUTO_ON
                && !isActiveTrip) {
            // Beacon detection must be enabled and a beacon UUID configured
            SdkConfig sdkConfig = GallevoPreferences.getInstance(context).getSdkConfig();
            boolean hasBeaconUuid = false;
            if (sdkConfig != null) {
                MiscSdkConfig misc = sdkConfig.misc;
                // Null misc settings count as beacon detection disabled.
                if (misc != null && Boolean.TRUE.equals(misc.beaconVehicleTaggingEnabled)) {
                    String beaconUuid = sdkConfig.beaconUuid;
                    hasBeaconUuid = (beaconUuid != null ? UUID.fromString(beaconUuid) : null) != null;
                }
            }
            // The device must also report the BLE hardware feature.
            isBeaconScanEligible = hasBeaconUuid
                    && context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
        }
        if (isBeaconScanEligible) {
            UUID iBeaconUuid = UUID.fromString(gallevoPreferences.getSdkConfig().beaconUuid);
            // Eligible for automatic beacon scanning, start background scan for
            // provided UUID
            BeaconScanControl.startBeaconScan(context, iBeaconUuid, -1, -1);
        }
    }
}
