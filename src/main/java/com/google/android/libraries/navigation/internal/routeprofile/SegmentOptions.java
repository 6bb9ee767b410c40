/*
 * Describes a segment by a closed flag, a reversed flag and an int limit. create returns an
 * Environment2 built from those three values.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

public abstract class SegmentOptions {
  public abstract boolean isClosed();

  public abstract boolean isReversed();

  public abstract int getLimit();

  public static SegmentOptions create(boolean closed, boolean reversed, int limit) {
    return new Environment2(closed, reversed, limit);
  }
}
