/*
 * Immutable holder for one rider's id and confirmed flag, with removed defaulting to false.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.model

import androidx.annotation.Keep

@Keep
class RiderResult(val riderId: Int,
                  val confirmed: Boolean,
                  val removed: Boolean = false)
