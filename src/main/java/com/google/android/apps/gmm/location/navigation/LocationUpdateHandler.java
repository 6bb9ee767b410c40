/*
 * Receives SatelliteStatusEvents and feeds their satellite count and extras into updateSatellites
 * from ActionCardMapper, after marking that a status was seen.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.dispatch.Dispatcher;
import com.google.android.libraries.navigation.internal.location.SatelliteStatusEvent;
import com.google.android.libraries.navigation.internal.time.Clock;

public final class LocationUpdateHandler
  extends ActionCardMapper
{
  public final void onLocationSample(SatelliteStatusEvent paramSatelliteStatusEvent)
  {
    satelliteStatusSeen = true;
    // The second argument is always -1 on this path.
    updateSatellites(paramSatelliteStatusEvent.satelliteCount, -1, paramSatelliteStatusEvent.extras);
  }
  
  public LocationUpdateHandler(Clock paramClock, Dispatcher paramDispatcher, FuzzerOverrides paramFuzzerOverrides)
  {
    super(paramClock, paramDispatcher, paramFuzzerOverrides);
  }
}
