/*
 * Trip totals for one period, defaulting to empty earnings and zero counts.
 */
package com.teltanix.driver.home.homeScreen.model

import androidx.annotation.Keep

@Keep
class TripStatModel(
    val earnings: String = "",
    val ridesCompleted: Int = 0,
    val onTimePickUps: Int = 0,
    val ridersHelped: Int = 0,
    val cancellations: Int = 0,
)
