// Stand-in for VGS Collect's InputFieldView (com.verygoodsecurity.vgscollect, not served): a secure input
// field that holds its text inside an inner EditText and tells listeners when the text changes.
package com.verygoodsecurity.vgscollect.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

abstract class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnTextChangedListener {
        fun onTextChange(view: InputFieldView, isEmpty: Boolean)
    }

    protected val inputField: EditText = EditText(context)
    private val textChangedListeners = mutableListOf<OnTextChangedListener>()

    init {
        addView(inputField, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s.isNullOrEmpty()
                textChangedListeners.forEach { it.onTextChange(this@InputFieldView, isEmpty) }
            }
        })
    }

    fun addOnTextChangeListener(listener: OnTextChangedListener?) {
        listener?.let { textChangedListeners.add(it) }
    }

    override fun clearFocus() {
        inputField.clearFocus()
        super.clearFocus()
    }
}
