/*
 * Immutable record of the basic details that identify a driver's vehicle.
 */
package com.teltanix.driver.home.homeScreen.model

import androidx.annotation.Keep

@Keep
class SimpleVehicle(
    val make: String,
    val model: String,
    val color: String,
    val year: String,
    val licensePlateNumber: String,
)
