// Stand-in for the Java side (SWIG proxy) of the native detector library's string vector; the
// native part is not in the sources.
package com.gallevo.sdk.cdetectorlib;

import java.util.ArrayList;
import java.util.List;

public class CStringList {
  private final List<String> values = new ArrayList<>();

  public int size() {
    return values.size();
  }

  public String get(int index) {
    return values.get(index);
  }

  public void add(String value) {
    values.add(value);
  }
}
