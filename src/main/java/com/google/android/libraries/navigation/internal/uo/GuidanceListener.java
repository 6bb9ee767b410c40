package com.google.android.libraries.navigation.internal.uo;

import com.google.android.libraries.navigation.internal.aft.DelayMessage;
import com.google.android.libraries.navigation.internal.wd.CameraPadding;

/**
 * A listener for guidance state changes.
 */
public interface GuidanceListener {

  /** @param distanceUnit the distance unit to use with formatting. */
  void setDistanceUnit(DelayMessage.DistanceUnit distanceUnit);

  /** Handles an update to the state of guidance during navigation. */
  void onGuidanceStateChanged(CameraPadding cameraPadding);
}
