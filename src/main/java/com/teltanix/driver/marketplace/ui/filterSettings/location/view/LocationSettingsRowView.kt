/*
 * Shows one location settings row: its layout is inflated into this view, and setData fills in the
 * title, an optional subtitle, a bold or regular title font, and a details or remove icon. Clicks
 * on the remove icon, the details row or the details icon pass the last bound item to the listener
 * given through the secondary constructor. setData only ever shows the subheader and icons, never
 * hides them, so a reused row depends on reset to hide them before it is bound again.
 */
package com.teltanix.driver.marketplace.ui.filterSettings.location.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.LocationSettingsItemBinding
import us.cylevik.common.contract.BindableView as DataView
import fonts.bold
import fonts.regular
import locationactions.LocationSettingsListener
import locationitems.LocationIcon
import location.LocationSettingsItem
import app.extensions2.hide
import app.extensions2.show

class LocationSettingsRowView @JvmOverloads internal constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr), DataView<LocationSettingsItem> {

    /**
     * Only the secondary constructor sets this. While it is null, clicks do nothing.
     */
    private var listener: LocationSettingsListener? = null

    private val binding =
        LocationSettingsItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is the last non-null item passed to setData. The click handlers read it when clicked,
     * so clicks before the first setData do nothing.
     */
    private var data: LocationSettingsItem? = null

    private var boldTypeface: Typeface = context.bold
    private var regularTypeface: Typeface = context.regular

    init {
        binding.initLayout()
    }

    /**
     * Called once from init, so each handler is attached a single time. Handlers read data and
     * listener lazily rather than capturing them.
     */
    private fun LocationSettingsItemBinding.initLayout() {
        this@LocationSettingsRowView.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        binding.removeIcon.setOnClickListener {
            data?.also {
                listener?.onRemoveClick(it)
            }
        }

        // The row and the icon share this one handler, so both report the same details click.
        val click: (View) -> Unit = {
            data?.also {
                listener?.onDetailsClick(it)
            }
        }

        binding.detailsRow.setOnClickListener(click)
        binding.detailsIcon.setOnClickListener(click)
    }

    override fun setData(data: LocationSettingsItem?) {
        // A null item is ignored, so the previous item and what the views show both stay as they
        // were.
        if (data == null) return
        this.data = data

        binding.header.text = data.title()
        // A null subtitle does not hide a subtitle shown earlier; only reset hides it.
        data.subtitle()?.let {
            binding.subHeader.text = it
            binding.subHeader.show()
        }

        val titleFont = if (data.isSelected()) {
            boldTypeface
        } else {
            regularTypeface
        }
        binding.header.typeface = titleFont

        setIconType(data.iconType())
    }

    /**
     * ANOTHER_ADDRESS shows the details icon, ADDRESS shows the remove icon, and every other type
     * shows neither here. An icon shown earlier stays visible until reset.
     */
    private fun setIconType(type: LocationIcon) {
        when (type) {
            LocationIcon.ANOTHER_ADDRESS -> {
                binding.detailsIcon.show()
            }
            LocationIcon.ADDRESS -> {
                binding.removeIcon.show()
            }
            else -> {
            }
        }
    }

    override fun reset() {
        binding.subHeader.hide()
        binding.detailsIcon.hide()
        binding.removeIcon.hide()
    }

    override fun isSelectable(): Boolean {
        return false
    }

    /**
     * Delegates to the primary constructor with default arguments, so the binding and click
     * handlers exist before the listener is assigned.
     */
    constructor(context: Context, listener: LocationSettingsListener?) : this(context) {
        this.listener = listener
    }
}
