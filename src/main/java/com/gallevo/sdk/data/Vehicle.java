/*
 * Describes the vehicle tied to a trip and whether it was identified by a Bluetooth stereo or a
 * beacon. asMapForUpload writes a hand-picked map instead of the reflective one. The
 * connected-vehicle id fields are not uploaded, but they take part in equals and hashCode. The
 * size estimate is a fixed 50 bytes.
 */
package com.gallevo.sdk.data;

import java.util.HashMap;
import java.util.Map;

public class Vehicle extends DataPoint {

    public String vehicleId;

    public String connectedBluetoothStereoVehicleId;

    public boolean isTaggedByBluetoothStereo;

    public boolean isTaggedByBeacon;

    public String connectedBeaconVehicleId;
    public int beaconMajor;
    public int beaconMinor;
    public String beaconUuid;

    @Override
    public Map<String, Object> asMapForUpload() {
        Map<String, Object> vehicleInfoMap = new HashMap<String, Object>();
        // Only timestamp, vehicleId and the two tag flags are always sent; both connected-vehicle
        // ids are left out.
        vehicleInfoMap.put("timestamp", timestamp);
        vehicleInfoMap.put("vehicleId", vehicleId);
        vehicleInfoMap.put("isTaggedByBluetoothStereo", isTaggedByBluetoothStereo);
        vehicleInfoMap.put("isTaggedByBeacon", isTaggedByBeacon);

        // When the beacon tag is false, beaconInfo is omitted even if the beacon fields hold
        // values.
        if (isTaggedByBeacon) {
            Map<String, Object> beaconInfo = new HashMap<String, Object>();
            beaconInfo.put("uuid", beaconUuid);
            // The beacon numbers are uploaded under majorId and minorId, not the field names.
            beaconInfo.put("majorId", beaconMajor);
            beaconInfo.put("minorId", beaconMinor);
            vehicleInfoMap.put("beaconInfo", beaconInfo);
        }

        return vehicleInfoMap;
    }

    @Override
    public int uploadSizeBytes() {
        // Fixed estimate of 50 bytes.
        return 50;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // super.equals compares the timestamp first.
        if (!super.equals(obj)) return false;

        Vehicle vehicle = (Vehicle) obj;

        if (isTaggedByBluetoothStereo != vehicle.isTaggedByBluetoothStereo) return false;
        if (isTaggedByBeacon != vehicle.isTaggedByBeacon) return false;
        if (beaconMajor != vehicle.beaconMajor) return false;
        if (beaconMinor != vehicle.beaconMinor) return false;
        if (vehicleId != null ? !vehicleId.equals(vehicle.vehicleId) : vehicle.vehicleId != null)
            return false;
        if (connectedBluetoothStereoVehicleId != null ? !connectedBluetoothStereoVehicleId.equals(vehicle.connectedBluetoothStereoVehicleId) : vehicle.connectedBluetoothStereoVehicleId != null)
            return false;
        if (connectedBeaconVehicleId != null ? !connectedBeaconVehicleId.equals(vehicle.connectedBeaconVehicleId) : vehicle.connectedBeaconVehicleId != null)
            return false;
        return beaconUuid != null ? beaconUuid.equals(vehicle.beaconUuid) : vehicle.beaconUuid == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, including the ids that are not uploaded.
        int result = super.hashCode();
        result = 31 * result + (vehicleId != null ? vehicleId.hashCode() : 0);
        result = 31 * result + (connectedBluetoothStereoVehicleId != null ? connectedBluetoothStereoVehicleId.hashCode() : 0);
        result = 31 * result + (connectedBeaconVehicleId != null ? connectedBeaconVehicleId.hashCode() : 0);
        result = 31 * result + (isTaggedByBluetoothStereo ? 1 : 0);
        result = 31 * result + (isTaggedByBeacon ? 1 : 0);
        result = 31 * result + (beaconUuid != null ? beaconUuid.hashCode() : 0);
        result = 31 * result + beaconMajor;
        result = 31 * result + beaconMinor;
        return result;
    }
}
