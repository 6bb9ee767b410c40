/*
 * Six single-character fields for entering a code, joined into one string by the code property.
 * Each field's TextWatcher reports the joined code to codeListener, moves focus forward, and
 * signals completion. Each field's key listener moves focus back when backspace is pressed on an
 * empty field. A full code entered in the first field is spread across all six.
 * suppressTextChanges is shared state that mutes the watchers while the view rewrites fields
 * itself. setState recolors borders, and resetDelayed clears the fields and restores the normal
 * state after a delay.
 */
package com.teltanix.driver.view.numberCode

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.binding.NumberCodeBinding
import codeinput.CodeInputState
import codeinput.CodeListener
import com.teltanix.driver.R
import app.extensions2.lazyContextColor
import app.extensions2.lazyContextDimen
import extensions.textString

class NumberCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: NumberCodeBinding = NumberCodeBinding.inflate(LayoutInflater.from(context), this, true)

    var codeListener: CodeListener? = null

    private val colorError by lazyContextColor(R.color.red_cornflower_lilac)
    private val colorDefault by lazyContextColor(R.color.geyser_grey_light)
    private val borderWidth by lazyContextDimen(R.dimen.standard_margin_XXS)

    /**
     * The array order fixes both the digit positions in code and the forward and backward focus
     * order.
     */
    private val inputFields by lazy { arrayOf(binding.input1, binding.input2, binding.input3, binding.input4, binding.input5, binding.input6) }

    /**
     * True while the view rewrites fields itself, so the watchers fired by those setText calls
     * neither report nor move focus.
     */
    private var suppressTextChanges = false

    val code: String
        get() {
            // Empty fields add nothing, so fields "1", "", "3" give "13"; a length below six
            // therefore means the code is incomplete.
            return inputFields.joinToString("", transform = { it.textString().trim() })
        }

    init {
        addTextWatchers()
        setupKeyListeners()
    }

    private fun setupKeyListeners() {
        inputFields.forEachIndexed { index, editText ->
            editText.setOnKeyListener { view, keyCode, event ->
                handleBackspace(index, view, keyCode, event)
            }
        }
    }

    /**
     * Returns true only when it consumes the key, which is a DEL release in an empty field other
     * than the first; focus then moves back one field. Returning false leaves the key to the
     * field's own handling.
     */
    private fun handleBackspace(index: Int, view: View, keyCode: Int, event: KeyEvent): Boolean {
        val isBackspaceKey = keyCode == KeyEvent.KEYCODE_DEL
        var backspaceHandled = false
        val currentField = inputFields[index]
        val currentFieldText = currentField.textString()

        // Acting on ACTION_UP alone moves focus once per press, not once on press and again on
        // release.
        if (isBackspaceKey && currentFieldText.trim().isEmpty() && event.action == KeyEvent.ACTION_UP) {
            if (index > 0) {
                inputFields[index - 1].requestFocus()
                backspaceHandled = true
            }
        }

        return backspaceHandled
    }

    private fun addTextWatchers() {
        val numFields = inputFields.size
        for ((index, textView) in inputFields.withIndex()) {
            textView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (suppressTextChanges) return

                    // A full code typed or pasted into the first field is spread across all fields
                    if (index == 0 && inputFields[0].textString().trim().length == numFields) {
                        // Without suppression, each setText below would re-enter these watchers
                        // and report partial codes and focus jumps.
                        suppressTextChanges = true
                        val value = inputFields[0].textString().trim()
                        for (i in value.indices) {
                            // The first field is rewritten too, down to its first character; the
                            // loop covers all six fields because the value's length equals
                            // numFields.
                            inputFields[i].setText(value[i].toString())
                        }
                        inputFields[numFields - 1].requestFocus()
                        inputFields[numFields - 1].setSelection(1)

                        // The listener gets one change and one completion, only after all six
                        // fields are filled.
                        codeListener?.onCodeChanged(code)
                        codeListener?.onCodeComplete()
                        suppressTextChanges = false
                    } else {
                        val value = code
                        codeListener?.onCodeChanged(value)

                        // One character in a field before the last moves focus on. For the last
                        // field the first test fails, since index + 1 is not below numFields, so
                        // completion is signalled once the joined code has six characters.
                        if (inputFields[index].textString().trim().length == 1 && index + 1 < numFields) {
                            inputFields[index + 1].requestFocus()
                        } else if (index == numFields - 1 && value.length == numFields) {
                            codeListener?.onCodeComplete()
                        }
                    }
                }
            })
        }
    }

    private fun setBorderColor(color: Int) {
        inputFields.forEach {
            // Only fields whose background is a GradientDrawable get the stroke; any other
            // background is skipped.
            val background = it.background as? GradientDrawable
            background?.setStroke(borderWidth.toInt(), color)
        }
    }

    fun clear() {
        // Clearing under suppression neither notifies codeListener nor moves focus.
        suppressTextChanges = true
        inputFields.forEach { it.setText("") }
        suppressTextChanges = false
    }

    /**
     * Opens the keyboard for the field that has focus. Focus is not moved: the flow calls this as it leaves the code
     * page, and a field focused on a page that the pager takes away stays its list's focused child, on which the
     * pager's next layout would anchor, bringing the code page back.
     */
    fun showKeyboard() {
        val field = findFocus() ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * After a rejected code: clears the fields and sets the NORMAL state once the delay has passed.
     */
    fun resetDelayed(delayMillis: Long = 1000L) {
        // Posted to this view, so the clear and the state reset run together on the UI thread once
        // the delay has passed.
        postDelayed({
            clear()
            setState(CodeInputState.NORMAL)
        }, delayMillis)
    }

    fun setState(state: CodeInputState) {
        // States other than INVALID and NORMAL leave the border colors unchanged.
        when (state) {
            CodeInputState.INVALID -> setBorderColor(colorError)
            CodeInputState.NORMAL -> setBorderColor(colorDefault)
            else -> {
                // do nothing
            }
        }
    }
}
