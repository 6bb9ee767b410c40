/*
 * Bundles the inputs of a rides query: a start/end time window, radius, address, sort method, time
 * window key and an urgent-only flag.
 */
package com.teltanix.driver.marketplace.mapOverview.domain

import androidx.annotation.Keep
import com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.sort.model.MarketplaceSortMethod
import org.joda.time.DateTime

@Keep
class RidesRequest(
    val startTime: DateTime,
    val endTime: DateTime,
    val radius: Int,
    val address: String,
    val sortMethod: MarketplaceSortMethod,
    val timeWindowKey: String,
    val urgentRidesOnly: Boolean
)
