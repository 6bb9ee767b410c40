package com.teltanix.driver.dailyCheck.covid;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface CovidCheckComponent {
  /** Injects dependencies into the target type. */
  void injectCovidCheckFragment(CovidCheckFragment fragment);
}
