/*
 * Identifies a ride by trip UUID, optionally with a cache key.
 */
package com.teltanix.driver.marketplaceRideDetails.model

import androidx.annotation.Keep

@Keep
class RideDetailsQuery @JvmOverloads constructor(
    val tripUuid: String,
    val cacheKey: String? = null
)
