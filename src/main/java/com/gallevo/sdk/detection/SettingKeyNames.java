/*
 * Maps two ServiceErrorType values to their string keys in a read-only map. Looking up any other
 * key returns null.
 */
package com.gallevo.sdk.detection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SettingKeyNames {

  public static final Map<ServiceErrorType, String> names;

  static {
    Map<ServiceErrorType, String> map = new HashMap<>();
    map.put(ServiceErrorType.LocationManager, "locationManager");
    map.put(ServiceErrorType.CollisionCallbackDelay, "CollisionCallbackDelay");
    names = Collections.unmodifiableMap(map);
  }

}
