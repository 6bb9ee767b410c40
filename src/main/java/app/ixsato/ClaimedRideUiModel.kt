/*
 * Holds everything the claimed-ride screen shows: map overview, optional banner, preformatted
 * date, earnings and stats strings, waypoint and rider lists, and the action panel, plus flags
 * that toggle the banner, cancel button and bottom-scroll observation.
 */
package app.ixsato

import app.trip.item.WaypointItem
import com.teltanix.driver.view.buttonWithHeader.ButtonWithHeaderView
import rider.details.RiderDetailsItem
import us.cylevik.common.map.MapOverview

/**
 * As a data class it compares by all fields, so an identical rebuilt state equals the previous
 * one.
 */
data class ClaimedRideUiModel(
    val showScrollDownBanner: Boolean,
    val mapOverView: MapOverview,
    val bannerModel: BannerModel?,
    val rideDate: String,
    val earningsHeader: String,
    val showEarningsInfoButton: Boolean,
    val estimatedEarnings: String,
    val rideStats: String,
    val isRideSeries: Boolean,
    val waypoints: List<WaypointItem>,
    val riders: List<RiderDetailsItem>,
    val showCancelButton: Boolean,
    val actionPanel: ButtonWithHeaderView.UiModel,
    val observeBottomScroll: Boolean
)
