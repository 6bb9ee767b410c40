/*
 * Shows the marketplace list's empty state in one of two forms: a plain no-rides group, or a
 * filtered group with a header, optional filter labels and an edit-search control. setData hides
 * both groups before showing the one that matches isFiltered. Label clicks go to the optional
 * listener and are also posted on the EventBus, as in the edit-search row, but the location event
 * here is tagged "emptyRides".
 */
package com.teltanix.driver.marketplace.ui.view.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import d7.EventBus
import app.extensions2.hide
import app.extensions2.show
import t6.ClearFilterEvent
import t6.FilterClickEvent
import t6.SearchLocationEvent
import u8.FilterListener
import u8.MarketplaceEmptyData
import app.binding.MarketplaceListEmptyViewBinding

class MarketplaceEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {

    private val binding = MarketplaceListEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Public and writable, so the owner can attach or swap it at any time. While it is null,
     * clicks still post their EventBus events.
     */
    var listener: FilterListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.filteredByTimeLabel.setOnClickListener { onResetFiltersClicked() }
        binding.filteredByDistanceLabel.setOnClickListener { onShowAllClicked() }
        binding.filterEditSearch.setOnClickListener { onEmptyRidesClicked() }
    }

    private fun onEmptyRidesClicked() {
        listener?.onLocationClicked()
        EventBus.get(context).post(SearchLocationEvent(mapOf("location" to "emptyRides")))
    }

    private fun onShowAllClicked() {
        listener?.onFirstOptionClicked()
        EventBus.get(context).post(FilterClickEvent())
    }

    private fun onResetFiltersClicked() {
        listener?.onSecondOptionClicked()
        EventBus.get(context).post(ClearFilterEvent())
    }

    private fun hideGroups() {
        binding.noRidesGroup.hide()
        binding.filteredRidesGroup.hide()
    }

    fun setData(data: MarketplaceEmptyData) {
        // Hiding both groups first means a later call shows only its own group. For example, a
        // call with isFiltered false after one with true does not leave the filtered group
        // visible.
        hideGroups()
        if (!data.isFiltered) {
            binding.emptyHeader.text = data.header
            binding.noRidesGroup.show()
        } else {
            binding.filteredHeader.text = data.header
            binding.filteredRidesGroup.show()
            binding.filteredHeader.show()
            // Each label is filled and shown only when its text is non-null. A null label is left
            // untouched.
            data.timeLabel?.let { timeFilter ->
                binding.filteredByTimeLabel.text = timeFilter
                binding.filteredByTimeLabel.show()
            }
            data.distanceLabel?.let { distanceFilterText ->
                binding.filteredByDistanceLabel.text = distanceFilterText
                binding.filteredByDistanceLabel.show()
            }
            binding.filterEditSearch.show()
        }
    }
}
