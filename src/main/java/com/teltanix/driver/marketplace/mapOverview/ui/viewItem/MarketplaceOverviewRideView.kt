/*
 * A ride card for the map overview, sized to 88% of the screen width and the parent's full height.
 * setData copies a RideDetailModel's content model into text fields, an
 * OverviewAddressAdapter-backed stop list, a promotion marker, tags and a bottom spacer. It then
 * freezes the stop list's layout. reset hides the tags and unfreezes the list, so a reused card
 * should be reset before it is bound again.
 */
package com.teltanix.driver.marketplace.mapOverview.ui.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.assets.ViewHelper
import app.binding.MarketplaceOverviewRideBinding
import app.marketplace.overview.OverviewAddressAdapter
import app.driver.trips.RideDetailModel
import us.cylevik.common.contract.BindableView
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf

class MarketplaceOverviewRideView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
    BindableView<RideDetailModel> {

    private val binding: MarketplaceOverviewRideBinding = MarketplaceOverviewRideBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: OverviewAddressAdapter? = null

    init {
        // 0.88 of the screen width
        val width: Int = (ViewHelper.getScreenSize(context).x.toDouble() * 0.88).toInt()
        // On a 1080-pixel-wide screen this gives 1080 × 0.88 = 950.4, truncated to 950 pixels.
        layoutParams = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)

        adapter = OverviewAddressAdapter()
        binding.stopAddressList.adapter = adapter
        binding.tripCardScrollContainer.allowScroll = false
    }

    override fun reset() {
        binding.tagView.hide()
        binding.stopAddressList.suppressLayout(false)
    }

    override fun setData(data: RideDetailModel?) {
        // Null data or a missing content model returns early and leaves the previously bound
        // values on screen.
        if (data == null) return
        val detailModel = data.contentModel ?: return


        binding.tripStartTime.text = detailModel.startTime
        binding.tripEndTime.text = detailModel.endTime
        binding.estEarnings.text = detailModel.estEarnings
        binding.tripMetaData.text = detailModel.metaData
        // Hands the adapter a new mutable list copied from the model's address list.
        adapter?.setItems(detailModel.addressList.toMutableList())
        binding.promoIndicator.showIf(detailModel.includesPromotion)
        // Tags are only shown here, never hidden, so a model without tags relies on reset having
        // hidden the tag view first.
        detailModel.tags?.let { binding.tagView.setTags(it); binding.tagView.show() }

        // The bottom spacer is shown for more than two stops, any tags, or a promotion
        val bottomSpacerVisibility=  detailModel.addressList.size > 2 || !detailModel.tags.isNullOrEmpty() || detailModel.includesPromotion
        // Two stops with no tags and no promotion hide the spacer, while three stops show it. A
        // non-null but empty tag list still shows the tag view but does not count toward the
        // spacer.
        binding.bottomSpacer.showIf(bottomSpacerVisibility)

        // Freezes the stop list's layout after the new items are set; reset lifts this.
        binding.stopAddressList.suppressLayout(true)
    }

    companion object

}
