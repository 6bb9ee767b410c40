/*
 * Sets a location builder's freshness from the builder's own timestamp, using a threshold and a
 * window that are read from the location parameters on every call.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.clientparams.ParametersProvider;
import com.google.android.libraries.navigation.internal.locationmodel.Freshness;
import com.google.android.libraries.navigation.internal.locationmodel.NavLocation;
import com.google.android.libraries.navigation.internal.modifier.LocationModifier;

public final class EtaUpdater
  implements LocationModifier
{
  private final ParametersProvider parametersProvider;
  
  public EtaUpdater(ParametersProvider paramParametersProvider)
  {
    parametersProvider = paramParametersProvider;
  }
  
  @Override
  public final void modify(NavLocation.Builder paramBuilder)
  {
    // The window is configured in minutes and converted to milliseconds, so 5 minutes becomes 5 *
    // 60 * 1000 = 300000 ms. Parameter changes take effect on the next location.
    paramBuilder.freshness = Freshness.compute(paramBuilder.getTime(), parametersProvider.getLocationParameters().freshnessThreshold, parametersProvider.getLocationParameters().freshnessWindowMinutes * 60 * 1000);
  }
}
