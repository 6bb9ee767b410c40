/*
 * Holds a pin's coordinates, an optional metro name and a search-query flag that defaults to
 * false.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro.model

import androidx.annotation.Keep

@Keep
class PinItem(
    val lat: Double,
    val lng: Double,
    val metro: String? = null,
    val searchQuery: Boolean = false
)
