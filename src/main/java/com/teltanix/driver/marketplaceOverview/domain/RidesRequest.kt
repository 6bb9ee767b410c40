/*
 * Holds one marketplace rides query: a time window, a radius and address, a sort method, a window
 * key and an urgent-only flag; @Keep retains it through code shrinking.
 */
package com.teltanix.driver.marketplaceOverview.domain

import androidx.annotation.Keep
import com.teltanix.driver.marketplace.ui.filterSettings.sort.model.MarketplaceSortMethod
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
