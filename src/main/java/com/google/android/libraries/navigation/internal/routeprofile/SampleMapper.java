/*
 * Maps an index i to profile.segmentOffsets.b(i) for the stored profile. PathSegments feeds it to
 * Arrays.setAll to build an int array of segment offsets.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.profiles.ProfileMessages;

import java.util.function.IntUnaryOperator;

public final class SampleMapper
    implements IntUnaryOperator {
  private ProfileMessages.PathProfile profile;

  public SampleMapper(ProfileMessages.PathProfile interest) {
    this.profile = interest;
  }

  @Override
  public final int applyAsInt(int i) {
    return profile.segmentOffsets.b(i);
  }
}
