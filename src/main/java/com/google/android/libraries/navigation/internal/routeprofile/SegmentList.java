/*
 * Holds an int count_ and two bf_2 fields of DistanceSample, primary_ and secondary_, both
 * starting at cs_2.b. Builder's addAllPrimary and addAllSecondary call the matching ensure method,
 * which replaces the field with as_2.a of it when c() returns false. They then pass the new
 * samples, together with that field, to c_2.a. Other requests go through a, keyed by integer
 * codes, with PARSER made once on demand.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.bf_2;
import com.google.android.libraries.navigation.internal.extensionregistry.c_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;
import com.google.android.libraries.navigation.internal.extensionregistry.cs_2;

public final class SegmentList extends
    as_2<SegmentList, SegmentList.Builder> implements
    ch_2 {
  private SegmentList() {
  }

  public int count_;
  public bf_2<DistanceSample> primary_;
  /**
   * Both fields start as one shared cs_2.b, cast through the raw bf_2 type to the DistanceSample
   * element type. Each ensure method only ever replaces its own field.
   */
  public bf_2<DistanceSample> secondary_ = primary_ = (bf_2<DistanceSample>) (bf_2) cs_2.b;

  public static final SegmentList DEFAULT_INSTANCE = new SegmentList();
  static {
    as_2.a(
        SegmentList.class, DEFAULT_INSTANCE);
  }

  private static volatile co_2<SegmentList> PARSER;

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
          // DistanceSample.class appears twice, as many times as there are DistanceSample fields.
          Object[] objects = new Object[] {
              "", "", DistanceSample.class, "", DistanceSample.class
          };
          String info = "";
          return as_2.a(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
          return new SegmentList();
      }
      case 4: {
          return new Builder();
      }
      case 5: {
          return DEFAULT_INSTANCE;
      }
      case 6: {
          co_2<SegmentList> parser = PARSER;
          if (parser == null) {
            synchronized (SegmentList.class) {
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
  /** Ensure that secondary_ is mutable. */
  final void ensureSecondaryMutable() {
    bf_2<DistanceSample> tmp = secondary_;
    if (!tmp.c()) {
      secondary_ =
          as_2.a(tmp);
    }
  }

  /** Ensure that primary_ is mutable. */
  final void ensurePrimaryMutable() {
    bf_2<DistanceSample> tmp = primary_;
    if (!tmp.c()) {
      primary_ =
          as_2.a(tmp);
    }
  }

  public static final class Builder extends
      as_2.a_2<SegmentList, Builder> implements
      ch_2 {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final Builder addAllPrimary(
        Iterable<? extends DistanceSample> values) {
      // After the b.B() check and a possible r() call, ensurePrimaryMutable must run before c_2.a
      // reads primary_, since it may put a new value in that field.
      if (!b.B()) {
        r();
      }
      ((SegmentList) b).ensurePrimaryMutable();
      c_2.a(
          values, ((SegmentList) b).primary_);
      return this;
    }

    public final Builder addAllSecondary(
        Iterable<? extends DistanceSample> values) {
      // Same sequence, applied to secondary_.
      if (!b.B()) {
        r();
      }
      ((SegmentList) b).ensureSecondaryMutable();
      c_2.a(
          values, ((SegmentList) b).secondary_);
      return this;
    }
  }
}
