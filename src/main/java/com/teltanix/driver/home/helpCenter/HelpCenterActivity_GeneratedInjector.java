/*
 * Type the component is cast to before injecting HelpCenterActivity.
 */
package com.teltanix.driver.home.helpCenter;

public interface HelpCenterActivity_GeneratedInjector {
  void inject(HelpCenterActivity activity);
}
