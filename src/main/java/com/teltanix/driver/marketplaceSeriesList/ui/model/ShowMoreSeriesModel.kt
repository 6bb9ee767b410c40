package com.teltanix.driver.marketplaceSeriesList.ui.model

import androidx.annotation.Keep
import org.joda.time.b_2

/**
 * Kept from code shrinking so its class and member names stay intact.
 */
@Keep
class ShowMoreSeriesModel(
    val toolbarTitle: String,
    val startTime: b_2,
    val endTime: b_2,
    val searchRadius: Int,
    val startAddress: String,
    val timeWindowKey: String,
    val urgentRidesOnly: Boolean
)
