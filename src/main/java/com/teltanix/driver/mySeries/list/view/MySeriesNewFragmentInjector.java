/*
 * Declares the call that Hilt_MySeriesNewFragment.hiltInternalInject makes to fill this fragment's
 * injected members.
 */
package com.teltanix.driver.mySeries.list.view;

public interface MySeriesNewFragmentInjector {
  void inject(MySeriesNewFragment mySeriesNewFragment);
}
