/*
 * Shows a row with optional time and distance filter labels and an edit-search control, filled
 * from the editSearch part of a RowItem. Each of the three views reports a click twice: first to
 * the optional FilterListener, then as an event posted on the EventBus for this view's context.
 * setData only ever shows the labels, and hideLabels is the only place here that hides all three.
 */
package com.teltanix.driver.marketplace.ui.view.editSearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import d7.EventBus
import us.cylevik.common.contract.BindableView as DataView
import r8.RowItem
import app.extensions2.hide
import app.extensions2.showIf as setVisible
import app.extensions2.show
import t6.ClearFilterEvent
import t6.FilterClickEvent
import t6.SearchLocationEvent
import u8.FilterListener
import app.binding.EditSearchCardBinding

class EditSearchRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataView<RowItem> {

    private val binding = EditSearchCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: FilterListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.filteredByTimeLabel.setOnClickListener { onTimeFilterClicked() }

        binding.filteredByDistanceLabel.setOnClickListener { onDistanceFilterClicked() }

        binding.filterEditSearch.setOnClickListener { onEditSearchClicked() }
    }

    constructor(
        context: Context,
        listener: FilterListener?
    ) : this(context) {
        this.listener = listener
    }

    private fun onEditSearchClicked() {
        listener?.onLocationClicked()
        // The map tags this search event with "bottom"; the empty view posts the same event type
        // tagged "emptyRides".
        EventBus.get(context).post(SearchLocationEvent(mapOf("location" to "bottom")))
    }

    private fun onDistanceFilterClicked() {
        listener?.onFirstOptionClicked()
        EventBus.get(context).post(FilterClickEvent())
    }

    /**
     * The time label reports the second option and posts a ClearFilterEvent, while the distance
     * label reports the first option and posts a FilterClickEvent.
     */
    private fun onTimeFilterClicked() {
        listener?.onSecondOptionClicked()
        EventBus.get(context).post(ClearFilterEvent())
    }

    override fun hideLabels() {
        binding.filteredByTimeLabel.hide()
        binding.filteredByDistanceLabel.hide()
        binding.filterEditSearch.hide()
    }

    override fun setData(data: RowItem?) {
        // Null data or a null editSearch leaves every view exactly as it was.
        data?. editSearch?.let {
            // For example, timeLabel "Today" with a null distanceLabel fills and shows only the
            // time label and sets showGroup, so the edit control is shown. With both labels null,
            // showGroup stays false and the edit control gets setVisible(false).
            var showGroup = false
            it.timeLabel?.let { timeFilter ->
                binding.filteredByTimeLabel.text = timeFilter
                binding.filteredByTimeLabel.show()
                showGroup = true
            }
            it.distanceLabel?.let { distanceFilterText ->
                binding.filteredByDistanceLabel.text = distanceFilterText
                binding.filteredByDistanceLabel.show()
                showGroup = true
            }
            binding.filterEditSearch.setVisible(showGroup)
        }
    }
}
