package com.teltanix.driver.mySeriesNew.list.view

import adapters.RideAddressAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SeriesItemRowBinding as SeriesItemRowViewBinding
import app.extensions2.showIf as visibleOrGone
import model.SeriesItem
import us.cylevik.common.contract.BindableView as DataView

/**
 * Generic content for a row containing repeating rides
 */
internal class MySeriesRowView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle), DataView<SeriesItem> {

    private val binding = SeriesItemRowViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var addressAdapter: RideAddressAdapter? = null

    init {
        // Initialize the adapter BEFORE using it
        addressAdapter = RideAddressAdapter()
        // The adapter is set once here and reused across every setData call on this row.
        binding.addressRv.adapter = addressAdapter

        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(item: SeriesItem?) {
        binding.let {
            it.title.text = item?.title()
            it.timeRange.text = item?.timeRange()
            it.repeatingDays.text = item?.repeatingDays()

            // Safely handle null addresses list
            it.addressRv.apply {
                // Layout is unsuppressed while new addresses are submitted, then suppressed again
                // once the submitted list is committed so the nested list stays frozen between binds.
                suppressLayout(false)
                val safeAddresses = item?.addresses() ?: emptyList()
                addressAdapter?.submitList(safeAddresses.toMutableList()) { suppressLayout(true) }
            }

            // Safely handle null tags list
            item?.tags()?.let { tags ->
                it.tagView.setOverrideColors(tags.mapNotNull { tag -> tag.color() })
                // Styles and labels keep one entry per tag while colors drop nulls, so the color
                // list can be shorter than the others.
                it.tagView.setOverrideStyles(tags.map { tag -> tag.style() })
                it.tagView.setTags(tags.map { tag -> tag.label() })
            }
            // Hidden when the item is null, or its tags are null or empty.
            it.tagView.visibleOrGone = item?.tags()?.isNullOrEmpty() == false
        }
    }
}
