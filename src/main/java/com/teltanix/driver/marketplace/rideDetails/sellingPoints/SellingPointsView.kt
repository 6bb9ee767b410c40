/*
 * Builds a card from one content object: optional header text, a list of selling points and a
 * promo button, each shown only when its value is non-null. Every setData first hides all parts
 * through reset, then reveals those present plus the spacers that go with them. Tapping the promo
 * button tells the listener that the selling points were dismissed.
 */
package com.teltanix.driver.marketplace.rideDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.SellingPointsViewBinding
import com.teltanix.driver.R
import app.extensions2.addDivider
import app.extensions2.hide
import androidx.core.view.isVisible
import app.extensions2.show
import app.extensions2.showIf
import app.marketplace.sellingpoints.SellingPointsAdapter
import app.marketplace.sellingpoints.SellingPointsContent
import app.marketplace.sellingpoints.SellingPointsListener
import us.cylevik.common.contract.BindableView

class SellingPointsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<SellingPointsContent> {
  var listener: SellingPointsListener? = null

  private val binding: SellingPointsViewBinding =
    SellingPointsViewBinding.inflate(LayoutInflater.from(context), this, true)

  private val adapter = SellingPointsAdapter()

  init {
    binding.sellingPointList.adapter = adapter
    binding.sellingPointList.addDivider(R.drawable.recycler_view_divider_black12)
    binding.promoButton.setOnClickListener { onPromoButtonClick(it) }
  }

  private fun onPromoButtonClick(v: View) {
    listener?.onSellingPointsDismissed()
  }

  /**
   * Hides every section and lets the list lay out again, so parts missing from new content do not
   * linger from the previous bind.
   */
  override fun reset() {
    binding.header.hide()
    binding.sellingPointList.hide()
    binding.sellingPointList.suppressLayout(false)
    binding.sellingPointsSpacer.hide()

    binding.promoButton.hide()
    binding.promoSpacer.hide()
  }

  override fun setData(data: SellingPointsContent?) {
    // Null content is ignored: the view keeps what it showed before and is not reset.
    if (data == null) {
      return
    }

    reset()

    // 1. Update header content:
    data.headerText?.let { headerText ->
      with(binding.header) {
        text = headerText
        show()
      }
    }

    // 2. Update selling points list:
    data.sellingPoints?.let { sellingPoints ->
      adapter.setItems(sellingPoints.toMutableList())

      binding.sellingPointList.show()
    }

    // 3. Update promo button and its spacer:
    data.promoText?.let { promoText ->
      with(binding.promoButton) {
        text = promoText
        show()
      }

      binding.promoSpacer.show()
    }

    // 4. Show selling points spacer only if both the list and the promo button are visible:
    binding.sellingPointsSpacer.showIf(binding.sellingPointList.isVisible && binding.promoButton.isVisible)
    // The list's layout stays frozen after filling until the next reset lifts it. For example,
    // content with no header but with points and promo text ends with the list, the selling points
    // spacer, the button and the promo spacer visible, and the list locked.
    binding.sellingPointList.suppressLayout(true)
  }
}
