/*
 * Holds a trip UUID and an optional cache key; @Keep stops shrinking from removing it.
 */
package com.teltanix.driver.marketplace.rideDetails.model

import androidx.annotation.Keep

@Keep
class RideDetailsQuery @JvmOverloads constructor(
  val tripUuid: String,
  val cacheKey: String? = null
)
