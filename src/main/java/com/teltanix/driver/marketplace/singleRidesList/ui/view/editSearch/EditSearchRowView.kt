/*
 * Ride-list row reporting rides that the time or distance filter hid. setData shows each label
 * whose message is non-null, and it shows the edit-search button only if a label was shown; reset
 * hides all three. Taps go to the optional ScreenRefreshListener, and each tap records an
 * analytics event.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.view.editSearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.analytics.events.TappedEditYourSearchEvent
import app.analytics.events.TappedSeeRidesAtOtherTimesEvent
import app.analytics.events.TappedSeeRidesWithLongerCommutesEvent
import app.binding.EditSearchCardBinding
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import app.marketplace.filter2.RideFilterResult
import extensions.getAnalytics
import ridelist.model.RideListEntry
import ui.refresh.ScreenRefreshListener
import us.cylevik.common.contract.BindableView

class EditSearchRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<RideListEntry> {

    private val binding = EditSearchCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ScreenRefreshListener? = null
    private var filterState: RideFilterResult? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The time label runs openRadiusEdit, so a tap calls the listener's showError and tracks
        // the other-times event; the distance label runs openTimeEdit, which calls dismiss.
        binding.filteredByTimeLabel.setOnClickListener { openRadiusEdit() }
        binding.filteredByDistanceLabel.setOnClickListener { openTimeEdit() }
        binding.filterEditSearch.setOnClickListener { openLocationEdit() }
    }

    /**
     * Only this constructor sets the listener; a view built from XML keeps it null, so its taps
     * only record analytics.
     */
    constructor(context: Context, listener: ScreenRefreshListener?) : this(context) {
        this.listener = listener
    }

    private fun openLocationEdit() {
        listener?.onRefresh()
        context.getAnalytics().track(TappedEditYourSearchEvent(mapOf("location" to "bottom")))
    }

    private fun openTimeEdit() {
        listener?.dismiss()
        context.getAnalytics().track(TappedSeeRidesWithLongerCommutesEvent())
    }

    private fun openRadiusEdit() {
        listener?.showError()
        context.getAnalytics().track(TappedSeeRidesAtOtherTimesEvent())
    }

    /**
     * setData only ever shows the two labels, so a reused row bound to an entry lacking one of
     * them keeps that label visible unless reset runs first.
     */
    override fun reset() {
        hide(binding.filteredByTimeLabel)
        hide(binding.filteredByDistanceLabel)
        hide(binding.filterEditSearch)
    }

    override fun setData(model: RideListEntry?) {
        // An entry without editSearchModel leaves every view as it was.
        model?.editSearchModel?.let { editSearchModel ->
            filterState = editSearchModel
            // Set when either message is present: time null with distance non-null still shows the
            // button, while both null hide it.
            var shown = false
            editSearchModel.ridesFilteredByTime?.let {
                binding.filteredByTimeLabel.text = it
                show(binding.filteredByTimeLabel)
                shown = true
            }
            editSearchModel.ridesFilteredByDistance?.let {
                binding.filteredByDistanceLabel.text = it
                show(binding.filteredByDistanceLabel)
                shown = true
            }
            showIf(binding.filterEditSearch, shown)
        }
    }
}
