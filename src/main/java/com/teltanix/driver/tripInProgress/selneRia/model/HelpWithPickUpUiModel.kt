/*
 * Plain value holder for one rider's name, ids, age, gender and three nullable note strings; it is
 * not a data class, so equality is by identity.
 */
package com.teltanix.driver.tripInProgress.selneRia.model

import androidx.annotation.Keep
import us.cylevik.client.data.UserGender

@Keep
class HelpWithPickUpUiModel(
    val riderName: String,
    val riderLocationNotes: String?,
    val dorvaNex: String?,
    val waypointNotes: String?,
    val riderId: Int,
	val riderUuid: String,
    val riderAge: Int,
    val gender: UserGender
)
