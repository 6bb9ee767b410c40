/*
 * Shows a rider notes item that switches between a collapsed and an expanded notes text. setData
 * stores the raw notes and, in a posted block, passes the view to makeExpandable with the item's
 * line count and expand label. It then saves whatever text the view holds as collapsedText.
 * Tapping the expand label calls setNotesExpanded(true), which builds the full notes plus a
 * clickable collapse label and caches it. CollapseSpan calls setNotesExpanded(false) to put
 * collapsedText back.
 */
package com.teltanix.driver.tripDetails.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.teltanix.driver.R
import app.binding.RiderNotesRowViewBinding
import java.util.LinkedHashMap
import model.RiderNotesItem
import us.cylevik.common.view.TextViewFixTouchConsume
import util.StringUtils
import util.makeExpandable
import app.extensions2.showIf as setVisible
import us.cylevik.common.contract.BindableView as DataView

class RiderNotesRowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<RiderNotesItem> {
  private val binding = RiderNotesRowViewBinding.inflate(LayoutInflater.from(context), this, true)

  private var fullText: String? = null
  private var collapsedText: CharSequence? = null
  private var expandedText: CharSequence? = null

  private val labelExpand by lazy { context.getString(R.string.read_more) }
  private val labelCollapse by lazy { context.getString(R.string.read_less) }

  override fun setData(data: RiderNotesItem?) {
    // A null item or null notes returns early, leaving the view and all stored text unchanged.
    val item = data ?: return
    val notes = item.notes() ?: return

    binding.dorvaNexHeader.text = item.header()
    binding.dorvaNexHeader.setVisible(!StringUtils.isEmpty(item.header()))
    binding.dorvaNex.text = notes

    fullText = notes
    // This drops the cached expanded text, so the next expand rebuilds it from the new notes.
    expandedText = null
    // Make the notes expandable on the next pass of the UI loop
    post {
      binding.dorvaNex.makeExpandable(
        affectedLines = item.maxLines(),
        readMoreSuffix = labelExpand,
        onExpanded = {
          setNotesExpanded(true)
        })
      // This is read after makeExpandable has run, so collapsing restores its result rather than
      // the raw notes.
      collapsedText = binding.dorvaNex.text
    }
  }

  private fun getExpandedDescription(): Spannable {
    // Original description + space + collapse label
    val fullText = "$fullText $labelCollapse"

    // Create a Spannable built from the original string
    val spannable = SpannableString(fullText)

    val spannables = arrayOf(labelCollapse)

    // Only the first occurrence of each label within the text is found
    val spanMap = LinkedHashMap<Int, String>()
    for (s in spannables) {
      // This is a case-insensitive, first-match search. For example, with notes "Gate code 42" (12
      // characters) and a label that does not occur in the notes, the label starts at index 13,
      // after the added space.
      val start = fullText.indexOf(s, 0, true)
      if (start >= 0) {
        // Map the starting point of the text to the text
        spanMap[start] = s
      }
    }

    for (start in spanMap.keys) {
      // Each span covers only the label's characters, and every span receives the whole map.
      spannable.setSpan(CollapseSpan(spanMap, this), start, start + spanMap[start]!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Return expanded description so it can be set into the notes view later on
    return spannable
  }
  internal fun setNotesExpanded(isExpanded: Boolean) {
    if (isExpanded) {
      // The cached text is reused until setData clears it.
      if (expandedText != null) {
        binding.dorvaNex.text = expandedText
      } else {
        expandedText = getExpandedDescription()
        binding.dorvaNex.text = expandedText
      }
    } else {
      binding.dorvaNex.text = collapsedText
    }

  }

  init {
    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

    // Without this movement method, the ClickableSpans would not receive taps.
    binding.dorvaNex.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
    binding.dorvaNex.setLinkTextColor(ContextCompat.getColor(context, R.color.blue_royal))
    binding.dorvaNex.highlightColor = ContextCompat.getColor(context, R.color.black5)
  }
}
