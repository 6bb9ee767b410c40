/*
 * Contract the fragment's component is cast to, then called with the fragment.
 */
package com.teltanix.driver.history.weeklyList;

public interface HistoryFragmentInjector {
  void injectHistoryFragment(HistoryFragment fragment);
}
