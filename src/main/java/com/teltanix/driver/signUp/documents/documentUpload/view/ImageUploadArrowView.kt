/*
 * Shows one upload slot as empty, as a named file, or as a bitmap image. Each of the three methods
 * hides the other two groups and shows its own. itemIsSet records whether a file or image is
 * shown, and setError checks it so that only the empty border is restyled. After an upload, call
 * showEmptyState first for setError to have any effect.
 */
package com.teltanix.driver.signUp.documents.documentUpload.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ImageUploadArrowBinding
import com.teltanix.driver.R
import app.extensions2.hide
import app.extensions2.lazyDrawable
import app.extensions2.show

class ImageUploadArrowView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

  private val binding = ImageUploadArrowBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Both borders are loaded lazily, on their first use in setError.
   */
  private val errorBorder: Drawable? by lazyDrawable(R.drawable.rounded_border_red_orange_10)
  private val emptyBorder: Drawable? by lazyDrawable(R.drawable.rounded_border_geyser_grey_dashed_10)
  var itemIsSet = false

  fun showEmptyState() {
    itemIsSet = false
    binding.fileViewGroup.hide()
    binding.imageView.hide()
    binding.uploadedBorder.hide()
    binding.emptyViewGroup.show()
  }

  fun setError(error: Boolean) {
    // Does nothing once a file or image is set. showEmptyState does not reset the foreground, so
    // the last error border stays until setError is called again.
    if (!itemIsSet) binding.emptyImageBorder.foreground = if (error) errorBorder else emptyBorder
  }

  fun setFile(fileName: String) {
    itemIsSet = true
    binding.emptyViewGroup.hide()
    binding.imageView.hide()
    binding.fileViewGroup.show()
    binding.fileNameView.text = fileName
    binding.uploadedBorder.show()
  }

  fun setImage(image: Bitmap) {
    itemIsSet = true
    binding.emptyViewGroup.hide()
    binding.fileViewGroup.hide()
    binding.imageView.show()
    binding.imageView.setImageBitmap(image)
    binding.uploadedBorder.show()
  }
}
