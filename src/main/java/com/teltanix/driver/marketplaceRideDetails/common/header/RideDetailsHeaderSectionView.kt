/*
 * Renders the header block of a ride's details from a RideDetailsHeaderSectionUiModel. Header,
 * sub-header, estimated earnings and ride time are set on every bind. The banner, bonus fare,
 * tags, fare description and repeating-days sections appear only when their fields are non-null.
 * Each setData call first runs reset, then fills the views and freezes the address list's layout
 * after giving it the addresses.
 */
package com.teltanix.driver.marketplaceRideDetails.common.header

import addresses.AddressAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RideDetailsHeaderSectionBinding
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.hide
import app.extensions2.show
import headermodel.RideDetailsHeaderSectionUiModel
import uh.j_2

/**
 * A view showing basic ride information preview including addresses, repeating days, etc.
 */
internal class RideDetailsHeaderSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs), DataView<RideDetailsHeaderSectionUiModel> {

    /**
     * Inflating with attachToParent true makes the layout's views children of this FrameLayout.
     */
    private val binding = RideDetailsHeaderSectionBinding.inflate(LayoutInflater.from(context), this, true)
    private val addressAdapter = AddressAdapter()

    init {
        binding.addressList.adapter = addressAdapter
    }

    /**
     * Hides every optional section so values from an earlier model don't stay visible, and lifts
     * the layout suppression set at the end of setData.
     */
    override fun reset() = binding.run {
        bannerView.hide()
        tagView.hide()
        bonusFarViews.hide()
        fareDescription.hide()
        seriesRepeatingDays.hide()
        addressList.suppressLayout(false)
    }

    /**
     * A null model leaves the current content untouched, and reset runs only when a model is
     * present.
     */
    override fun setData(rideDetailsHeaderSectionUiModel: RideDetailsHeaderSectionUiModel?) {
        rideDetailsHeaderSectionUiModel?.run {
            reset()

            banner?.run {
                binding.bannerView.text = text
                binding.bannerView.setTextColor(textColor)
                binding.bannerView.setBackgroundColor(backgroundColor)
                binding.bannerView.show()
            }

            bonusFare?.let {
                binding.bonusFare.text = it
                binding.bonusFarViews.show()
            }

            tags?.let {
                binding.tagView.setTags(it)
                binding.tagView.show()
            }

            fareDescription?.let {
                binding.fareDescription.text = it
                binding.fareDescription.show()
            }

            seriesRepeatingDays?.let {
                binding.seriesRepeatingDays.text = it
                binding.seriesRepeatingDays.show()
            }

            binding.header.text = header
            binding.subHeader.text = subHeader
            binding.estEarnings.text = estimatedEarnings
            binding.rideTime.text = rideTime

            addressAdapter.s(j_2.b0(addresses))
            // Stops the address list from laying out or scrolling until the next reset clears it.
            binding.addressList.suppressLayout(true)
        }
    }
}
