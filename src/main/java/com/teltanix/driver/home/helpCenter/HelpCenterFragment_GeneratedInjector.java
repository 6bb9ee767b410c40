/*
 * Type the component is cast to before injecting HelpCenterFragment.
 */
package com.teltanix.driver.home.helpCenter;

public interface HelpCenterFragment_GeneratedInjector {
  void inject(HelpCenterFragment fragment);
}
