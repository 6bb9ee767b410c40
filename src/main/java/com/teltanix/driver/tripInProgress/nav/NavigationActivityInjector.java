/*
 * Contract the activity's component fulfils to inject dependencies into a NavigationActivity.
 */
package com.teltanix.driver.tripInProgress.nav;

public interface NavigationActivityInjector {
  void inject(NavigationActivity navigationActivity);
}
