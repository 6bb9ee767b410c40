/*
 * Shows one circular avatar for a stacked row: an image loaded with Picasso, initials on a
 * background, or a drawable resource, chosen in that priority. setData first records the item's
 * theme and applies its outline and text colour, then shows one of the three. A TextConfig can
 * override that styling for initials. reset hides everything and reapplies the last recorded
 * theme. onMeasure keeps the view square. imageRequested lets the drawable branch cancel an image
 * load this view started earlier.
 */
package us.cylevik.common.view.garmeRexViews.adapter

import com.teltanix.driver.R

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.assets.HomeRepository
import app.binding.GarmeRexItemViewBinding
import app.extensions2.emptyToNull
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.lazyContextColor
import app.extensions2.show
import app.resources.DrawableIds
import com.squareup.picasso.Picasso
import us.cylevik.common.contract.BindableView
import us.cylevik.common.model.ColorTheme

/**
 * FrameLayout used to display circular image or initials
 */
class StackedUserImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<StackedUserImageItem> {

    private val binding: GarmeRexItemViewBinding =
        GarmeRexItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Text colour for the DARK theme, resolved from resources on first use.
     */
    private val darkThemeColor by lazyContextColor(R.color.mine_shaft)
    /**
     * Kept between calls so reset restores the theme from the last setData, starting as LIGHT.
     */
    private var colorTheme: ColorTheme = ColorTheme.LIGHT

    // Set once this view has started a Picasso load, so only then is there a request to cancel.
    private var imageRequested = false

    init {

        // Width wraps and height fills the parent; onMeasure then squares the result.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The same outline drawable goes on both the initials background and the image, so every mode
     * shows the same ring.
     */
    private fun applyTheme() {
        val (backgroundDrawable, textColor) = when (colorTheme) {
            ColorTheme.LIGHT -> DrawableIds.circle_outline_silver_white_1 to Color.WHITE
            ColorTheme.DARK -> DrawableIds.circle_outline_silver_mine_shaft_1 to getColorThemeDark()
        }

        binding.initialsBackground.setBackgroundResource(backgroundDrawable)
        binding.initialsTextView.setTextColor(textColor)
        binding.userImage.setBackgroundResource(backgroundDrawable)
    }

    override fun isItemClickable(): Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The larger side wins: measuring 40 wide by 56 high gives 56 by 56.
        val size = measuredHeight.coerceAtLeast(measuredWidth)
        setMeasuredDimension(size, size)
    }

    override fun reset() {
        binding.initialsTextView.hide()
        binding.userImage.hide()
        binding.initialsBackground.hide()
        // Hidden views still get the theme, so the next item shown starts from the stored colours.
        applyTheme()
    }

    override fun setData(data: StackedUserImageItem?) {
        if (data == null) return
        colorTheme = data.theme
        applyTheme()
        when {
            // An imageUrl that emptyToNull turns into null falls through to initials or drawable.
            data.imageUrl?.emptyToNull() != null -> {
                val size = resources.getDimensionPixelSize(R.dimen.profile_image_max_size)
                // Set before the load, so the drawable branch knows a Picasso request may still
                // target userImage.
                imageRequested = true
                Picasso.get()
                    .load(data.imageUrl)
                    .resize(size, size)
                    .centerCrop()
                    .transform(HomeRepository())
                    .placeholder(DrawableIds.profile_non_binary_with_background)
                    .into(binding.userImage)
                binding.userImage.show()
            }
            data.initials != null -> {
                binding.initialsTextView.text = data.initials
                binding.initialsTextView.show()
                binding.initialsBackground.show()
                // Applied after applyTheme, so a TextConfig replaces the theme's background and
                // text colour for initials only. textColor is a colour resource, resolved here.
                data.textConfig?.let {
                    binding.initialsBackground.setBackgroundResource(it.backgroundResId)
                    binding.initialsTextView.setTextColor(context.getColorCompat(it.textColor))
                }
            }
            data.drawable != null -> {
                // Cancelling stops an earlier pending load from later overwriting the drawable set
                // here.
                if (imageRequested) Picasso.get().cancelRequest(binding.userImage)
                binding.userImage.setImageResource(data.drawable)
                binding.userImage.show()
            }
        }
    }

    private fun getColorThemeDark(): Int {
        return darkThemeColor
    }
}
