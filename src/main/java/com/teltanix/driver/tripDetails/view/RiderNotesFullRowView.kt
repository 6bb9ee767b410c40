/*
 * Shows a rider notes item with no expand or collapse behaviour, filling the parent's width.
 * setData writes the item's header and notes straight into the bound text views.
 */
package com.teltanix.driver.tripDetails.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RiderNotesFullRowViewBinding
import model.RiderNotesFullItem
import us.cylevik.common.contract.BindableView as DataView

class RiderNotesFullRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<RiderNotesFullItem> {
  private val binding = RiderNotesFullRowViewBinding.inflate(LayoutInflater.from(context), this, true)

  override fun isExpandable(): Boolean = false

  /**
   * A null item returns without changes, so the previous header and notes stay on screen. The
   * header is shown even when empty, unlike the collapsible row, which hides it.
   */
  override fun setData(data: RiderNotesFullItem?) {
    data?.let {
      binding.dorvaNexHeader.text = it.header()
      binding.dorvaNex.text = it.notes()
    }
  }

  init {
    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
  }
}
