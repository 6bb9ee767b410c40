/*
 * Inflates a location builder's accuracy after a long gap between updates, then lets the inflated
 * value decay until it falls below the real accuracy. The last update time, boosted value and
 * boost start persist across calls, and reset clears them.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.locationmodel.NavLocation;
import com.google.android.libraries.navigation.internal.time.Clock;
import com.google.android.libraries.navigation.internal.util.MathUtil;

public final class SpeedSmoother
{
  private final Clock clock;
  private long lastUpdateTime = -1L;
  private double boostedAccuracy = 0.0D;
  private long boostStartTime;
  
  public SpeedSmoother(Clock paramClock)
  {
    clock = paramClock;
  }
  
  public final void reset()
  {
    lastUpdateTime = -1L;
    boostedAccuracy = 0.0D;
  }
  
  // After more than a minute without updates, reports a larger accuracy until the computed value drops below the real one.
  final void smoothAccuracy(NavLocation.Builder paramBuilder)
  {
    // Accuracies above 96 are left alone and do not refresh the last update time, so they never
    // end or start a gap.
    if (paramBuilder.accuracy <= 96.0F)
    {
      long l = clock.nowMillis();
      long l2 = lastUpdateTime;
      // The positive check means neither the first call nor the first call after a reset can start
      // a boost.
      if ((l2 > 0L) && (l - l2 > 60000L))
      {
        // Accuracy 20 gives min(60, 40) = 40, and accuracy 40 is capped at 60.
        boostedAccuracy = Math.min(60.0F, 2.0F * paramBuilder.accuracy);
        boostStartTime = l;
      }
      lastUpdateTime = l;
      if (boostedAccuracy > 0.0D)
      {
        // The decay is driven by the seconds elapsed since the boost began.
        double d2 = MathUtil.decay(boostedAccuracy, (l - boostStartTime) / 1000.0D, 10.0D);
        double d1 = d2;
        if (d2 < paramBuilder.accuracy)
        {
          // Once the decayed value drops below the real accuracy, the boost ends and the builder
          // keeps its own value.
          boostedAccuracy = 0.0D;
          return;
        }
        paramBuilder.setAccuracy((float)d1);
      }
    }
  }
}
