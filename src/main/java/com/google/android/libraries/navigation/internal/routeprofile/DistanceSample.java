/*
 * Holds an origin, a target and a double distance. A static DEFAULT_INSTANCE is handed to as_2.a
 * as the class loads, and the Builder starts from it. The method a picks what to return by an
 * integer code, ranging from fresh objects to a shared PARSER created on first request.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;
import com.google.android.libraries.navigation.internal.roadsafety.SampleOrigin;
import com.google.android.libraries.navigation.internal.roadsafety.SampleTarget;

public final class DistanceSample extends
    as_2<DistanceSample, DistanceSample.Builder> implements
    ch_2 {
  private DistanceSample() {
  }

  public SampleOrigin origin_;

  public SampleTarget target_;

  public double distance_;

  public static final DistanceSample DEFAULT_INSTANCE = new DistanceSample();
  static {
    as_2.a(
        DistanceSample.class, DEFAULT_INSTANCE);
  }

  private static volatile co_2<DistanceSample> PARSER;

  @Override
  protected final Object a(int method, Object arg0) {
    // Codes 1 to 7 map to cases 0 to 6 after the shift. Any other code, including 0, throws
    // UnsupportedOperationException.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
              "", "", ""
          };
          String info = "";
          return as_2.a(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
          return new DistanceSample();
      }
      case 4: {
          return new Builder();
      }
      case 5: {
          return DEFAULT_INSTANCE;
      }
      case 6: {
          // The local copy and the second check under the class lock mean that concurrent first
          // calls store a single parser. Because the field is volatile, the stored reference is
          // visible to other threads.
          co_2<DistanceSample> parser = PARSER;
          if (parser == null) {
            synchronized (DistanceSample.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser = new as_2.c_2<>(DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder extends
      as_2.a_2<DistanceSample, Builder> implements
      ch_2 {
    Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
