/*
 * Pairs a trip UUID with an integer count.
 */
package com.teltanix.driver.rideFlow.navContainer.model

import androidx.annotation.Keep

@Keep
data class StartNavCountState(
    val tripUuid: String,
    val count: Int
)
