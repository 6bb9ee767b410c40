/*
 * A loading view whose only work is to inflate its layout into itself; it has no state or methods.
 */
package com.teltanix.driver.signUp.documents.documentUpload.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewDocumentUploadLoadingBinding

class DocumentUploadLoadingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

  /**
   * Inflating with attachToParent true adds the layout as a child while the view is being
   * constructed.
   */
  @Suppress("LeakingThis")
  private val binding = ViewDocumentUploadLoadingBinding.inflate(
      LayoutInflater.from(context), this, true
  )
}
