/*
 * Bundles rawBytes_, which starts as p_2.a, with three nested messages: speed_ of type ScaleTable,
 * distances_ of type SegmentList and scales_ of type SpeedProfile. Instances come from
 * DEFAULT_INSTANCE and its Builder, and a serves integer-coded requests, making PARSER lazily on
 * first use.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;
import com.google.android.libraries.navigation.internal.extensionregistry.p_2;

public final class RouteProfile extends
    as_2<RouteProfile, RouteProfile.Builder> implements
    ch_2 {
  private RouteProfile() {
  }

  public p_2 rawBytes_ = p_2.a;

  public static final RouteProfile DEFAULT_INSTANCE = new RouteProfile();
  static {
    as_2.a(
        RouteProfile.class, DEFAULT_INSTANCE);
  }

  private static volatile co_2<RouteProfile> PARSER;

  @Override
  protected final Object a(int method, Object arg0) {
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
              "", "", "", ""
          };
          String info = "";
          return as_2.a(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
          return new RouteProfile();
      }
      case 4: {
          return new Builder();
      }
      case 5: {
          return DEFAULT_INSTANCE;
      }
      case 6: {
          co_2<RouteProfile> parser = PARSER;
          // At most one parser is stored, even under concurrent first calls.
          if (parser == null) {
            synchronized (RouteProfile.class) {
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
      as_2.a_2<RouteProfile, Builder> implements
      ch_2 {
    Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  /**
   * These fields are declared after Builder and have no initializer, so each stays null until it
   * is set. Callers must not assume a nested message is present.
   */
  public ScaleTable speed_;
  public SegmentList distances_;
  public SpeedProfile scales_;
}
