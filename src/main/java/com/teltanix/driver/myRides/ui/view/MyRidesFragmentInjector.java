package com.teltanix.driver.myRides.ui.view;

/**
 * inject() casts the component to this type, so the component must implement it.
 */
public interface MyRidesFragmentInjector {
  void inject(MyRidesFragment fragment);
}
