/*
 * Lists the kinds of action that can be undone, made Parcelable so they can travel in bundles and
 * intents.
 */
package com.teltanix.driver.rideFlow.pickUp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class UndoAction : Parcelable {
  PICK_UP,
  DROP_OFF,
  CANCEL
}
