/*
 * Shows a titled list of selling points. The constructor attaches a SellingPointsAdapter and a
 * divider to the list once. Each setData call then replaces the title and the adapter's items.
 */
package com.teltanix.driver.marketplaceSeriesDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.marketplace.sellingpoints.SellingPointsAdapter
import da.SellingPointsModel
import us.cylevik.common.contract.BindableView as DataView
import app.extensions2.addDivider
import uh.j_2
import app.binding.SellingPointsViewBinding as SellingPointsBinding
class SeriesSellingPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<SellingPointsModel> {

    private val header = SellingPointsBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = SellingPointsAdapter()

    init {
        header.sellingPoints.adapter = adapter
        header.sellingPoints.addDivider(R.drawable.recycler_view_divider_black12)
    }

    override fun setData(data: SellingPointsModel?) = with(header) {
        // A null model returns early and leaves the earlier title and items on screen.
        data ?: return@with
        // Layout is allowed while the title and items change, then suppressed again at the end, so
        // the list stays frozen between calls.
        sellingPoints.suppressLayout(false)

        header.text = data.title
        adapter.items = j_2.b0(data.items)

        sellingPoints.suppressLayout(true)
    }
}
