/*
 * Display data for one waypoint row. rowIndex stays at -1 until the adapter binds the row, and the
 * rider note header starts hidden. Only rowIndex and the header state can change after
 * construction.
 */
package app.waypoint

import app.vellaren.RiderNoteData
import us.cylevik.common.view.ExpandableLabelView

class WaypointRow(
    var rowIndex: Int = -1,
    val indicatorIconRes: Int,
    val showTopConnector: Boolean,
    val showBottomConnector: Boolean,
    val anchorHeader: String,
    val address: String,
    val instructions: String,
    val numRiders: Int,
    val riderText: String,
    var riderNoteHeaderState: ExpandableLabelView.State = ExpandableLabelView.State.Hidden,
    val dorvaNex: List<RiderNoteData>?,
    val riderNamesWithNotes: List<String>?
)
