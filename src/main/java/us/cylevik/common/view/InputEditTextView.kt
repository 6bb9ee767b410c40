/*
 * Wraps an EditText with a header, an optional tag, an error message and an optional required
 * asterisk, set up from XML attributes at inflation and through setters later. Each text change
 * goes to TextChangeListener along with this view's id, so one listener can serve several fields.
 * The header string is kept in a field so updateHeaderText can rebuild it with or without the
 * colored asterisk. The XML default background is kept so that setErrorState can restore it when
 * an error clears. setErrorState does work only when the visible state changes.
 */
package us.cylevik.common.view

import com.teltanix.driver.R

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import app.binding.InputEditTextBinding
import app.extensions2.colorSubstring
import app.extensions2.getColorCompat
import app.extensions2.hide
import androidx.core.view.isVisible
import app.extensions2.nullIfZero
import app.extensions2.show
import extensions.textString
import app.resources.DrawableIds
import app.validation.ValidationResult

/**
 * Custom edit text with header and support for AttributeSet
 */
class InputEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
    ) : FrameLayout(context, attrs, defStyle) {

    interface TextChangeListener {
        fun onInputChanged(text: String, id: Int)
    }

    /** init binding */
    private val binding: InputEditTextBinding = InputEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /** notified with the current text whenever the input changes */
    var listener: TextChangeListener? = null

    /** string header text */
    private var header: String? = null

    /** show required indicator as asterisk */
    private var showRequiredIndicator: Boolean = false

    /** default background image */
    private var defaultBackground: Drawable? = null

    init {
        applyAttributes(attrs)
        binding.inputField.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // id is this view's View.id, which is View.NO_ID unless an id was set in XML or
                // code.
                listener?.onInputChanged(binding.inputField.textString, id)
            }
            override fun beforeTextChanged(text: CharSequence?, index: Int, value: Int, index2: Int) {}
            override fun onTextChanged(text: CharSequence?, index: Int, value: Int, index2: Int) {}
        })
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // also hands the typed array in as it, and recycle at the end releases it; a missing
        // attribute reads as null or as the given default of 0.
        context.obtainStyledAttributes(attrs, R.styleable.InputEditTextView).also {
            // gotten from xml item
            it.getString(R.styleable.InputEditTextView_etHeader)?.let { string ->
                binding.headerText.text = string
                // Stored because updateHeaderText builds from this field rather than from the
                // TextView.
                header = string
            }

            it.getString(R.styleable.InputEditTextView_etHint)?.let { string ->
                binding.inputField.hint = string
            }

            //gravity
            it.getInt(R.styleable.InputEditTextView_etGravity, 0).nullIfZero()?.let { gravity ->
                binding.inputField.gravity = gravity
            }

            //minHeight
            it.getDimensionPixelSize(R.styleable.InputEditTextView_etMinHeight, 0).nullIfZero()?.let { minH ->
                binding.inputField.minHeight = minH
            }

            //maxLines
            it.getInteger(R.styleable.InputEditTextView_etMaxLines, 0).nullIfZero()?.let { maxLines ->
                binding.inputField.maxLines = maxLines
            }

            //maxChars
            it.getInteger(R.styleable.InputEditTextView_etMaxChars, 0).nullIfZero()?.let { maxChars ->
                binding.inputField.filters = binding.inputField.filters + InputFilter.LengthFilter(maxChars)
            }

            // Kept so setErrorState can put this drawable back after an error; without the
            // attribute the field stays null and setErrorState uses its fixed fallback resource.
            it.getDrawable(R.styleable.InputEditTextView_etBackgroundResDefault)?.let { background ->
                defaultBackground = background
                binding.inputField.background = background
            }

            // Must come after the header is read above, because updateHeaderText does nothing
            // while header is null.
            showRequiredIndicator = it.getBoolean(R.styleable.InputEditTextView_etShowRequiredIndicator, false)
            updateHeaderText(showRequiredIndicator)

            // get inputType and imeOptions

            it.getInt(R.styleable.InputEditTextView_android_inputType, 0).nullIfZero()?.let { theInputType ->
                binding.inputField.inputType = theInputType
            }

            // As with the other numeric attributes, 0 counts as absent, so an explicit 0 leaves
            // the field's own value in place.
            it.getInt(R.styleable.InputEditTextView_android_imeOptions, 0).nullIfZero()?.let { theImeOptions ->
                binding.inputField.imeOptions = theImeOptions
            }
            // release the typed array
            it.recycle()
        }
    }

    /**
     * update header with required indicator
     */
    private fun updateHeaderText(indicator: Boolean) {
            // Does nothing with no header. Example: header "Name" with indicator true shows "Name
            // *" with only the asterisk colored; false shows plain "Name".
            header?.let {
                val colorRequiredInput = context.getColorCompat(R.color.red_orange)
                if (indicator) {
                    val headerText = "$it *"
                    val spanHeader = headerText.colorSubstring(colorRequiredInput, "*")
                    binding.headerText.text = spanHeader
                } else {
                    binding.headerText.text = header
                }
            }
    }

    /**
     * Disabling the FrameLayout does not disable its children, so the inner field is set
     * explicitly.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.inputField.isEnabled = enabled
    }

    /**
     * Valid hides the error and restores the background only while an error is showing; Error
     * shows its message and the error background unless that same message is already visible; any
     * other result changes nothing.
     */
    fun setErrorState(state: ValidationResult) {
        if (state is ValidationResult.Valid) {
            if (binding.errorMessage.isVisible) {
                binding.errorMessage.hide()

                // restore the default background, otherwise fall back to the standard one
                defaultBackground?.let { defaultBackground ->
                    binding.inputField.background = defaultBackground
                } ?: binding.inputField.setBackgroundResource(DrawableIds.rectangle_rounded_geyser_grey_light_white_10)
            }
        } else if (state is ValidationResult.Error) {
            // only update when the error is hidden or its message changed
            if (!(binding.errorMessage.isVisible && binding.errorMessage.text.toString() == state.message)) {
                binding.errorMessage.text = state.message
                binding.errorMessage.show()
                binding.inputField.setBackgroundResource(DrawableIds.rectangle_rounded_red_orange_white_10)
            }
        }
    }

    /**
     * The text is written directly and then rebuilt, so the required asterisk stays after a header
     * change.
     */
    fun setHeader(text: String) {
        binding.headerText.text = text
        this.header = text
        updateHeaderText(showRequiredIndicator)
    }

    /**
     * null hides both the tag and its spacer; otherwise textColor is resolved as a color resource
     * and backgroundRes is used as a background resource.
     */
    fun setTagConfig(tagConfig: TagConfig?) {
        if (tagConfig == null) {
            binding.headerTag.hide()
            binding.tagSpacer.hide()
            return
        }

        binding.headerTag.text = tagConfig.text
        binding.headerTag.setTextColor(context.getColorCompat(tagConfig.textColor))
        binding.headerTag.setBackgroundResource(tagConfig.backgroundRes)
        binding.headerTag.show()
        binding.tagSpacer.show()
    }

    /**
     * setText fires the TextWatcher from init, so listener is also notified of text set from code.
     */
    fun setText(text: String) {
        binding.inputField.setText(text)
    }

    /**
     * The field the user types into.
     */
    val editText: EditText?
        get() = binding.inputField

    fun getText(): String = binding.inputField.text.toString()

    class TagConfig(val text: String, val backgroundRes: Int, val textColor: Int)
}
