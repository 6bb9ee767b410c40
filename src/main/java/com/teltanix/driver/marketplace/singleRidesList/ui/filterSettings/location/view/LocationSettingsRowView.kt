/*
 * Shows one location entry of the filter settings as a row and forwards its taps to a
 * PromotionListener. setData() stores the item, fills the header and sub-header, bolds the header
 * of a selected item and shows the icon its LocationType needs. reset() hides the sub-header and
 * both icons again. The tap handlers set in init read the stored item and listener only at the
 * moment of the tap.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui.filterSettings.location.view

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.content.Context
import app.assets.TypefaceProvider
import app.binding.LocationSettingsItemBinding
import app.extensions2.hide
import app.extensions2.show
import callbacks.PromotionListener
import location.LocationSettingsItem
import location.LocationType
import us.cylevik.common.contract.BindableView

class LocationSettingsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<LocationSettingsItem> {
    private val binding: LocationSettingsItemBinding =
        LocationSettingsItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val boldTypeface = TypefaceProvider.getCentraNo2Bold(context)
    private val regularTypeface = TypefaceProvider.getCentraNo2Book(context)
    private var listener: PromotionListener? = null
    private var item: LocationSettingsItem? = null

    constructor(context: Context, listener: PromotionListener?) : this(context) {
        this.listener = listener
    }

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        binding.removeIcon.setOnClickListener { notifyRemoveClicked() }
        binding.container.setOnClickListener { notifyDetailsClicked() }
        binding.detailsIcon.setOnClickListener { notifyDetailsClicked() }
    }

    private fun notifyDetailsClicked() {
        // A tap before setData() has stored an item, or a tap with no listener, does nothing.
        item?.let { listener?.onItemSelected(it) }
    }

    private fun notifyRemoveClicked() {
        item?.let { listener?.onItemDismissed(it) }
    }

    override fun setData(data: LocationSettingsItem?) {
        // Null data is ignored, and the item bound before stays in place.
        if (data == null) return

        item = data
        binding.header.text = data.header

        // The sub-header and the icons are only ever shown here; hiding them is left to reset().
        data.subHeader?.let {
            binding.subHeader.text = it
            binding.subHeader.show()
        }

        binding.header.typeface = if (data.selected) {
            boldTypeface
        } else {
            regularTypeface
        }

        updateIconVisibility(data.type)
    }

    private fun updateIconVisibility(type: LocationType) {
        // ADDRESS shows the remove icon, ANOTHER_ADDRESS shows the details icon, and any other
        // type shows neither.
        when (type) {
            LocationType.ADDRESS -> binding.removeIcon.show()
            LocationType.ANOTHER_ADDRESS -> binding.detailsIcon.show()
            else -> Unit
        }
    }

    override fun isItemClickable(): Boolean {
        return false
    }

    override fun reset() {
        binding.subHeader.hide()
        binding.detailsIcon.hide()
        binding.removeIcon.hide()
    }
}
