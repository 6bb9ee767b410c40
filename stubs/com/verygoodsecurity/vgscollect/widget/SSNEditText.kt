// Stand-in for VGS Collect's SSNEditText (com.verygoodsecurity.vgscollect, not served): takes up to nine
// digits of a social security number and shows them as ###-##-####.
package com.verygoodsecurity.vgscollect.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.verygoodsecurity.vgscollect.view.InputFieldView

class SSNEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputFieldView(context, attrs, defStyleAttr) {

    init {
        inputField.inputType = InputType.TYPE_CLASS_NUMBER
        inputField.addTextChangedListener(object : TextWatcher {
            private var formatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val digits = s.filter { it.isDigit() }.take(9)
                val formatted = buildString {
                    digits.forEachIndexed { i, c ->
                        if (i == 3 || i == 5) append('-')
                        append(c)
                    }
                }
                if (formatted != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, formatted)
                    formatting = false
                }
            }
        })
    }
}
