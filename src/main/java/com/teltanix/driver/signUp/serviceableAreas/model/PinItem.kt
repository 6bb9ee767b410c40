/*
 * Holds one map pin: a latitude, a longitude and an optional metro name.
 */
package com.teltanix.driver.signUp.serviceableAreas.model

import androidx.annotation.Keep

@Keep
class PinItem(
    val lat: Double,
    val lng: Double,
    val metro: String?,
)
