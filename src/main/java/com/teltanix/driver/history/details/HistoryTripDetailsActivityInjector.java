/*
 * Contract the activity's component is cast to, then called with the activity.
 */
package com.teltanix.driver.history.details;

public interface HistoryTripDetailsActivityInjector {
  void injectHistoryTripDetailsActivity(HistoryTripDetailsActivity activity);
}
