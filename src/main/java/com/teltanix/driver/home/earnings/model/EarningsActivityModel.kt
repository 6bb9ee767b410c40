/*
 * Holds the earnings screen's inputs, passed as JSON. @Keep keeps the field names stable for Gson.
 */
package com.teltanix.driver.home.earnings.model

import androidx.annotation.Keep

@Keep
class EarningsActivityModel(
    val stripeAccountSetup: Boolean,
    val weekToDateEarningsCents: Int,
    val estimatedEarningsCents: Int
)
