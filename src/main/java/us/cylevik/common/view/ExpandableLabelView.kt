/*
 * Shows a label with an arrow that can be switched between expanded, collapsed and hidden states.
 * Optional XML attributes set the horizontal and vertical padding of the label container once,
 * during construction. setState drives visibility, label text and arrow rotation together from the
 * sealed State type.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ExpandableLabelBinding
import app.extensions2.hide
import app.extensions2.nullIfEquals
import app.extensions2.show

class ExpandableLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ExpandableLabelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Views built in code without attrs keep the container padding from the layout.
        if (attrs != null) {
            applyAttributes(attrs)
        }
    }

    private fun applyAttributes(set: AttributeSet) {
        context.obtainStyledAttributes(set, R.styleable.ExpandableLabelView).run {
            // -1 is the default when the attribute is absent and is passed through
            // nullIfEquals(-1); only a non-null result reaches the let, which changes left and
            // right padding and keeps the current top and bottom.
            getDimensionPixelSize(
                R.styleable.ExpandableLabelView_labelPaddingHorizontal, -1
            ).nullIfEquals(-1)
                ?.let { padding ->
                    binding.labelContainer.setPadding(
                        padding,
                        binding.labelContainer.paddingTop,
                        padding,
                        binding.labelContainer.paddingBottom,
                    )
                }

            // Reads paddingLeft and paddingRight back after the horizontal step, so both
            // attributes together, for example 16 px and 8 px, give 16 px sides and 8 px top and
            // bottom.
            getDimensionPixelSize(
                R.styleable.ExpandableLabelView_labelPaddingVertical, -1
            ).nullIfEquals(-1)
                ?.let { padding ->
                    binding.labelContainer.setPadding(
                        binding.labelContainer.paddingLeft,
                        padding,
                        binding.labelContainer.paddingRight,
                        padding,
                    )
                }
            // The TypedArray is released after the last read.
            recycle()
        }
    }

    fun setLabelText(text: String) {
        binding.label.text = text
    }

    /**
     * Visible states replace any text from setLabelText with their description; Hidden leaves the
     * text and the arrow as they were.
     */
    fun setState(state: State) {
        if (state is State.Expanded) {
            show()
            binding.label.text = state.description
            // Arrow rotation encodes the state: 0 degrees when expanded, 90 when collapsed.
            binding.arrow.rotation = 0f
        } else if (state is State.Collapsed) {
            show()
            binding.label.text = state.description
            binding.arrow.rotation = 90f
        } else if (state is State.Hidden) {
            hide()
        }
    }

    /**
     * Only the visible states carry a description; Hidden is a single shared object.
     */
    sealed interface State {
        class Expanded(val description: String) : State

        class Collapsed(val description: String) : State

        object Hidden : State
    }
}
