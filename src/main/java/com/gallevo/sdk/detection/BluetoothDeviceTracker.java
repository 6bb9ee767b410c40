/*
 * Tracks which Bluetooth devices are connected and when, keeping two JSON objects in
 * GallevoPreferences: one maps a device address to a generated id, and the other maps that id to
 * its latest connection timestamp. updateConnectedDevices queries GATT and GATT server connections
 * directly and requests A2DP and headset proxies, whose results go to BluetoothProfileListener.
 * Each device found passes through recordConnectedDevices into updateConnectedDeviceInfo. Known
 * vehicles supply their vehicle id as the device id, and other devices get one from
 * generateDeviceId. getBluetoothDevice reverses the first map to turn an id back into a device.
 */
package com.gallevo.sdk.detection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.utilities.BluetoothUtil;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothDeviceTracker {

  private static final String TAG = "BluetoothManager";

  /**
   * Reverse lookup over the address-to-id map that returns the remote device for the first address
   * whose stored id equals deviceId. It returns null when the adapter is missing or off, when no
   * entry matches, or when the stored JSON cannot be read.
   */
  public static BluetoothDevice getBluetoothDevice(Context context,
                                                   GallevoPreferences preferences,
                                                   String deviceId) {
    try {
      JSONObject bluetoothDeviceIds = preferences.getGeneratedBluetoothDeviceIds();
      BluetoothAdapter bluetoothAdapter =
          BluetoothUtil.getBluetoothManager(context).getAdapter();

      if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
        return null;
      }

      Iterator<String> it = bluetoothDeviceIds.keys();
      while (it.hasNext()) {
        String address = it.next();
        if (bluetoothDeviceIds.getString(address).equals(deviceId)) {
          return bluetoothAdapter.getRemoteDevice(address);
        }
      }
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(TAG,
          "getBluetoothDeviceFromDeviceId",
          e,
          "Could not get corresponding bluetooth device for device id: " + deviceId);
    }

    return null;
  }

  /**
   * Fetches connections only when the SDK config allows motion sensing and the active-device map
   * is still empty. Once any device has been recorded, later calls return without querying
   * Bluetooth.
   */
  public static void refreshConnectedDevices(Context context) {
    GallevoPreferences preferences = GallevoPreferences.getInstance(context);
    if (!SdkHelpers.isMotionSensingAllowed(preferences.getSdkConfig())) {
      GallevoLogger.logDebugTagged(TAG,
          "updateConnectedBluetoothDevicesBeforeTripStart",
          "Bluetooth data collection not enabled.");
      return;
    }

    try {
      int updatedConnections = preferences.getActiveBluetoothDevices().length();
      if (updatedConnections == 0) {
        GallevoLogger.logDebugTagged(TAG,
            "updateConnectedBluetoothDevicesBeforeTripStart",
            "Fetching connected bluetooth devices");
        updateConnectedDevices(context, ClockUtil.currentTimeMillis());
      }
    } catch(JSONException e){
      GallevoLogger.logDebugWithException(TAG,
          "updateConnectedBluetoothDevicesBeforeTripStart",
          e,
          "Unable to fetch connected bluetooth devices");
    }
  }

  /**
   * Builds an address-to-vehicle-id table from the stored vehicles, so a connected vehicle is
   * recorded under its vehicle id while any other device gets null and therefore a generated id.
   * Null list entries are skipped, and if two vehicles share an address the later one in the list
   * wins.
   */
  public static void recordConnectedDevices(List<BluetoothDevice> connectedDevices,
                             Context context,
                             long timestamp) {
    List<GallevoVehicleInfo> vehicleList =
        GallevoPreferences.getInstance(context).getVehicleInfoList();
    HashMap<String, String> vehicleInfo = new HashMap<String, String>();

    for (GallevoVehicleInfo info : vehicleList) {
      vehicleInfo.put(info.getBluetoothAddress(), info.getVehicleId());
    }

    for (BluetoothDevice device : connectedDevices) {
      if (device != null) {
        String bluetoothAddress = device.getAddress();
        if (vehicleInfo.containsKey(bluetoothAddress)) {
          updateConnectedDeviceInfo(context,
              device,
              timestamp,
              vehicleInfo.get(bluetoothAddress));
        } else {
          updateConnectedDeviceInfo(context, device, timestamp, null);
        }
      }
    }
  }

  /**
   * Checks the current set of connected bluetooth devices.
   */
  public static void updateConnectedDevices(Context context, long timestamp) {
    if (!BluetoothUtil.isBluetoothEnabled(context)) {
      return;
    }

    int[] states = new int[] { BluetoothProfile.STATE_CONNECTED };

    BluetoothManager manager = BluetoothUtil.getBluetoothManager(context);
    // Each GATT profile is queried and recorded separately with the same timestamp, so a device
    // reported by both just rewrites the same entry.
    for (Integer profile : Arrays.asList(BluetoothProfile.GATT, BluetoothProfile.GATT_SERVER)) {
      GallevoLogger.logDebugTagged(
          TAG,
          "updateConnectedBluetoothDevices",
          "Connected for bluetooth profile: %d",
          profile);
      try {
        List<BluetoothDevice> connectedDevices = manager.getDevicesMatchingConnectionStates(profile,
            states);
        recordConnectedDevices(connectedDevices, context, timestamp);
      } catch (SecurityException e) {
        GallevoLogger.logDebugTagged(TAG,
            "updateConnectedBluetoothDevices",
            "Could not get connected bluetooth devices due to the following error: %s",
            e.getMessage());
      }
    }

    ArrayList<Integer> fetchableProfiles = 
        new ArrayList<Integer>(Arrays.asList(
              BluetoothProfile.A2DP,
              BluetoothProfile.HEADSET));
    BluetoothAdapter adapter = BluetoothUtil.getBluetoothManager(context).getAdapter();
    if (adapter != null && adapter.isEnabled()) {
      // One listener, carrying the same timestamp, serves both proxy requests. getProfileProxy
      // reports back through the listener's callback, so these profiles may still be unrecorded
      // when this method returns.
      BluetoothProfileListener listener = new BluetoothProfileListener(context, timestamp);

      for (Integer profile : fetchableProfiles) {
        adapter.getProfileProxy(context, listener, profile);
      }
    }
  }

  /**
   * Builds "<driverId>-bt-<n>" with n drawn from 0 to 99 and redraws while that id is already
   * stored; for driver "d1", a draw of 42 gives "d1-bt-42". Returns the empty string if the stored
   * map cannot be read.
   */
  private static String generateDeviceId(Context context) {
    String id = "";
    GallevoPreferences preferences= GallevoPreferences.getInstance(context);
    Random number = new Random();
    try {
      JSONObject bluetoothDeviceIds = preferences.getGeneratedBluetoothDeviceIds();
      do {
        id = String.format("%1$s-bt-%2$s",
            preferences.getDriverId(), number.nextInt(100));
      } while (isIdInUse(bluetoothDeviceIds, id)); // keeping generating until we get a unique ID
      GallevoLogger.logDebugTagged(TAG,
          "generateBluetoothDeviceId",
          "Generated device id for bluetooth device: " + id);
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(TAG,
          "generateBluetoothDeviceId",
          e,
          "Could not generate device id for bluetooth device");
    }

    return id;
  }

  /**
   * Linear scan of the map's values that returns true on the first equal value and false for an
   * empty map.
   */
  private static boolean isIdInUse(JSONObject bluetoothDeviceIds, String id) throws JSONException {
    Iterator<String> it = bluetoothDeviceIds.keys();
    while (it.hasNext()) {
      if (bluetoothDeviceIds.getString(it.next()).equals(id)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Records one device as connected at timestamp and saves both maps. An address seen before keeps
   * its stored id even when a different deviceId is passed now.
   */
  public static void updateConnectedDeviceInfo(Context context, BluetoothDevice device,
      long timestamp, String deviceId) {
    String address = device.getAddress();
    GallevoPreferences preferences = GallevoPreferences.getInstance(context);
    try {
      JSONObject activeBluetoothDevices = preferences.getActiveBluetoothDevices();
      JSONObject bluetoothDeviceIds = preferences.getGeneratedBluetoothDeviceIds();

      String generatedId;
      if (bluetoothDeviceIds.has(address)) {
        generatedId = bluetoothDeviceIds.getString(address);
      } else {
        // Example: a new address with deviceId null gets a generated id such as "d1-bt-42" and
        // keeps it on later connections.
        generatedId = (deviceId == null) ? generateDeviceId(context) : deviceId;
        bluetoothDeviceIds.put(address, generatedId);
      }

      // Overwrites any earlier timestamp for this id, so only the latest connection time is kept.
      activeBluetoothDevices.put(generatedId, timestamp);

      // A JSONException from the reads or puts above skips both writes, so neither map is saved
      // half updated.
      preferences.setActiveBluetoothDevices(activeBluetoothDevices);
      preferences.setGeneratedBluetoothDeviceIds(bluetoothDeviceIds);
    } catch (JSONException e) {
      GallevoLogger.logDebugWithException(TAG,
          "updateConnectedBluetoothDeviceInfo",
          e,
          "Bluetooth connection update failed for " + device.getName() + " at: " + timestamp);
    }
  }
}
