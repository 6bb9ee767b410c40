/*
 * Holds a ScaleHeader and two bc_2 fields, forward_ and backward_, that receive Float values.
 * Builder's addAllForward and addAllBackward first call the matching ensure method, which swaps in
 * as_2.a of the field when c() returns false. They then pass the incoming values, together with
 * that field, to c_2.a. The method a answers integer codes with new instances, the Builder,
 * DEFAULT_INSTANCE or a lazily made PARSER.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.extensionregistry.an_2;
import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.bc_2;
import com.google.android.libraries.navigation.internal.extensionregistry.c_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;
import com.google.android.libraries.navigation.internal.roadsafety.ScaleHeader;

public final class ScaleTable extends
    as_2<ScaleTable, ScaleTable.Builder> implements
    ch_2 {
  private ScaleTable() {
  }

  public ScaleHeader header_;
  public bc_2 forward_;
  /**
   * The chained assignment makes forward_ and backward_ start as the very same an_2.b object. Each
   * ensure method tests and replaces only the field it names.
   */
  public bc_2 backward_ = forward_ = an_2.b;

  public static final ScaleTable DEFAULT_INSTANCE = new ScaleTable();
  static {
    as_2.a(
        ScaleTable.class, DEFAULT_INSTANCE);
  }

  private static volatile co_2<ScaleTable> PARSER;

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
              "", "", ""
          };
          String info = "";
          return as_2.a(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
          return new ScaleTable();
      }
      case 4: {
          return new Builder();
      }
      case 5: {
          return DEFAULT_INSTANCE;
      }
      case 6: {
          co_2<ScaleTable> parser = PARSER;
          if (parser == null) {
            synchronized (ScaleTable.class) {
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
  /** Ensure that forward_ is mutable. */
  final void ensureForwardMutable() {
    bc_2 tmp = forward_;
    if (!tmp.c()) {
      forward_ =
          as_2.a(tmp);
    }
  }

  /** Ensure that backward_ is mutable. */
  final void ensureBackwardMutable() {
    bc_2 tmp = backward_;
    if (!tmp.c()) {
      backward_ =
          as_2.a(tmp);
    }
  }

  public static final class Builder extends
      as_2.a_2<ScaleTable, Builder> implements
      ch_2 {
    Builder() {
      super(DEFAULT_INSTANCE);
    }

    public final Builder addAllForward(
        Iterable<? extends Float> values) {
      // When b.B() returns false, r() runs first. ensureForwardMutable then comes before c_2.a, so
      // that call receives forward_ as it stands after any replacement.
      if (!b.B()) {
        r();
      }
      ((ScaleTable) b).ensureForwardMutable();
      c_2.a(
          values, ((ScaleTable) b).forward_);
      return this;
    }

    public final Builder addAllBackward(
        Iterable<? extends Float> values) {
      // Same order as addAllForward, applied to backward_.
      if (!b.B()) {
        r();
      }
      ((ScaleTable) b).ensureBackwardMutable();
      c_2.a(
          values, ((ScaleTable) b).backward_);
      return this;
    }
  }
}
