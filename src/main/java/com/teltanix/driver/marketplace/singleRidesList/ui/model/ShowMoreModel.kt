package com.teltanix.driver.marketplace.singleRidesList.ui.model

import androidx.annotation.Keep
import org.joda.time.b_2

@Keep
class ShowMoreModel(
    val toolbarTitle: String,
    val startTime: b_2,
    val endTime: b_2,
    val searchRadius: Int,
    val startAddress: String,
    val timeWindowKey: String,
    val urgentRidesOnly: Boolean
)
