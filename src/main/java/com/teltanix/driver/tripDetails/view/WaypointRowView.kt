/*
 * Binds one waypoint of a trip into an inflated row layout. setData fills in the anchor icon,
 * connecting bars, header and count texts, address, instructions, location tags and a rider notes
 * list. Rider and booster counts go through setNumRiders and setNumBoosters, which reveal up to
 * four image slots plus an overflow indicator. setData mostly only turns views on, so reset must
 * run before each rebind to hide whatever an earlier waypoint showed.
 */
package com.teltanix.driver.tripDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.address.AddressListAdapter
import be.WaypointDetails
import jl.TextChecks
import jl.ViewVisibility
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.gone
import app.extensions2.show as visible
import app.binding.WaypointDetailsRowBinding as WaypointDetailsRowViewBinding
import kotlin.math.min

class WaypointRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<WaypointDetails> {

    /**
     * Inflated and attached to this view here; it must stay declared above the init block, because
     * Kotlin runs initializers in order and init reads binding.
     */
    private val binding = WaypointDetailsRowViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val riderImages by lazy {
        arrayOf(binding.riderImage1, binding.riderImage2, binding.riderImage3, binding.riderImage4)
    }

    private val boosterImages by lazy {
        arrayOf(
            binding.boosterImage1,
            binding.boosterImage2,
            binding.boosterImage3,
            binding.boosterImage4,
        )
    }

    private val riderNotesAdapter = AddressListAdapter()

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.riderNotesList.adapter = riderNotesAdapter
    }

    override fun isSelectable(): Boolean = false

    // Shows or hides the booster labels together with the booster image placeholders
    private fun setBoostersVisible(visible: Boolean) {
        ViewVisibility.setVisible(
            visible,
            binding.numBoosters,
            binding.boosters,
            binding.boosterLabel,
            binding.boosterIcon,
        )

        // The four placeholders are toggled here, but the overflow indicator is not; reset hides
        // it separately.
        for (image in boosterImages) {
            image.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setRidersVisible(visible: Boolean) {
        ViewVisibility.setVisible(
            visible,
            binding.numRiders,
            binding.riders,
            binding.riderLabel,
            binding.riderIcon,
        )

        for (image in riderImages) {
            image.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setNumBoosters(numBoosters: Int) {
        // A zero or negative count changes nothing, which leaves the booster views as reset hid
        // them.
        if (numBoosters <= 0) {
            return
        }

        binding.numBoosters.text = numBoosters.toString()

        // Show icons individually
        val images = arrayOf<View>(*boosterImages, binding.moreBoostersIndicator)
        // images holds the four booster slots and then the overflow indicator, so 3 boosters show
        // three slots while 6 show all four plus the indicator; the count text still shows the
        // full number.
        for (i in 0 until min(numBoosters, images.size)) {
            images[i].visibility = View.VISIBLE
        }

        ViewVisibility.show(binding.numBoosters, binding.boosters, binding.boosterLabel, binding.boosterIcon)
    }

    private fun setNumRiders(numRiders: Int) {
        if (numRiders <= 0) {
            return
        }

        binding.numRiders.text = numRiders.toString()

        val images = arrayOf<View>(*riderImages, binding.moreRidersIndicator)
        for (i in 0 until min(numRiders, images.size)) {
            images[i].visibility = View.VISIBLE
        }

        ViewVisibility.show(binding.numRiders, binding.riders, binding.riderLabel, binding.riderIcon)
    }

    override fun reset() {
        setRidersVisible(false)
        setBoostersVisible(false)
        binding.moreRidersIndicator.visibility = View.GONE
        binding.moreBoostersIndicator.visibility = View.GONE
        binding.instructions.visibility = View.GONE
        binding.instructionsHeader.visibility = View.GONE
        binding.topConnectingBar.visibility = View.GONE
        binding.bottomConnectingBar.visibility = View.GONE
        binding.locationTags.gone()
    }

    override fun setData(data: WaypointDetails?) {
        if (data == null) {
            return
        }

        binding.anchorIcon.setBackgroundResource(data.anchorIconRes)

        // INVISIBLE rather than GONE keeps the bar's space in the layout when it is not shown,
        // unlike reset, which collapses it.
        binding.topConnectingBar.visibility = if (data.showTopBar) View.VISIBLE else View.INVISIBLE

        binding.bottomConnectingBar.visibility = if (data.showBottomBar) View.VISIBLE else View.GONE

        binding.anchorTypeHeader.text = data.anchorType
        binding.riders.text = data.ridersText
        binding.boosters.text = data.boostersText

        setNumRiders(data.riderCount)
        setNumBoosters(data.boosterCount)

        binding.address.text = data.address

        // Instructions and tags below are only ever shown here, never hidden, so a waypoint
        // without them depends on reset having hidden them.
        if (!TextChecks.isEmpty(data.instructions)) {
            binding.instructions.text = data.instructions
            binding.instructionsHeader.visibility = View.VISIBLE
            binding.instructions.visibility = View.VISIBLE
        }

        data.locationTags?.let {
            binding.locationTags.setTags(it)
            binding.locationTags.visible()
        }

        binding.riderNotesList.suppressLayout(false)
        // A null notes list submits an empty list, which clears notes left over from a previous
        // waypoint.
        riderNotesAdapter.submitList(
            data.dorvaNex?.toList().orEmpty().toList()
        )
        // Layout suppression is lifted only while the list is submitted; afterwards the notes list
        // stays suppressed until the next setData.
        binding.riderNotesList.suppressLayout(true)
    }
}
