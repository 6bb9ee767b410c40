/*
 * Wraps a single int index_ with a static DEFAULT_INSTANCE, which is handed to as_2.a as the class
 * loads, and a Builder seeded from that instance. The method a answers integer codes, creating
 * PARSER lazily.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.extensionregistry.as_2;
import com.google.android.libraries.navigation.internal.extensionregistry.ch_2;
import com.google.android.libraries.navigation.internal.extensionregistry.co_2;

public final class IndexValue extends
    as_2<IndexValue, IndexValue.Builder> implements
    ch_2 {
  private IndexValue() {
  }

  public int index_;

  public static final IndexValue DEFAULT_INSTANCE = new IndexValue();
  static {
    as_2.a(
        IndexValue.class, DEFAULT_INSTANCE);
  }

  private static volatile co_2<IndexValue> PARSER;

  @Override
  protected final Object a(int method, Object arg0) {
    // Only codes 1 to 7 are accepted. Code 4 returns a fresh IndexValue, and code 6 returns
    // DEFAULT_INSTANCE itself rather than a new object.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
              ""
          };
          String info = "";
          return as_2.a(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
          return new IndexValue();
      }
      case 4: {
          return new Builder();
      }
      case 5: {
          return DEFAULT_INSTANCE;
      }
      case 6: {
          co_2<IndexValue> parser = PARSER;
          // The check is repeated under the class lock, so at most one parser is ever stored.
          if (parser == null) {
            synchronized (IndexValue.class) {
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
      as_2.a_2<IndexValue, Builder> implements
      ch_2 {
    Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
