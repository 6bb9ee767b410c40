/*
 * Pairs a rider info model with a divider flag. hasNotes is true when any note entry is
 * NotesState.Notes, unless the caller overrides it.
 */
package app.rider.notes2

import com.teltanix.driver.commonAdapter.dorvaNex.NotesState
import com.teltanix.driver.rideFlow.contactRiders.model.RiderInfoModel

class RiderInfoHeaderModel(
    val showHeaderDivider: Boolean,
    val infoModel: RiderInfoModel,
    val hasNotes: Boolean = infoModel.notes.any { it.notes is NotesState.Notes },
)
