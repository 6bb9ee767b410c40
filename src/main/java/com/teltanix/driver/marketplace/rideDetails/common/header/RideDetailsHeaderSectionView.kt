/*
 * Renders the header section of a ride's details from a TripCardData. This includes an optional
 * coloured banner with a help button, bonus earnings, tags, a fare description, repeating days,
 * header texts, earnings, time and a numbered address list. setData first calls reset, which hides
 * the four optional groups and lets the address list lay out again. It then shows each group only
 * when its field is non-null, so a reused view keeps no stale section. The banner's link is kept
 * in helpUrl and read when the banner button is tapped, while the fare FAQ container opens a fixed
 * earnings help page in WebViewActivity.
 */
package com.teltanix.driver.marketplace.rideDetails.common.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RideDetailsHeaderSectionBinding
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.common.contract.BindableView
import us.cylevik.common.web.WebViewActivity
import app.cynorex.NumberedAddressAdapter
import banner.TripCardData
import com.teltanix.driver.R

internal class RideDetailsHeaderSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<TripCardData> {

    /**
     * Inflating with attachToRoot set to true adds the layout as this FrameLayout's child, so no
     * separate addView is needed.
     */
    private val binding = RideDetailsHeaderSectionBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = NumberedAddressAdapter()

    /**
     * Holds the last bound banner's ctaLink; while it is null, tapping the banner button opens
     * nothing.
     */
    private var helpUrl: String? = null

    init {
        with(binding) {
            addressList.adapter = adapter
            fareFaqClickContainer.setOnClickListener { openEarningsHelp() }
            bannerInfoButton.setOnClickListener { openHelpUrl() }
        }
    }

    private fun openHelpUrl() {
        // Returns without starting anything when no banner link has been bound.
        val url = helpUrl ?: return
        WebViewActivity
            .createIntent(context, WebViewActivity.UiModel(
                url = url,
                title = context.getString(R.string.primary_cd),
                true
            ))
            .let { context.startActivity(it) }
    }

    private fun openEarningsHelp() {
        WebViewActivity.createIntent(context, WebViewActivity.UiModel(
            url = "https://support.example/en_us/how-much-will-i-earn-per-ride-S1qO9vAuq",
            title = context.getString(R.string.earnings_cap),
            true
        )).let { context.startActivity(it) }
    }

    override fun reset() {
        with(binding) {
            hide(bannerContainer)
            hide(tagView)
            hide(bonusFarViews)
            hide(seriesRepeatingDays)
            // Lifts the layout suppression that setData applies after filling the list, so the
            // next set of addresses can be laid out.
            addressList.suppressLayout(false)
        }
    }

    override fun setData(data: TripCardData?) {
        // A null trip leaves the current content as it is, without calling reset.
        data ?: return

        reset()
        with(binding) {
            data.banner?.let { banner ->
                this@RideDetailsHeaderSectionView.helpUrl = banner.ctaLink
                bannerView.setText(banner.text)
                bannerView.setTextColor(banner.textColor)
                bannerInfoButton.setTextColor(banner.textColor)
                bannerContainer.setBackgroundColor(banner.backgroundColor)
                show(bannerContainer)
                bannerInfoButton.text = banner.ctaButtonText ?: ""
                // The button shows only when both the text and the link are non-blank; text "Help"
                // with a null link sets the label but keeps the button hidden.
                showIf(
                    bannerInfoButton,
                    !banner.ctaButtonText.isNullOrBlank() && !banner.ctaLink.isNullOrBlank()
                )
            }
            data.bonusEarnings?.let {
                bonusFare.text = it
                show(bonusFarViews)
            }
            data.tags?.let {
                tagView.setTags(it)
                show(tagView)
            }
            // reset does not touch this field, so a null description keeps the previous trip's
            // text.
            data.fareDescription?.let { fareAndBonusDescription.setText(it) }
            data.repeatingDays?.let {
                seriesRepeatingDays.text = it
                show(seriesRepeatingDays)
            }
            header.setText(data.header)
            subHeader.setText(data.subHeader)
            estEarnings.setText(data.earnings)
            rideTime.setText(data.timeLabel)
            // Null addresses are dropped before the remaining ones are copied into a new mutable
            // list for the adapter.
            adapter.setItems(data.addresses.filterNotNull().toMutableList())
            // Suppresses layout and scrolling on the address list after its items are set, until
            // reset lifts it on the next bind.
            addressList.suppressLayout(true)
        }
    }
}
