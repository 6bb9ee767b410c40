/*
 * Holds a search location plus an optional driver location and entered zip code.
 */
package com.teltanix.driver.signUp.zipcodeOutOfService.model

import androidx.annotation.Keep

@Keep
class OutOfServiceUiModel(
    val searchLat: Double,
    val searchLng: Double,
    val driverLat: Double? = null,
    val driverLng: Double? = null,
    val enteredZipCode: String? = null
)
