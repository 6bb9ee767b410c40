/*
 * Shows one selling point as a single text row that fills its parent's width and wraps its content
 * in height. setData writes the point's description into the inflated layout, and the row reports
 * itself as not clickable.
 */
package com.teltanix.driver.marketplace.rideDetails.sellingPoints

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SellingPointRowBinding
import app.marketplace.sellingpoints.SellingPoint
import us.cylevik.common.contract.BindableView

class SellingPointRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<SellingPoint> {
  private val binding: SellingPointRowBinding =
    SellingPointRowBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    )
  }

  override fun setData(data: SellingPoint?) {
    // A null point and a null description both give empty text, so binding null leaves no earlier
    // point's words on the row.
    val text = data?.description ?: ""

    binding.text.text = text
  }

  override fun isItemClickable(): Boolean = false
}
