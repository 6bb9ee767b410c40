/*
 * Switches a FrameLayout between an empty placeholder, a selected file name and a scaled image
 * preview through setState. Each show method hides the views of the other states before it reveals
 * its own, so only one group is visible. The image is drawn by Glide with center-crop and a corner
 * radius read lazily from a dimension.
 */
package us.cylevik.common.view.selectImage

import com.teltanix.driver.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ViewTarget
import app.binding.SelectImageBinding
import app.extensions2.hide
import app.extensions2.lazyContextDimen
import app.extensions2.show

class SelectImageView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = SelectImageBinding.inflate(LayoutInflater.from(context), this, true)

    // The corner radius is read from resources only when the first image is shown.
    private val imageBorderLazy = lazyContextDimen(R.dimen.corner_radius_standard)
    private val imageBorder by imageBorderLazy

    // @Keep keeps these names through shrinking. Empty is a singleton, while the other states
    // carry a Bitmap or a file name.
    @Keep
    sealed interface FilePreviewState {
        @Keep
        object Empty : FilePreviewState

        @Keep
        class ImageSelected(val scaledImage: Bitmap) : FilePreviewState

        @Keep
        class FileSelected(val fileName: String) : FilePreviewState
    }

    // Hides the selected-file border along with the file and image views, and leaves only the
    // placeholder.
    private fun showEmptyState() {
        binding.selectedFileViews.hide()
        binding.selectedFileBorder.hide()
        binding.imageView.hide()
        binding.emptyViews.show()
    }

    // The name text is set on each call, so a new FileSelected replaces the earlier name.
    private fun showFileSelected(state: FilePreviewState.FileSelected) {
        binding.emptyViews.hide()
        binding.imageView.hide()

        binding.selectedFileViews.show()
        binding.fileNameView.text = state.fileName
        binding.selectedFileBorder.show()
    }

    // The load is asynchronous and crops before rounding the corners. The returned Glide target is
    // not used by setState.
    private fun showImageSelected(state: FilePreviewState.ImageSelected): ViewTarget<ImageView, Drawable> {
        binding.emptyViews.hide()
        binding.selectedFileViews.hide()

        binding.imageView.show()
        binding.selectedFileBorder.show()

        return Glide
            .with(context)
            .load(state.scaledImage)
            .transform(CenterCrop(), RoundedCorners(imageBorder))
            .into(binding.imageView)
    }

    // Any call switches the visible group at once, whatever state came before.
    fun setState(state: FilePreviewState) {
        when (state) {
            is FilePreviewState.Empty -> {
                showEmptyState()
            }
            is FilePreviewState.FileSelected -> {
                showFileSelected(state)
            }
            is FilePreviewState.ImageSelected -> {
                showImageSelected(state)
            }
        }
    }
}
