/*
 * Immutable holder for the inputs of a show-more series search; @Keep stops code shrinking from
 * removing or renaming it.
 */
package com.teltanix.driver.marketplaceSeriesList.ui.model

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
