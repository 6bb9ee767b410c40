/*
 * Holds two RoadSurface values, startPoint_ and endPoint_, a BoundingBox bounds_, and a bf_2 of
 * ProfileItem entries in items_, which starts as cs_2.b. New items arrive through
 * Builder.addAllItems, which calls ensureItemsMutable before handing the field to c_2.a. The
 * method a serves integer-coded requests, returning new instances, the Builder, DEFAULT_INSTANCE
 * or a PARSER built on first use.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.bf_2;
import com.google.android.libraries.navigation.internal.extensionregistry.c_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;
import com.google.android.libraries.navigation.internal.extensionregistry.cs_2;
import com.google.android.libraries.navigation.internal.roadsafety.BoundingBox;
import com.google.android.libraries.navigation.internal.roadsafety.RoadSurface;

public final class SpeedProfile extends
    as_2<SpeedProfile, SpeedProfile.Builder> implements
    ch_2 {
  private SpeedProfile() {
  }

  public RoadSurface startPoint_;

  public RoadSurface endPoint_;

  public BoundingBox bounds_;

  /**
   * The cast goes through the raw bf_2 type so that the shared cs_2.b fits the ProfileItem element
   * type.
   */
  public bf_2<ProfileItem> items_ = (bf_2<ProfileItem>) (bf_2) cs_2.b;

  public static final SpeedProfile DEFAULT_INSTANCE = new SpeedProfile();
  static {
    as_2.a(
        SpeedProfile.class, DEFAULT_INSTANCE);
  }

  private static volatile co_2<SpeedProfile> PARSER;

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
          // ProfileItem.class is listed once, matching the one ProfileItem field.
          Object[] objects = new Object[] {
              "", "", "", "", ProfileItem.class
          };
          String info = "";
          return as_2.a(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
          return new SpeedProfile();
      }
      case 4: {
          return new Builder();
      }
      case 5: {
          return DEFAULT_INSTANCE;
      }
      case 6: {
          co_2<SpeedProfile> parser = PARSER;
          if (parser == null) {
            synchronized (SpeedProfile.class) {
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
  /** Ensure that items is mutable. */
  final void ensureItemsMutable() {
    bf_2<ProfileItem> tmp = items_;
    // items_ is replaced only when c() returns false, and the replacement is as_2.a applied to the
    // old value.
    if (!tmp.c()) {
      items_ =
          as_2.a(tmp);
    }
  }

  public static final class Builder extends
      as_2.a_2<SpeedProfile, Builder> implements
      ch_2 {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final Builder addAllItems(
        Iterable<? extends ProfileItem> values) {
      // The b.B() check comes first, then ensureItemsMutable, so c_2.a gets items_ after any
      // replacement.
      if (!b.B()) {
        r();
      }
      ((SpeedProfile) b).ensureItemsMutable();
      c_2.a(
          values, ((SpeedProfile) b).items_);
      return this;
    }
  }
}
