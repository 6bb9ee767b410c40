/*
 * Contract the trip details screen fulfils for its presenter: drawing the map, the refresh state
 * and the trip card, formatting styled text, starting the in-progress screen and clearing the trip
 * notification. It also exposes the localized labels and colors the presenter reads.
 */
package com.teltanix.driver.tripDetails.old.view

import android.text.SpannableString

import app.mvp.scoped.ScopedView

import ride.card.TripCardModel

import us.cylevik.client.data.TripListing
import us.cylevik.common.map.MapOverview

interface TripDetailsView : ScopedView {

    fun showMapOverview(mapOverview: MapOverview)
    fun setRefreshing(refreshing: Boolean)
    fun showTripDetails(vm: TripCardModel)
    fun formatSpannable(format: String, values: Array<String>, styles: IntArray): SpannableString

    fun startTripInProgress(trip: TripListing?)
    fun cancelTripNotification()

    // View label constants and colors
    val pickupNoun: String?
    val dropoffNoun: String?
    val riderLabel: String?
    val ridersLabel: String?
    val tripIdLabel: String
    val themeColor: Int
    val nevadaGreyColor: Int
}
