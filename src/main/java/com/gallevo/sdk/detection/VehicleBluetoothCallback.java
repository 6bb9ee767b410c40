/*
 * Kotlin one-argument function that holds a VehicleTaggingManager. Given a list of Bluetooth
 * devices, it looks for a stored vehicle whose Bluetooth address equals one device's address. On a
 * match it logs the vehicle and passes its id to the manager. The stored vehicles are read from
 * the manager's shared preferences on every call. The return value is always Unit, so the match is
 * reported only through the manager.
 */
package com.gallevo.sdk.detection;

import android.bluetooth.BluetoothDevice;

import com.gallevo.sdk.GallevoVehicleInfo;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.Iterator;
import java.util.List;

final class VehicleBluetoothCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final VehicleTaggingManager manager;

    VehicleBluetoothCallback(VehicleTaggingManager vehicleTaggingManager) {
        // Declares an arity of 1, matching Function1.
        super(1);
        this.manager = vehicleTaggingManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object o) {
        List<BluetoothDevice> list = (List<BluetoothDevice>) o;
        // A null list throws here; the cast above is unchecked, so the elements are assumed to be
        // BluetoothDevice.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "deviceList");
        List<GallevoVehicleInfo> vehicleInfoList =
                this.manager.getSharedPreferences().getVehicleInfoList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vehicleInfoList, "sharedPreferences.vehicleInfoList");
        // Find the first known vehicle whose stereo address matches a connected device.
        Iterator<BluetoothDevice> it = list.iterator();
        GallevoVehicleInfo gallevoVehicleInfo = null;
        // The outer order decides: the first device in the list with any match wins, and for that
        // device the first vehicle in stored order. With devices A, B and vehicles vB, vA the
        // result is vA, because A is checked first.
        while (true) {
            if (it.hasNext()) {
                BluetoothDevice bluetoothDevice = it.next();
                Iterator<GallevoVehicleInfo> it2 = vehicleInfoList.iterator();
                GallevoVehicleInfo match = null;
                while (true) {
                    if (it2.hasNext()) {
                        GallevoVehicleInfo candidate = it2.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(bluetoothDevice.getAddress(), candidate.getBluetoothAddress())) {
                            match = candidate;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (match != null) {
                    gallevoVehicleInfo = match;
                    break;
                }
            } else {
                break;
            }
        }
        // With no match nothing is logged and the manager is not called.
        if (gallevoVehicleInfo != null) {
            GallevoLogger.logDebugTagged("VehicleTaggingManager$updateVehicleIdIfBluetoothStereoConnected$1", "invoke", "Currently connected to %s: %s", gallevoVehicleInfo.getVehicleId(), gallevoVehicleInfo.getBluetoothAddress());
            this.manager.updateConnectedBluetoothStereoVehicleId(gallevoVehicleInfo.getVehicleId());
        }
        return kotlin.Unit.INSTANCE;
    }
}
