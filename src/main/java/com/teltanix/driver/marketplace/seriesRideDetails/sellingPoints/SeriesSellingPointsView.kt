/*
 * Shows a header over a list of selling points, inside a container tinted by the series' program
 * type. The adapter and divider are attached once, at construction. Each setData call swaps in the
 * new items while layout suppression on the list is lifted, re-applies it, and then sets the
 * background colour.
 */
package com.teltanix.driver.marketplace.seriesRideDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewSeriesSellingPointsBinding
import app.extensions2.addDivider
import app.extensions2.lazyContextColor
import app.series4.SellingPointAdapter
import app.series4.SeriesSellingPoints
import com.teltanix.driver.R
import us.cylevik.client.response.series.ProgramType
import us.cylevik.common.contract.BindableView

class SeriesSellingPointsView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle), BindableView<SeriesSellingPoints>
{
    private val binding = ViewSeriesSellingPointsBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = SellingPointAdapter()

    private val colorDefault by lazyContextColor(R.color.blue_bubbles)
    private val colorPcdPlus by lazyContextColor(R.color.yellow_serenade)

    init {
        binding.sellingPoints.adapter = adapter
        binding.sellingPoints.addDivider(R.drawable.recycler_view_divider_black12)
    }

    /**
     * The when covers both program types, so a new type needs its own colour here before this
     * compiles.
     */
    private fun ProgramType.colorFor(): Int {
        return when (this) {
            ProgramType.PCD_PLUS -> colorPcdPlus
            ProgramType.STANDARD -> colorDefault
        }
    }

    override fun setData(data: SeriesSellingPoints?) {
        // Null data leaves the current header, items and colour unchanged.
        if (data != null) {

            // Suppression is lifted so the new items can be laid out. It is then reapplied, so the
            // list ignores further layout requests.
            binding.sellingPoints.suppressLayout(false)

            binding.header.text = data.header
            adapter.setItems(data.sellingPoints.toMutableList())

            binding.sellingPoints.suppressLayout(true)

            binding.sellingPointsContainer.setBackgroundColor(data.type.colorFor())
        }
    }
}
