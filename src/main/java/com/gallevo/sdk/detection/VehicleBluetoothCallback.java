package com.gallevo.sdk.detection;

import android.bluetooth.BluetoothDevice;

import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.Iterator;
import java.util.List;

/**
 * Receives the list of connected Bluetooth devices and reports the vehicle id of a stored vehicle
 * whose address matches one of them.
 */
final class VehicleBluetoothCallback extends f20.t_2 implements e20.l_2 {
    final VehicleTaggingManager manager;

    VehicleBluetoothCallback(VehicleTaggingManager vehicleTaggingManager) {
        super(1);
        this.manager = vehicleTaggingManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object o) {
        List<BluetoothDevice> list = (List<BluetoothDevice>) o;
        f20.r_2.g(list, "deviceList");
        List<GallevoVehicleInfo> vehicleInfoList =
                VehicleTaggingManager.getSharedPreferences(this.manager).getVehicleInfoList();
        f20.r_2.f(vehicleInfoList, "sharedPreferences.vehicleInfoList");
        // Find the first known vehicle whose stereo address matches a connected device.
        Iterator<BluetoothDevice> it = list.iterator();
        GallevoVehicleInfo gallevoVehicleInfo = null;
        while (true) {
            if (it.hasNext()) {
                BluetoothDevice bluetoothDevice = it.next();
                Iterator<GallevoVehicleInfo> it2 = vehicleInfoList.iterator();
                GallevoVehicleInfo match = null;
                while (true) {
                    if (it2.hasNext()) {
                        GallevoVehicleInfo candidate = it2.next();
                        if (f20.r_2.b(bluetoothDevice.getAddress(), candidate.getBluetoothAddress())) {
                            match = candidate;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Devices are tried in list order, and for each device the stored vehicles in
                // stored order. The first pair that matches wins.
                if (match != null) {
                    gallevoVehicleInfo = match;
                    break;
                }
            } else {
                break;
            }
        }
        // With no match the manager is not called, so any earlier connected vehicle id stays as it
        // was.
        if (gallevoVehicleInfo != null) {
            GallevoLogger.logDebugTagged("VehicleTaggingManager$updateVehicleIdIfBluetoothStereoConnected$1", "invoke", "Currently connected to %s: %s", gallevoVehicleInfo.getVehicleId(), gallevoVehicleInfo.getBluetoothAddress());
            this.manager.updateConnectedBluetoothStereoVehicleId(gallevoVehicleInfo.getVehicleId());
        }
        return s10.h0_2.a;
    }
}
