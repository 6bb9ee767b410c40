package com.teltanix.driver.dailyCheck.vehicle;

/**
 * The object from generatedComponent() is cast to this type by inject().
 */
public interface VehicleCheckComponent {
  /** Injects dependencies into the target type. */
  void injectVehicleCheckFragment(VehicleCheckFragment fragment);
}
