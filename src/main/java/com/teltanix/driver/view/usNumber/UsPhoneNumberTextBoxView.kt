/*
 * Wraps a phone number field. The platform formatting watcher reformats input as it is typed, and
 * a second watcher then reports each resulting text to the listener. Clicks on the container are
 * also forwarded to the listener. The text property reads and writes the field directly, so
 * setting it also passes through both watchers.
 */
package com.teltanix.driver.view.usNumber

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.UsPhoneNumberTextBoxBinding
import extensions.textString
import phonenumber.PhoneNumberListener

class UsPhoneNumberTextBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = UsPhoneNumberTextBoxBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Optional. If no listener is set, text changes and clicks are dropped.
     */
    var listener: PhoneNumberListener? = null

    init {
        // This watcher is registered first, so the formatter receives each change before the
        // reporting watcher sees it.
        binding.numberEt.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.numberEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                text?.let { listener?.onNumberTextChanged(it) }
            }
        })
        binding.container.setOnClickListener { handleClick(it) }
    }

    private fun handleClick(view: View) {
        listener?.onNumberFieldClicked()
    }

    var text: String
        get() = binding.numberEt.textString
        set(phoneNumber) { binding.numberEt.setText(phoneNumber) }

    fun selectAllText() {
        binding.numberEt.selectAll()
    }
}
