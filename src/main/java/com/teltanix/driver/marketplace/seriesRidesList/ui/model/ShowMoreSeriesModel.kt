/*
 * Immutable holder for a series search: title, start and end time, search radius, start address,
 * time-window key and urgent-only flag.
 */
package com.teltanix.driver.marketplace.seriesRidesList.ui.model

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
class ShowMoreSeriesModel(
    val toolbarTitle: String,
    val startTime: DateTime,
    val endTime: DateTime,
    val searchRadius: Int,
    val startAddress: String,
    val timeWindowKey: String,
    val urgentRidesOnly: Boolean
)
