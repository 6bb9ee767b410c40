/*
 * Returns the value field of a ProfileMessages.ProfileSegment through a. Any other argument type
 * throws ClassCastException, and a null argument throws NullPointerException.
 */
package com.google.android.libraries.navigation.internal.routeprofile;

import com.google.android.libraries.navigation.internal.aau.af_2;
import com.google.android.libraries.navigation.internal.profiles.ProfileMessages;

public final class FieldExtractor
    implements af_2 {
  public static final FieldExtractor INSTANCE = new FieldExtractor(0);

  private FieldExtractor() {}

  public FieldExtractor(int unused) {}

  @Override
  public final Object a(Object obj) {
    return ((ProfileMessages.ProfileSegment) obj).value;
  }
}
