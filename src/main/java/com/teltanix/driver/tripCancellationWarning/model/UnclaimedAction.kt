/*
 * Parcelable enum with the single value OK, passable through bundles.
 */
package com.teltanix.driver.tripCancellationWarning.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class UnclaimedAction : Parcelable {
	OK,
}
