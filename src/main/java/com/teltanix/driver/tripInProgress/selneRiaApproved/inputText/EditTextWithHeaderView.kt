/*
 * Inflates a header above an input field and configures both from XML attributes. It keeps the
 * header text in step with a required flag that appends a colored asterisk. headerText holds the
 * plain header, so the asterisk can be added again whenever setHeaderText replaces it.
 */
package com.teltanix.driver.tripInProgress.selneRiaApproved.inputText

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.EditTextWithHeaderBinding
import com.teltanix.driver.R
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.nullIfZero
import app.extensions2.show

class EditTextWithHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var headerText: String? = null
    private var required = false
    /**
     * Declared before init, so the binding exists when applyAttributes runs, because property
     * initializers and init blocks run in declaration order.
     */
    private val binding = EditTextWithHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let { applyAttributes(it) }
    }

    private fun applyAttributes(attrs: AttributeSet) {
        // The literal indices must match the attribute order in
        // R.styleable.EditTextWithHeaderView. recycle at the end releases the TypedArray, so
        // nothing may read it afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.EditTextWithHeaderView).run {
            getString(0)?.let {
                binding.header.text = it
                headerText = it
            }
            getString(2)?.let { binding.inputField.hint = it }
            getInteger(5, 0).nullIfZero()?.let { binding.inputField.minLines = it }
            getInt(1, 0).nullIfZero()?.let { binding.inputField.gravity = it }
            getDimensionPixelSize(3, 0).nullIfZero()?.let { binding.inputField.setPadding(it, it, it, it) }
            getDimensionPixelSize(4, 0).nullIfZero()?.let { binding.inputField.minHeight = it }
            required = getBoolean(6, false)
            // Runs after both the header and the required flag are read, since the asterisk needs
            // both.
            updateHeaderText(required)
            recycle()
        }
    }

    fun setErrorState(state: ErrorState) {
        when (state) {
            is ErrorState.MessageErrorState -> {
                binding.inputField.setBackgroundResource(R.drawable.rectangle_rounded_red_orange_white_10)
                binding.errorMessage.text = state.message
                binding.errorMessage.show()
            }
        }
    }

    fun setHeaderText(text: String) {
        binding.header.text = text
        headerText = text
        // Reapplies the marker because the plain text just written would otherwise drop the
        // asterisk on a required field.
        updateHeaderText(required)
    }

    sealed interface ErrorState {
        class MessageErrorState(val message: String): ErrorState
    }

    // Required fields get a red asterisk appended to the header.
    private fun updateHeaderText(required: Boolean) {
        headerText?.let {
            val color = context.getColorCompat(R.color.red_orange)
            // For example, header "Name" with required true becomes "Name *" with only the
            // asterisk colored red_orange.
            binding.header.text = if (required) "$it *".colorSubstring(color, "*") else it
        }
    }
}
