/*
 * Shows one waypoint row: connector bars, anchor header, address, optional instructions, a row of
 * rider icons and an expandable list of rider notes. setData writes a WaypointRow into the bound
 * views. reset hides the rider, instruction and connector views, and setData only ever turns the
 * riders and instructions on, so reset must run before each setData on a reused view. Clicking the
 * rider-note selector passes the current row back to the WaypointListener so the caller can react,
 * for example by toggling the notes' expanded state.
 */
package com.teltanix.driver.tripDetails.old.adapterWaypoint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.WaypointDetailsRowBinding
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showOrInvisible
import app.assets.ViewHelper
import app.vellaren.RiderNotesViewFactory
import us.cylevik.common.contract.BindableView
import us.cylevik.common.view.ExpandableLabelView
import app.waypoint.WaypointListener
import app.waypoint.WaypointRow

class WaypointRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), BindableView<WaypointRow> {
    /**
     * Only views built through this constructor get a listener; the others ignore selector clicks.
     */
    constructor(context: Context, listener: WaypointListener) : this(context) {
        this.listener = listener
    }
    private val riderNotesAdapter = RiderNotesViewFactory()
    private val binding = WaypointDetailsRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by setData; a selector click before the first setData throws because this is still
     * uninitialized.
     */
    private lateinit var waypointItem: WaypointRow
    private var listener: WaypointListener? = null

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        with(binding) {
            dorvaNexRv.adapter = riderNotesAdapter
            riderNoteSelector.setOnClickListener{ onActionClicked() }
        }
    }

    private fun onActionClicked() {
        listener?.bind(waypointItem)
    }

    private fun setRidersVisible(visible: Boolean) {
        ViewHelper.setViewsVisibility(
            visible,
            binding.numRiders,
            binding.riders,
            binding.riderBackgroundAligner,
            binding.riderBackground
        )
        for (riderImage in riderImages.indices) {
            riderImages[riderImage].visibility =
                if (visible) View.VISIBLE else View.GONE
        }
        binding.moreRidersIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setNumRiders(numRiders: Int) {
        // Zero or negative counts change nothing and rely on reset having hidden the rider views.
        if (numRiders <= 0) return
        binding.numRiders.text = "$numRiders"
        // Five views: the four icons followed by the more-riders indicator. With numRiders = 2
        // only the first two icons are shown; with numRiders = 7 the count is capped at 5, so all
        // four icons and the indicator appear.
        val riderViews = arrayOf<View>(*riderImages, binding.moreRidersIndicator)
        for (i in 0 until numRiders.coerceAtMost(riderViews.size)) {
            riderViews[i].visibility = View.VISIBLE
        }
        ViewHelper.showViews(
            binding.numRiders,
            binding.riders,
            binding.riderBackgroundAligner,
            binding.riderBackground
        )
    }

    private val riderImages by lazy {
        with(binding) {
            arrayOf(riderIc1, riderIc2, riderIc3, riderIc4)
        }
    }

    /**
     * The notes list, the selector and expandedBarContainerHack are not touched here; setData sets
     * them on every bind.
     */
    override fun reset() {
        setRidersVisible(false)
        binding.instructions.visibility = View.GONE
        binding.instructionsHeader.visibility = View.GONE
        binding.bottomConnectingBar.visibility = View.GONE
        binding.topConnectingBar.visibility = View.GONE
    }

    override fun setData(waypointItem: WaypointRow?) {
        if (waypointItem != null) {
            this.waypointItem = waypointItem
            with(binding) {
                connectionIndicator.setBackgroundResource(waypointItem.indicatorIconRes)
                // The top bar stays invisible rather than gone, so it keeps its space in the
                // layout, while the bottom bar and its container collapse.
                topConnectingBar.showOrInvisible(waypointItem.showTopConnector)
                bottomConnectingBar.showIf(waypointItem.showBottomConnector)
                expandedBarContainerHack.showIf(waypointItem.showBottomConnector)

                anchorTypeHeader.text = waypointItem.anchorHeader
                riders.text = waypointItem.riderText
                setNumRiders(waypointItem.numRiders)
                address.text = waypointItem.address
                // Blank or whitespace-only instructions skip this block and stay hidden from
                // reset.
                if(!waypointItem.instructions.isBlank()){
                    instructions.text = waypointItem.instructions
                    instructionsHeader.show()
                    instructions.show()
                }
                riderNoteSelector.setState(waypointItem.riderNoteHeaderState)
                dorvaNexRv.showIf(waypointItem.riderNoteHeaderState is ExpandableLabelView.State.Collapsed)

                // A null note list gives the adapter an empty list, clearing notes from any
                // earlier row.
                riderNotesAdapter.setItems(waypointItem.dorvaNex?.toMutableList() ?: ArrayList())
            }
        }
    }

    override fun isItemClickable(): Boolean = false
}
