/*
 * Builds TAG once through k_2.i and exposes it via getTag.
 */
package app.tracking

import o1.k_2

object BatteryChargeTracker {
    private val TAG: String = k_2.i("BatteryChrgTracker")
    
    fun getTag(): String = TAG
}
