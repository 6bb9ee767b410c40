/*
 * Reacts to Bluetooth ACL connect and disconnect broadcasts by recording the device's connection
 * state and, when the device belongs to a registered vehicle, possibly starting a
 * Bluetooth-triggered trip. Both entry points skip work while auto trip tracking is paused;
 * handleIntent posts the work to the handler thread, while handleIntentWithFlags runs it inline
 * and checks the pause only when asked. handleConnectionEvent first matches the device address to
 * a vehicle, then updates stored device state if motion sensing is allowed, and finally acts on
 * the vehicle match.
 */
package com.gallevo.sdk.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.data.GallevoBluetoothDevice;
import com.gallevo.sdk.detection.TripStartInfo;
import com.gallevo.sdk.detection.BluetoothDeviceTracker;
import com.gallevo.sdk.detection.DataStore;
import com.gallevo.sdk.detection.DriveState;
import com.gallevo.sdk.detection.HandlerHolder;
import com.gallevo.sdk.detection.PauseManager;
import com.gallevo.sdk.detection.SdkConfig;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.TripStartTrigger;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.PermissionUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothConnectionStatusReceiver extends BaseSetupReceiver {
  @Override
  protected void handleIntentWithFlags(final Context context,
                                       Intent intent,
                                       boolean isManualConnection,
                                       boolean checkPause) {
    // The pause is honoured only when checkPause is true; isManualConnection is passed through and
    // later chooses between starting a trip and only tagging the vehicle id.
    if (checkPause && PauseManager.isAutoTripTrackingPaused(context)) {
      return;
    }
    handleConnectionEvent(context, intent, isManualConnection);
  }

  @Override
  protected void handleIntent(final Context context,
                              final Intent intent) {
    if (PauseManager.isAutoTripTrackingPaused(context)) {
      return;
    }

    // Broadcast deliveries are always processed as non-manual, on the handler thread.
    HandlerHolder.postWithContext(context, new Runnable() {
      @Override
      public void run() {
        handleConnectionEvent(context, intent, false);
      }
    });
  }

  private void handleConnectionEvent(Context context, Intent intent, final boolean isManualConnection) {
    // Without Bluetooth permission nothing is read from the device, not even its address.
    if (intent == null || !PermissionUtils.isBluetoothPermissionGranted(context)) {
      return;
    }

    // Taken once so the connect record, the disconnect record and the failure log share one time.
    final long connectionEventTimestamp = ClockUtil.currentTimeMillis();

    String action = intent.getAction();
    if (!BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) &&
            !BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
      return;
    }

    // Any other action has already returned, so false here means a disconnect.
    final boolean didDeviceConnectAction = BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction());
    final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
    if (device == null) {
      return;
    }

    String deviceAddress = device.getAddress();

    final GallevoPreferences gallevoPreferences = GallevoPreferences.getInstance(context);
    SdkConfig sdkConfig = gallevoPreferences.getSdkConfig();

    final ArrayList<GallevoVehicleInfo> vehicleInfoList = (ArrayList<GallevoVehicleInfo>)gallevoPreferences.getVehicleInfoList();
    GallevoVehicleInfo vehicleIdForDevice = null;
    // The outer loop runs over a one-element list, so the result is the first vehicle whose stored
    // Bluetooth address equals this device's, or null when none matches or no vehicles exist.
    if (!vehicleInfoList.isEmpty()) {
      // Find the first vehicle whose bluetooth address matches one of the given devices
      List<BluetoothDevice> bluetoothDeviceList = Collections.singletonList(device);
      for (BluetoothDevice bluetoothDevice : bluetoothDeviceList) {
        GallevoVehicleInfo matchingVehicleInfo = null;
        for (GallevoVehicleInfo vehicleInfo : vehicleInfoList) {
          if (Objects.equals(bluetoothDevice.getAddress(), vehicleInfo.getBluetoothAddress())) {
            matchingVehicleInfo = vehicleInfo;
            break;
          }
        }
        vehicleIdForDevice = matchingVehicleInfo;
        if (vehicleIdForDevice != null) {
          break;
        }
      }
    }

    // Create or update device entry in the datastore
    if (SdkHelpers.isMotionSensingAllowed(sdkConfig)) {
      // On connect, BluetoothDeviceTracker records the device with the matched vehicle id, or null
      // when it belongs to no vehicle.
      if (didDeviceConnectAction) {
        BluetoothDeviceTracker.updateConnectedDeviceInfo(
                context,
                device,
                connectionEventTimestamp,
                vehicleIdForDevice == null ? null : vehicleIdForDevice.getVehicleId());
      } else {
        // On disconnect, the address maps to its generated device id and that id to the numeric id
        // of the active connection; a missing entry in either JSON object throws JSONException,
        // which is logged and leaves the active list unchanged.
        GallevoPreferences preferences = GallevoPreferences.getInstance(context);
        DataStore datastore = DataStore.getInstance();
        try {
          JSONObject activeDevices = preferences.getActiveBluetoothDevices();
          String deviceId = preferences.getGeneratedBluetoothDeviceIds().getString(device.getAddress());
          long id = activeDevices.getLong(deviceId);

          int majorCode;
          int deviceCode;
          // Devices without a Bluetooth class are saved with -1 for both major and device class.
          if (device.getBluetoothClass() != null) {
            majorCode = device.getBluetoothClass().getMajorDeviceClass();
            deviceCode =  device.getBluetoothClass().getDeviceClass();
          } else {
            majorCode = -1;
            deviceCode = -1;
          }

          GallevoBluetoothDevice vehicleBluetoothDevice = new GallevoBluetoothDevice(id,
                  connectionEventTimestamp,
                  deviceId,
                  majorCode,
                  deviceCode);
          vehicleBluetoothDevice.timestamp = connectionEventTimestamp;
          datastore.saveBluetoothDevice(vehicleBluetoothDevice);

          // Dropping the entry after saving means a second disconnect of the same device fails the
          // lookup above and is only logged.
          activeDevices.remove(deviceId);
          preferences.setActiveBluetoothDevices(activeDevices);
        } catch (JSONException e) {
          GallevoLogger.logDebugWithException(
                  "BluetoothManager",
                  "updateDisconnectedBluetoothDeviceInfo",
                  e,
                  "Bluetooth disconnection update failed for " + device.getName() + " at: " + connectionEventTimestamp,
                  new Object[]{});
        }
      }
    }

    // Vehicle handling needs a matched vehicle; beyond logging, only connect events with a live
    // TrackerCore go further.
    if (vehicleIdForDevice != null) {
      GallevoLogger.logDebugTagged(
              "BluetoothConnectionStatusReceiver",
              "handleIntent",
              "%s %s: %s (%s)",
              new Object[]{
                      didDeviceConnectAction ? "Connected to" : "Disconnected from",
                      vehicleIdForDevice.getVehicleId(),
                      deviceAddress,
                      device.getName()});

      TrackerCore gallevoImpl = TrackerCore.getInstance(context);
      if (gallevoImpl != null && didDeviceConnectAction) {
        // A non-manual connect starts a trip only while isTracking() is true: it stores the
        // vehicle id as the connected stereo vehicle, calls updateDriveState with 1 and, if that
        // succeeds, starts an IN_DRIVE trip with the Bluetooth trigger.
        if (!isManualConnection) {
          if (gallevoImpl.isTracking()) {
            GallevoLogger.logDebugTagged("BluetoothConnectionStatusReceiver", "handleIntent", "Updated connected vehicle id to %s: %s", new Object[]{device.getName(), device.getAddress()});
            gallevoPreferences.setConnectedBluetoothStereoVehicleId(vehicleIdForDevice.getVehicleId());
            GallevoLogger.logDebugTagged("BluetoothConnectionStatusReceiver", "handleIntent", "Detected trip due to bluetooth connection with associated vehicle: %s", new Object[]{device.getName()});
            gallevoImpl = TrackerCore.getInstance(context);
            if (gallevoImpl != null) {
              if (!gallevoImpl.updateDriveState(context, 1)) {
                GallevoLogger.logDebugTagged("BluetoothConnectionStatusReceiver", "startTripManager",
                        "Failed to start the trip service. Not starting the trip manager.", new Object[]{});
              } else {

                TripStartInfo activityResult = new TripStartInfo(TripStartTrigger.Bluetooth);
                gallevoImpl.startTrip(DriveState.IN_DRIVE, null, activityResult);

                if (gallevoImpl.getVehicleManager() == null) {
                  gallevoImpl.startTrip(DriveState.IN_DRIVE, null, activityResult);
                }
              }
            }
          }
        } else {
          // A manual connect starts nothing; it only sets the vehicle id on the current vehicle
          // tracker when a vehicle manager exists.
          if (gallevoImpl.getVehicleManager() != null) {
            gallevoImpl.getVehicleManager().getVehicleTracker().setVehicleId(vehicleIdForDevice.getVehicleId());
          }
        }
      }
    }
  }
}
