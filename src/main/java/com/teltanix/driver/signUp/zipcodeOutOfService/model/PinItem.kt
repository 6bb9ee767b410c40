/*
 * One map pin: coordinates, an optional zip code and a search-query flag.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService.model

import androidx.annotation.Keep

@Keep
class PinItem(
    val lat: Double,
    val lng: Double,
    val zipcode: String? = null,
    val searchQuery: Boolean = false
)
