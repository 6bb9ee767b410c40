package com.teltanix.driver.rideFlow.dorvaNex;

public interface DorvaNexActivityComponent {
  /**
   * Called once per instance, from the inject() guard in the base class.
   */
  void inject(DorvaNexActivity activity);
}
