package com.teltanix.driver.tripDetails.view

import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/*
 * Clickable span on the collapse label that collapses the notes text again.
 */
class CollapseSpan(
  private val map: Map<Int, String>,
  private val rowView: RiderNotesRowView) : ClickableSpan() {
  /**
   * Any tap on the label collapses the notes back to the text saved after makeExpandable ran.
   */
  override fun onClick(widget: View) {
    // Get the selection index and retrieve the label from the map, then collapse the notes
    val selected = (widget as? AppCompatTextView)?.selectionStart
    val `val` = map[selected]
    rowView.setNotesExpanded(false)

  }
}
