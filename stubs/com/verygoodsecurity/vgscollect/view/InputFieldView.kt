// Stand-in for VGS Collect's InputFieldView (com.verygoodsecurity.vgscollect, not served): a secure input
// field that holds its text inside an inner EditText, tells listeners when the text changes and
// reports its state (focus, emptiness, validity) to the VGSCollect it is bound to, which submits its content
// under its name (the layout's fieldName attribute). The inner field is android.R.id.edit.
package com.verygoodsecurity.vgscollect.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.verygoodsecurity.vgscollect.core.model.state.FieldState

abstract class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnTextChangedListener {
        fun onTextChange(view: InputFieldView, isEmpty: Boolean)
    }

    protected val inputField: EditText = EditText(context).apply { id = android.R.id.edit }
    val fieldName: String? = (0 until (attrs?.attributeCount ?: 0))
        .firstOrNull { attrs!!.getAttributeName(it) == "fieldName" }?.let { attrs!!.getAttributeValue(it) }
    private val textChangedListeners = mutableListOf<OnTextChangedListener>()
    private var stateListener: ((FieldState) -> Unit)? = null

    init {
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s.isNullOrEmpty()
                textChangedListeners.forEach { it.onTextChange(this@InputFieldView, isEmpty) }
                stateListener?.invoke(fieldState())
            }
        })
        inputField.setOnFocusChangeListener { _, _ -> stateListener?.invoke(fieldState()) }
    }

    /** The content's own check; an empty field is never valid. */
    protected abstract fun validate(content: String): List<String>

    fun addOnTextChangeListener(listener: OnTextChangedListener?) {
        listener?.let { textChangedListeners.add(it) }
    }

    internal fun setOnStateChangedListener(listener: ((FieldState) -> Unit)?) {
        stateListener = listener
    }

    internal fun content(): String = inputField.text?.toString().orEmpty()

    internal fun fieldState(): FieldState {
        val content = inputField.text?.toString().orEmpty()
        val errors = if (content.isEmpty()) listOf("The field is empty") else validate(content)
        return FieldState(
            hasFocus = inputField.hasFocus(),
            isEmpty = content.isEmpty(),
            isValid = errors.isEmpty(),
            contentLength = content.length,
            validationErrors = errors
        )
    }

    override fun clearFocus() {
        inputField.clearFocus()
        super.clearFocus()
    }
}
