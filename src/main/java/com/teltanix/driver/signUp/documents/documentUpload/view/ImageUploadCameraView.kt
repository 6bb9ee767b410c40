/*
 * Shows one upload slot as empty, as a named file, or as a bitmap image. Each method hides the
 * other two groups and shows its own. It has no error styling and keeps no state.
 */
package com.teltanix.driver.signUp.documents.documentUpload.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ImageUploadCameraBinding
import app.extensions2.hide
import app.extensions2.show

class ImageUploadCameraView
@JvmOverloads
constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

  private val binding = ImageUploadCameraBinding.inflate(LayoutInflater.from(context), this, true)

  // Only hides the previous image and file name and does not clear them.
  fun showEmptyState() {
    binding.fileViewGroup.hide()
    binding.imageView.hide()
    binding.uploadedBorder.hide()
    binding.emptyViewGroup.show()
  }

  fun setFile(fileName: String) {
    binding.emptyViewGroup.hide()
    binding.imageView.hide()
    binding.fileViewGroup.show()
    binding.fileNameView.text = fileName
    binding.uploadedBorder.show()
  }

  // The uploaded border is shown for both files and images but not for the empty state.
  fun setImage(image: Bitmap) {
    binding.emptyViewGroup.hide()
    binding.fileViewGroup.hide()
    binding.imageView.show()
    binding.imageView.setImageBitmap(image)
    binding.uploadedBorder.show()
  }
}
