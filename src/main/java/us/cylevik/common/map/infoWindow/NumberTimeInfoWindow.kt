/*
 * Shows a map marker's info window by inflating a numbered-marker layout into this FrameLayout and
 * filling it from a MarkerInfo through setData. Number and info text fall back to blank, a marker
 * color tints the number badge, and an image hides the badge and shows the image view.
 */
package us.cylevik.common.map.infoWindow

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.cylevik.common.contract.BindableView as DataView
import app.binding.InfoWindowNumberTimeBinding
import app.extensions2.hide
import app.extensions2.show
import wk.MarkerInfo

class NumberTimeInfoWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataView<MarkerInfo> {

    /**
     * Passing this with attach true puts the inflated views straight into this layout.
     */
    private val binding: InfoWindowNumberTimeBinding = InfoWindowNumberTimeBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // Wrap content keeps the window only as large as its text and marker.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }


    override fun setData(model: MarkerInfo?)
    {
        with(binding) {
            // A null model clears both texts to empty strings.
            markerNumber.text = model?.number() ?: ""
            staticInfoWindow.text = model?.info() ?: ""

            // The tint changes only when a color is given, so an earlier tint stays otherwise.
            model?.color()?.let { markerNumber.backgroundTintList = ColorStateList.valueOf(it) }

            // An image marker replaces the numbered marker
            model?.image()?.let {
                markerImage.setBackgroundResource(it)
                markerImage.show()
                markerNumber.hide()
            }
        }

    }


}
