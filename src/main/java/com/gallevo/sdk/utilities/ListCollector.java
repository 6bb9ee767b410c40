/*
 * Collects the estimates flagged valid into the list given at construction, keeping that same list
 * reference, and drops the rest.
 */
package com.gallevo.sdk.utilities;

import java.util.List;

final class ListCollector implements SpeedFilter.EstimateListener {

   final List collected;

   ListCollector(List collector) {
      super();
      this.collected = collector;
   }

   @Override
   public void onEstimate(SpeedSample estimate, boolean valid) {
      if (valid) {
         this.collected.add(estimate);
      }
   }

}
