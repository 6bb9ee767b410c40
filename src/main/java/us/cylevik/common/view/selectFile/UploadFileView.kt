/*
 * Switches a FrameLayout between empty, error, file-name and image views through setState. Each
 * show method hides the other groups and reveals its own. The empty and error states share
 * emptyImageBorder and swap only its foreground drawable. The border drawables and the corner
 * radius are resolved lazily on first use. The upload button forwards its tap to this view's own
 * click listener.
 */
package us.cylevik.common.view.selectFile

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
import app.binding.UploadFileBinding
import app.extensions2.hide
import app.extensions2.lazyContextDimen
import app.extensions2.lazyDrawable
import app.extensions2.show
import app.resources.DrawableIds

/**
 * A view that shows one of four states:
 *
 * * An empty state
 * * An error state with an "upload" button that simulates
 *   a click as if the user tapped the field
 * * The name of the file that was selected
 * * The image that was selected and scaled.
 */
class UploadFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = UploadFileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each Lazy is held next to its delegated property, so the drawable or dimension is loaded
     * only when a state first needs it.
     */
    private val borderErrorLazy = lazyDrawable(DrawableIds.rounded_border_red_orange_10)
    private val borderError by borderErrorLazy
    private val borderEmptyLazy = lazyDrawable(DrawableIds.rounded_border_geyser_grey_dashed_10)
    private val borderEmpty by borderEmptyLazy
    private val imageBorderLazy = lazyContextDimen(R.dimen.corner_radius_standard)
    private val imageBorder by imageBorderLazy

    init {
        // Inside the lambda, this is the UploadFileView, not the button, so the host's listener on
        // this view receives the tap.
        binding.uploadButton.setOnClickListener {
            simulateClick(this)
        }
    }

    /**
     * Toggling isPressed gives brief press feedback, then performClick runs whatever
     * OnClickListener is set on the view.
     */
    private fun simulateClick(view: UploadFileView) {
        view.isPressed = true
        view.isPressed = false
        view.performClick()
    }

    @Keep
    sealed interface SelectedFileState {
        @Keep object Empty : SelectedFileState
        @Keep object Error : SelectedFileState
        @Keep class ImageSelected(val scaledImage: Bitmap) : SelectedFileState
        @Keep class FileSelected(val fileName: String) : SelectedFileState
    }

    /**
     * Shows the whole emptyViews group and sets the dashed border.
     */
    private fun showEmptyState() {
        binding.selectedFileViews.hide()
        binding.imageView.hide()
        binding.selectedFileBorder.hide()

        binding.emptyImageBorder.foreground = borderEmpty
        binding.emptyViews.show()
    }

    /**
     * Reveals emptyImageView, uploadButton and emptyImageBorder one by one rather than the
     * emptyViews group, and uses the error border as foreground.
     */
    private fun showErrorState() {
        binding.selectedFileViews.hide()
        binding.imageView.hide()
        binding.selectedFileBorder.hide()

        binding.emptyImageView.show()
        binding.uploadButton.show()
        binding.emptyImageBorder.foreground = borderError

        binding.emptyImageBorder.show()
    }

    /**
     * The file name replaces the empty content, and the selected-file border frames it.
     */
    private fun showFileSelected(state: SelectedFileState.FileSelected) {
        binding.emptyViews.hide()
        binding.imageView.hide()

        binding.selectedFileViews.show()
        binding.fileNameView.text = state.fileName
        binding.selectedFileBorder.show()
    }

    /**
     * Glide loads asynchronously into imageView. CenterCrop runs before RoundedCorners, so the
     * imageBorder radius (in pixels) rounds the cropped shape. setState ignores the returned
     * target.
     */
    private fun showImageSelected(state: SelectedFileState.ImageSelected): ViewTarget<ImageView, Drawable> {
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

    /**
     * Every state maps to exactly one show method, and the last call decides what is visible.
     */
    fun setState(state: SelectedFileState) {
        when (state) {
            is SelectedFileState.Empty -> {
                showEmptyState()
            }

            is SelectedFileState.Error -> {
                showErrorState()
            }

            is SelectedFileState.FileSelected -> {
                showFileSelected(state)
            }

            is SelectedFileState.ImageSelected -> {
                showImageSelected(state)
            }
        }
    }
}
