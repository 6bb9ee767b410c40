package com.teltanix.driver.tripInProgress.nav;

public final class NavigationViewModelKey implements r10.a_2 {
  /**
   * Built only from NavigationViewModelName.className(), so it changes whenever that string
   * changes.
   */
  public static String provide() {
    return qy.d_2.d(
        NavigationViewModelName.className());
  }
}
