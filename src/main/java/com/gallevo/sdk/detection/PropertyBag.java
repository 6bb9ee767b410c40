/*
 * Keeps mixed values under string keys in a HashMap. Typed getters cast the stored object, so a
 * missing key returns null and a value of another type throws ClassCastException.
 */
package com.gallevo.sdk.detection;

import java.util.HashMap;

public class PropertyBag {

  private HashMap<String, Object> values = new HashMap<String, Object>();

  public void set(String key, String value) {
    this.values.put(key, value);
  }

  public void set(String key, long value) {
    // The value is stored boxed as Long, so reading it with getInt throws.
    this.values.put(key, value);
  }

  public void set(String key, int value) {
    this.values.put(key, value);
  }

  public Integer getInt(String key) {
    return (Integer)this.values.get(key);
  }

  public void set(String key, Object value) {
    this.values.put(key, value);
  }

  public Long getLong(String key) {
    return (Long)this.values.get(key);
  }

  public Object getObject(String key) {
    return this.values.get(key);
  }

  public String getString(String key) {
    return (String)this.values.get(key);
  }
}
