package com.gallevo.sdk;

import java.util.List;

/**
 * Receives the result of a beacon scan with the beacons found.
 */
public interface GallevoBeaconScanCallback {
  void onComplete(GallevoVehicleTaggingOperationResult result, List<GallevoScannedBeaconInfo> beaconInfos);
}
