/*
 * Renders one ride card of the marketplace overview, sized to a share of the screen width. The
 * constructor attaches a StopAddressAdapter and turns off scrolling in the container. setData
 * fills times, earnings, metadata, a copied address list and any tags. It then freezes the address
 * list's layout. reset hides the tags and unfreezes the list, undoing what setData applied.
 */
package com.teltanix.driver.marketplaceOverview.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import g9.StopAddressAdapter
import j9.OverviewItem
import app.assets.ViewHelper.getScreenSize
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.hide
import app.extensions2.showIf as setVisible
import app.extensions2.show
import uh.ListUtils
import app.binding.MarketplaceOverviewRideBinding as MarketplaceOverviewRideViewBinding
class MarketplaceOverviewRideView: FrameLayout, DataView<OverviewItem> {
    private val binding = MarketplaceOverviewRideViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: StopAddressAdapter? = null

    // region Constructors
    constructor(context: Context): this(context, null)

    constructor(context: Context, set: AttributeSet?): this(context, set, 0)

    /**
     * On a 1080 px wide screen the width is 1080 × 0.88 = 950.4, which toInt truncates to 950 px.
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int): super(context, set, defStyleAttr) {

        // sets width (88% of screen width)
        val width = getScreenSize(context).x * 0.88

        // Sets layout params
        layoutParams = LayoutParams(
            width.toInt(),
            LayoutParams.MATCH_PARENT)

        // Sets up address list adapter
        adapter = StopAddressAdapter()
        binding.stopAddressList.adapter = adapter
        binding.scrollContainer.allowScroll = false
    }
    // endregion

    // region DataView Implementation
    override fun setData(data: OverviewItem?) {
        // A null item or null details leaves whatever was bound before.
        data?.details?.let { details ->
            // Sets primitive data
            binding.tripStartTime.text = details.tripStartTime
            binding.tripEndTime.text = details.tripEndTime
            binding.estEarnings.text = details.estEarnings
            binding.tripMetaData.text = details.tripMetaData

            // Sets address data
            adapter?.setAddresses(ListUtils.copyOf(details.addresses))

            // Checks for tags data
            details.tags?.let {
                // dynamic tags
                binding.tagView.setTags(it)
                binding.tagView.show()
            }

            // Checks for double space offset
            binding.bottomSpacer.setVisible(details.addresses.size > 2 || !details.tags.isNullOrEmpty())
            // The spacer above shows for three addresses or a non-empty tag list, and stays hidden
            // for two addresses and no tags. Layout suppression lasts until reset.
            binding.stopAddressList.suppressLayout(true)
        }
    }

    override fun reset() {
        binding.tagView.hide()
        binding.stopAddressList.suppressLayout(false)
    }
    // endregion

    companion object
}
