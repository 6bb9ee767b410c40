/*
 * injectOnce casts the generated component to this interface.
 */
package com.teltanix.driver.signUp.serviceableAreas;

public interface ServiceableAreasActivityInjector {
  void injectServiceableAreasActivity(ServiceableAreasActivity serviceableAreasActivity);
}
