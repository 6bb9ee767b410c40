/*
 * Shows the empty state of the ride list in one of two layouts and reports taps on its filter
 * labels. setData picks the plain or the filtered group from an EmptyStateInfo. Each label tap
 * goes from its click handler to an open method, which calls the optional listener and then logs
 * an analytics event. The listener is a public var set from outside; while it is null, taps still
 * log events but notify no one.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.view.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics.events.TappedEditYourSearchEvent
import app.analytics.events.TappedSeeRidesAtOtherTimesEvent
import app.analytics.events.TappedSeeRidesWithLongerCommutesEvent
import extensions.getAnalytics
import app.binding.MarketplaceListEmptyViewBinding
import ui.refresh.EmptyStateInfo
import ui.refresh.ScreenRefreshListener
import app.extensions2.hide
import app.extensions2.show

class MarketplaceEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become direct children of
     * this FrameLayout.
     */
    private val binding = MarketplaceListEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: ScreenRefreshListener? = null

    init {
        // Fills the parent's width and takes only the height its content needs.
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.filteredByTimeLabel.setOnClickListener(::onTimeFilterClicked)
        binding.filteredByDistanceLabel.setOnClickListener(::onDistanceFilterClicked)
        binding.filterEditSearch.setOnClickListener(::onEditSearchClicked)
    }

    private fun onTimeFilterClicked(v: View) {
        openTimeFilter()
    }

    private fun onDistanceFilterClicked(v: View) {
        openDistanceFilter()
    }

    private fun onEditSearchClicked(v: View) {
        openEditSearch()
    }

    /**
     * Asks the listener to refresh, then logs the tap with a location of emptyRides so this
     * screen's event can be told apart.
     */
    private fun openEditSearch() {
        listener?.onRefresh()
        context.getAnalytics().track(
            TappedEditYourSearchEvent(
                mapOf(
                    "location" to "emptyRides"
                )
            )
        )
    }


    private fun openDistanceFilter() {
        // The distance label dismisses through the listener, while the time label below calls
        // showError.
        listener?.dismiss()
        context.getAnalytics().track(TappedSeeRidesWithLongerCommutesEvent())
    }

    private fun openTimeFilter() {
        listener?.showError()
        context.getAnalytics().track(TappedSeeRidesAtOtherTimesEvent())
    }

    private fun hideGroups() {
        binding.noRidesGroup.hide()
        binding.filteredRidesGroup.hide()
    }
    /**
     * Hides both groups first, so the group from an earlier call does not stay visible when the
     * filter state flips, for example from filtered to unfiltered.
     */
    fun setData(data: EmptyStateInfo) {
        hideGroups()
        // Without active filters only the plain "no rides" group is shown
        if (!data.isFiltered) {
            binding.emptyHeader.text = data.header
            binding.noRidesGroup.show()
        } else {
            binding.filteredHeader.text = data.header
            binding.filteredRidesGroup.show()
            binding.filteredHeader.show()
            // Each filter label is filled and shown only when its text is non-null; a null label
            // leaves that view as it was.
            data.timeFilterLabel?.let {
                binding.filteredByTimeLabel.text = it
                binding.filteredByTimeLabel.show()
            }
            data.distanceFilterLabel?.let {
                binding.filteredByDistanceLabel.text = it
                binding.filteredByDistanceLabel.show()
            }

            binding.filterEditSearch.show()
        }
    }
}
