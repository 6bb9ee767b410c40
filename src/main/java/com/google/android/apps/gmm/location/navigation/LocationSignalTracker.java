/*
 * Turns satellite information from three sources into SignalEvents for a single listener: counts
 * in location extras, SatelliteStatus and SatelliteStatusEvent. SatelliteStatus always reports. A
 * status event reports only when no SatelliteStatus arrived in the last 5 seconds. Location extras
 * report only when neither of the other sources did. Every report then passes through dispatch,
 * which throttles, waits out tunnel signals and waits for the first satellite data.
 * reportIfNoSignal reports zero satellites once all three sources are 2 seconds stale. Reports are
 * checked to run on the location dispatcher thread.
 */
package com.google.android.apps.gmm.location.navigation;

import android.os.BaseBundle;

import com.google.android.libraries.navigation.internal.aau.Preconditions;
import com.google.android.libraries.navigation.internal.callbacks.SignalListener;
import com.google.android.libraries.navigation.internal.gnss.SatelliteStatus;
import com.google.android.libraries.navigation.internal.location.SatelliteStatusEvent;
import com.google.android.libraries.navigation.internal.locationmodel.NavLocation;
import com.google.android.libraries.navigation.internal.signal.SignalEvent;
import com.google.android.libraries.navigation.internal.threading.DispatcherThread;
import com.google.android.libraries.navigation.internal.time.Clock;

public final class LocationSignalTracker
{
  private final Clock clock;
  private SignalListener listener;
  private boolean satelliteDataSeen = false;
  private boolean signalStrengthSeen = false;
  /**
   * These negative starts make every source count as stale, and let the throttle pass a first
   * dispatch even at clock time 0. For example, 0 - (-5000) = 5000 meets the 5-second test, and 0
   * - (-900) = 900 meets the throttle.
   */
  private long lastLocationSatellitesTime = -5000L;
  private long lastStatusEventTime = -5000L;
  private long lastSatelliteStatusTime = -5000L;
  private long lastTunnelSignalTime = -5000L;
  private long lastDispatchTime = -900L;
  
  public LocationSignalTracker(Clock paramClock)
  {
    clock = Preconditions.checkNotNull(paramClock);
  }
  
  private final void reportNoSatellites(long paramLong)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    dispatch(paramLong, new SignalEvent(paramLong, 0));
  }
  
  private final void reportSatellites(long paramLong, int paramInt)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    dispatch(paramLong, new SignalEvent(paramLong, paramInt));
  }
  
  private final void reportSatellites(long paramLong, int paramInt, float paramFloat)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    // The strength becomes NaN until at least one positive strength has been seen.
    dispatch(paramLong, new SignalEvent(paramLong, paramInt, !signalStrengthSeen ? Float.NaN : paramFloat));
  }
  
  // Forwards the event unless throttled, a tunnel signal was just seen, or no satellite data arrived yet.
  private final void dispatch(long paramLong, SignalEvent paramSignalEvent)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    // If the last dispatch was at 1000, an event at 1800 is dropped (800 < 900) and one at 1900
    // goes through.
    if (paramLong - lastDispatchTime < 900L) {
      return;
    }
    // Events are held back for 2 seconds after a location flagged as possibly coming from inside a
    // tunnel.
    if (!isOlderThanTwoSeconds(paramLong, lastTunnelSignalTime)) {
      return;
    }
    if (!satelliteDataSeen) {
      return;
    }
    SignalListener localListener = listener;
    if (localListener == null) {
      return;
    }
    // Only delivered events move the throttle, so dropped events never extend it.
    lastDispatchTime = paramLong;
    localListener.onSignalEvent(paramSignalEvent);
  }
  
  private final boolean allSourcesStale(long paramLong)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    // Stale means at least 2 seconds old for each of the three sources.
    return (isOlderThanTwoSeconds(paramLong, lastLocationSatellitesTime)) && (isOlderThanTwoSeconds(paramLong, lastStatusEventTime)) && (isOlderThanTwoSeconds(paramLong, lastSatelliteStatusTime));
  }
  
  private static boolean isOlderThanTwoSeconds(long paramLong1, long paramLong2)
  {
    return paramLong1 - paramLong2 >= 2000L;
  }
  
  private static boolean isOlderThanFiveSeconds(long paramLong1, long paramLong2)
  {
    return paramLong1 - paramLong2 >= 5000L;
  }
  
  /**
   * Time-driven rather than event-driven, so this must be called periodically to notice that
   * signal has been lost.
   */
  public final void reportIfNoSignal()
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    long l = clock.nowMillis();
    if (allSourcesStale(l)) {
      reportNoSatellites(l);
    }
  }
  
  public final void onSatelliteStatus(SatelliteStatus paramSatelliteStatus)
  {
    long l = clock.nowMillis();
    satelliteDataSeen = true;
    // A strength counts as seen only when it is positive, so zeros keep later strengths as NaN.
    if ((paramSatelliteStatus.hasSignalStrength()) && (paramSatelliteStatus.signalStrength > 0.0F)) {
      signalStrengthSeen = true;
    }
    lastSatelliteStatusTime = l;
    if (paramSatelliteStatus.hasSignalStrength()) {
      reportSatellites(l, paramSatelliteStatus.satelliteCount, paramSatelliteStatus.signalStrength);
    } else {
      reportSatellites(l, paramSatelliteStatus.satelliteCount);
    }
  }
  
  public final void onLocation(NavLocation.Builder paramBuilder)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    long l = clock.nowMillis();
    BaseBundle localBundle = paramBuilder.extras;
    // -1 marks a location without a satellite count, and such locations never report.
    int m = -1;
    if (localBundle != null)
    {
      if (localBundle.containsKey("satellites"))
      {
        lastLocationSatellitesTime = l;
        m = localBundle.getInt("satellites");
        satelliteDataSeen = true;
      }
      else
      {
        m = -1;
      }
      // The tunnel flag counts only when its value is exactly 1.
      if ((localBundle.containsKey("signal_possible_in_tunnels")) && (localBundle.getInt("signal_possible_in_tunnels") == 1)) {
        lastTunnelSignalTime = l;
      }
    }
    // Extras report only when neither satellite source has spoken for 5 seconds.
    if ((isOlderThanFiveSeconds(l, lastSatelliteStatusTime)) && (isOlderThanFiveSeconds(l, lastStatusEventTime)) && (m != -1)) {
      reportSatellites(l, m);
    }
  }
  
  public final void setListener(SignalListener paramSignalListener)
  {
    DispatcherThread.LOCATION_DISPATCHER.checkIsCurrent(true);
    listener = paramSignalListener;
  }
  
  public final void onSatelliteStatusEvent(SatelliteStatusEvent paramSatelliteStatusEvent)
  {
    long l = clock.nowMillis();
    satelliteDataSeen = true;
    if ((paramSatelliteStatusEvent.hasSignalStrength()) && (paramSatelliteStatusEvent.signalStrength > 0.0F)) {
      signalStrengthSeen = true;
    }
    lastStatusEventTime = l;
    // A SatelliteStatus within the last 5 seconds takes precedence, so the event only updates the
    // timestamps and flags.
    if (isOlderThanFiveSeconds(l, lastSatelliteStatusTime)) {
      if (paramSatelliteStatusEvent.hasSignalStrength()) {
        reportSatellites(l, paramSatelliteStatusEvent.satelliteCount, paramSatelliteStatusEvent.signalStrength);
      } else {
        reportSatellites(l, paramSatelliteStatusEvent.satelliteCount);
      }
    }
  }
}
