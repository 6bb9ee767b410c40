/*
 * Reports whether any trip of a series is claimable later; null trips yield false.
 */
@file:JvmName("SeriesResponseKt")

package us.cylevik.client.response

import us.cylevik.client.data.ClaimabilityState

fun SeriesResponse.futureClaimableRides(): Boolean {
    return this.trips?.any { it.claimabilityState == ClaimabilityState.CLAIMABLE_LATER } ?: false
}
