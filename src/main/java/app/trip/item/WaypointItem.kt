package app.trip.item

import us.cylevik.common.view.garmeRexViews.StackedUserImageView

/**
 * One stop row of a trip's waypoint list.
 */
data class WaypointItem(
    val anchorType: AnchorType,
    val waypointAnchorType: String,
    val riderImageUI: StackedUserImageView.UiModel,
    val riderNames: String,
    val address: String?,
    val addressEng: String,
    val fullAddress: String,
    val instructions: String?,
    val connectionType: ConnectionType,
    val showDivider: Boolean,
    val stopIndex: Int
)
