/*
 * Contract the activity's component is cast to, then called with the activity.
 */
package com.teltanix.driver.entryPoint.main.view;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity activity);
}
