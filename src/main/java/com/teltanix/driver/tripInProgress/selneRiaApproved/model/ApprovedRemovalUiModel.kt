/*
 * Immutable holder of a rider's name, numeric id, age, gender and uuid, kept intact by @Keep.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved.model

import androidx.annotation.Keep
import us.cylevik.client.data.UserGender

@Keep
class ApprovedRemovalUiModel(
    val riderName: String,
    val riderId: Int,
    val riderAge: Int,
    val gender: UserGender,
    val riderUuid: String,
)
