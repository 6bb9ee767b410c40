/*
 * Returns the view model class's fully qualified name.
 */
package com.teltanix.driver.history.weeklyList;

public final class HistoryViewModelName {
   public static String getViewModelClassName() {
      return "com.teltanix.driver.history.weeklyList.HistoryViewModel";
   }
}
