/*
 * Lists the ways marketplace rides can be sorted, pairing each with a key string and a short label
 * for the driver.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model

import androidx.annotation.Keep

@Keep
enum class MarketplaceSortMethod(val sort: String, val uiDescription: String) {
    ESTIMATED_EARNINGS("estimatedEarnings", "Earnings"),
    RECOMMENDED("recommended", "Recommended"),
    COMMUTE_TO_PICK_UP("commuteToPickup", "Commute"),
    PICK_UP_TIME("pickupTime", "Pickup time");
}
