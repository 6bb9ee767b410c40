/*
 * Type the component is cast to before injecting HomeScreenFragment.
 */
package com.teltanix.driver.home.homeScreen;

public interface HomeScreenFragment_GeneratedInjector {
  void inject(HomeScreenFragment fragment);
}
