// Stand-in for VGS Collect's SSNEditText (com.verygoodsecurity.vgscollect, not served): takes up to nine
// digits of a social security number, shows them as ###-##-#### and checks them: nine digits, area not
// 000, 666 or 900-999, group not 00, serial not 0000.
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

    override fun validate(content: String): List<String> {
        val digits = content.filter { it.isDigit() }
        if (digits.length != 9) return listOf("An SSN has nine digits")
        val area = digits.substring(0, 3)
        val group = digits.substring(3, 5)
        val serial = digits.substring(5)
        return when {
            area == "000" || area == "666" || area.startsWith("9") -> listOf("The SSN's area number is not valid")
            group == "00" -> listOf("The SSN's group number is not valid")
            serial == "0000" -> listOf("The SSN's serial number is not valid")
            else -> emptyList()
        }
    }
}
