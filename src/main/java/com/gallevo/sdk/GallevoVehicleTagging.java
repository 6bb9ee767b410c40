package com.gallevo.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.utilities.BleHelper;
import com.gallevo.sdk.utilities.BluetoothUtil;

import java.util.List;
import java.util.UUID;

/**
 * <p/>GallevoVehicleTagging is a wrapper class for all APIs related to vehicle tagging.</p>
 *
 */
public final class GallevoVehicleTagging {
    /**
     * Associate a vehicle to your application by providing a {@link GallevoVehicleInfo} object
     * that contains the vehicle's unique ID and Bluetooth address.
     *
     * @param context The Android context.
     * @param vehicleInfo The vehicle's unique ID and Bluetooth address.
     * @return The {@link GallevoVehicleTaggingOperationResult} of the operation.
     */
    public static synchronized GallevoVehicleTaggingOperationResult associateVehicle(Context context,
                                                                                      GallevoVehicleInfo vehicleInfo) {
        // Every entry point calls restartServices with the given context before doing its work.
        TrackerCore.restartServices(context);
        return TrackerCore.associateVehicle(context, vehicleInfo);
    }

    /**
     * Dissociate a vehicle from your Android app.
     *
     * @param context The Android context.
     * @param vehicleId The vehicle's unique ID.
     * @return The {@link GallevoVehicleTaggingOperationResult} of the operation.
     */
    public static synchronized GallevoVehicleTaggingOperationResult dissociateVehicle(Context context,
                                                                                       String vehicleId) {
        // Synchronized on the class, so calls to the synchronized methods here never overlap.
        TrackerCore.restartServices(context);
        return TrackerCore.dissociateVehicle(context, vehicleId);
    }

    /**
     * Returns all vehicles associated to your Android app.
     *
     * @param context The Android context.
     * @return Vehicles associated to your Android app.
     */
    public static synchronized List<GallevoVehicleInfo> getAssociatedVehicles(Context context) {
        TrackerCore.restartServices(context);
        return TrackerCore.getAssociatedVehicles(context);
    }

    /**
     * Get the list of bluetooth paired devices.
     *
     * @param context The Android context.
     * @return The bluetooth paired devices.
     */
    public static List<BluetoothDevice> getBluetoothPairedDevices(Context context) {
        // Unlike the other methods, this one is not synchronized, so it can run alongside them.
        TrackerCore.restartServices(context);
        return BluetoothUtil.getPairedDevices(context);
    }

    /**
     * Scans for nearby Bluetooth Low Energy beacons and reports them to the given callback.
     *
     * @param context        The Android context.
     */
    public static synchronized void getNearbyBeacons(Context context, UUID uuid, Integer major,
                                                     Integer minor,
                                                     GallevoBeaconScanCallback scanCallback) {
        // major and minor are nullable Integer values passed through unchanged; results arrive
        // through scanCallback, since this method returns nothing.
        TrackerCore.restartServices(context);
        TrackerCore.getNearbyBeacons(context, uuid, major, minor, scanCallback);
    }

    /**
     * Returns whether Bluetooth_Le is supported on this device.
     *
     * @param context The Android context.
     * @return Flag stating whether Bluetooth_Le is supported on this device.
     */
    public static synchronized boolean isBleScanSupported(Context context) {
        TrackerCore.restartServices(context);
        int sdkInt = BleHelper.sdkInt;
        // The answer depends only on whether the package manager reports the Bluetooth LE system
        // feature.
        return context.getPackageManager()
          .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * The class holds only static methods and cannot be instantiated.
     */
    private GallevoVehicleTagging() {
    }
}
