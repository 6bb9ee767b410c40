/*
 * Renders a selling-points section made of an optional header, a divided list fed through an
 * adapter, and an optional promo label with its spacer. setData first calls bindViews to hide
 * every part and release layout suppression. It then shows only the parts whose data is non-null
 * and finally freezes the list's layout. The spacer between the list and the promo label reads
 * visibility set earlier in the same call, so it must be decided after the other parts are shown.
 */
package com.teltanix.driver.marketplaceRideDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.driver.R
import app.binding.SellingPointsViewBinding
import app.extensions2.addDivider
import app.extensions2.hide
import androidx.core.view.isVisible
import app.extensions2.showIf as setVisible
import app.extensions2.show
import app.marketplace.sellingpoints.SellingPointsAdapter
import sellingpoints.SellingPointsData
import us.cylevik.common.contract.BindableView as DataView

class SellingPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataView<SellingPointsData> {

    private val binding = SellingPointsViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = SellingPointsAdapter()

    init {
        with(binding.sellingPointList) {
            adapter = this@SellingPointsView.adapter

            addDivider(R.drawable.recycler_view_divider_black12)
        }
    }

    // Hides every section and lets the list lay out again.
    override fun bindViews() {
        with(binding) {
            header.hide()
            sellingPointList.hide()
            sellingPointList.suppressLayout(false)
            sellingPointsSpacer.hide()
            promoLabel.hide()
            promoSpacer.hide()
        }
    }

    override fun setData(data: SellingPointsData?) {
        // Null data returns at once and leaves whatever was bound before on screen.
        data ?: return
        bindViews()

        with(binding) {
            data.header?.also {
                header.text = it
                header.show()
            }
            data.sellingPoints?.also {
                adapter.setItems(it.toList())
                sellingPointList.show()
            }
            data.promoLabel?.also {
                promoLabel.text = it
                promoLabel.show()
                promoSpacer.show()
            }

            // The spacer between the list and the promo label is hidden if either one is "gone".
            sellingPointsSpacer.setVisible(sellingPointList.isVisible && promoLabel.isVisible)

            // Once its items are set, the list stops relaying out until the next bindViews call
            // releases it.
            sellingPointList.suppressLayout(true)
        }
    }
}
