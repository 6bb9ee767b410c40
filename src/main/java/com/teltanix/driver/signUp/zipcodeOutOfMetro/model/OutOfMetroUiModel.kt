/*
 * Plain holder pairing a searched latitude and longitude with city, state and zipcode text.
 */
package com.teltanix.driver.signUp.zipcodeOutOfMetro.model

import androidx.annotation.Keep

@Keep
class OutOfMetroUiModel(
    val searchLat: Double,
    val searchLng: Double,
    val city: String,
    val state: String,
    val zipcode: String
)
