/*
 * Maps an index n to profile.pointCounts.b(n) for the profile given at construction. PathSegments
 * passes it to Arrays.setAll to fill an int array of point counts.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.profiles.ProfileMessages;

import java.util.function.IntUnaryOperator;

public final class OffsetMapper
    implements IntUnaryOperator {
  private ProfileMessages.PathProfile profile;

  public OffsetMapper(ProfileMessages.PathProfile interest) {
    this.profile = interest;
  }

  @Override
  public final int applyAsInt(int n) {
    return profile.pointCounts.b(n);
  }
}
