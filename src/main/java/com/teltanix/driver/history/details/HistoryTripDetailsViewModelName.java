/*
 * Returns the view model class's fully qualified name.
 */
package com.teltanix.driver.history.details;

public final class HistoryTripDetailsViewModelName {
   public static String getViewModelClassName() {
      return "com.teltanix.driver.history.details.HistoryTripDetailsViewModel";
   }
}
