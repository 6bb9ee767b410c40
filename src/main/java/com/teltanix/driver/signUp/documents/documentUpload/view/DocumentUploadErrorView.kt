/*
 * Shows document upload errors with the first one always visible and the rest in an expandable
 * list. setData puts the first error into mainError, gives the others to the adapter behind
 * hiddenErrors, and attaches one shared click listener to four views. The expanded flag holds the
 * toggle state, and setExpanded keeps list visibility and arrow rotation in step with it. With
 * only one error, the toggle views are hidden, the listeners are cleared and the list collapses.
 */
package com.teltanix.driver.signUp.documents.documentUpload.view

import signup.documents.adapter.ErrorMessageAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.DocumentUploadErrorBinding
import app.extensions2.show
import app.extensions2.showIf
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError

class DocumentUploadErrorView
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

  private val binding = DocumentUploadErrorBinding.inflate(
      LayoutInflater.from(context), this, true)

  private val adapter = ErrorMessageAdapter()

  private var expanded = false

  private fun onToggleClick(@Suppress("UNUSED_PARAMETER") view: View) {
    setExpanded(!expanded)
  }

  private fun setExpanded(show: Boolean) {
    expanded = show
    binding.hiddenErrors.showIf(show)
    // Rotation is set to a fixed value rather than added, so repeated toggles alternate between 0
    // and 90.
    binding.arrowImage.rotation = if (show) 90f else 0f
  }

  fun setData(errorMessages: List<DocumentUploadError>) {
    // An empty list returns early and leaves whatever an earlier call displayed.
    if (errorMessages.isEmpty()) return
    // The copy lets removeAt(0) work without changing the caller's list.
    val items = errorMessages.toMutableList()
    binding.mainError.setData(items[0])
    items.removeAt(0)

    // The remaining errors are collapsed behind a "see more" toggle
    if (items.isEmpty()) {
      // For example, one error leaves items empty here, so nothing can expand. Clearing the
      // listeners stops a view reused after a longer list from still toggling.
      setExpanded(false)
      binding.seeMoreGroup.showIf(false)
      binding.listSpacer.showIf(false)
      binding.seeMoreText.setOnClickListener(null)
      binding.arrowImage.setOnClickListener(null)
      binding.mainError.setOnClickListener(null)
      binding.errorContainer.setOnClickListener(null)
      return
    }
    adapter.setItems(items)
    binding.hiddenErrors.adapter = adapter

    // One listener is shared by all four targets, so tapping any of them flips the same flag.
    // Expanded is not reset on this path, so an already expanded view stays open with the new
    // list.
    val onClick = OnClickListener(::onToggleClick)
    binding.seeMoreGroup.show()
    binding.listSpacer.show()
    binding.seeMoreText.setOnClickListener(onClick)
    binding.arrowImage.setOnClickListener(onClick)
    binding.mainError.setOnClickListener(onClick)
    binding.errorContainer.setOnClickListener(onClick)
  }

  fun getAdapter(): ErrorMessageAdapter = adapter

  companion object
}
