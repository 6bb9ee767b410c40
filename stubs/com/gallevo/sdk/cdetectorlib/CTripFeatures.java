// Stand-in for the Java side (SWIG proxy) of the native detector library's trip feature map
// (string keys to string values); the native part is not in the sources.
package com.gallevo.sdk.cdetectorlib;

import java.util.LinkedHashMap;
import java.util.Map;

public class CTripFeatures {
  private final Map<String, String> features = new LinkedHashMap<>();

  public boolean has(String key) {
    return features.containsKey(key);
  }

  public String get(String key) {
    return features.get(key);
  }

  public void set(String key, String value) {
    features.put(key, value);
  }

  public long size() {
    return features.size();
  }
}
