/*
 * Shows one labelled document field, either as an editable input or as read-only text depending on
 * the model's editable flag. setData fills the label, both text widgets, the input type, the
 * filters and the hint, then applyFilters may put a no-whitespace filter in front. One TextWatcher
 * sends afterTextChanged to a handler that can be replaced. setAfterTextChanged attaches the
 * watcher and removeTextWatcher detaches it.
 */
package com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DocumentInfoEditTextBinding
import app.extensions2.showIf
import inputfilter.NoWhitespaceFilter
import us.cylevik.client.response.ValidationRule
import us.cylevik.client.response.ValidationType
import us.cylevik.common.contract.BindableView
import com.teltanix.driver.signUp.documents.manualDocumentEntry.shared.model.DocumentInfoEditTextModel

class DocumentInfoEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<DocumentInfoEditTextModel> {

    private val binding = DocumentInfoEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Does nothing until setAfterTextChanged supplies a handler.
     */
    private var afterTextChangedHandler: (Editable) -> Unit = {}

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No implementation required
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No implementation required
        }

        override fun afterTextChanged(s: Editable) {
            afterTextChangedHandler.invoke(s)
        }
    }

    init {
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    fun setAfterTextChanged(afterTextChanged: (Editable) -> Unit) {
        // Removing the watcher before adding it keeps it from being registered twice, so repeated
        // calls still run the handler once per edit.
        binding.inputField.removeTextChangedListener(textWatcher)
        binding.inputField.addTextChangedListener(textWatcher)
        afterTextChangedHandler = afterTextChanged
    }

    /**
     * Both widgets get the text, so the value shows whichever one the editable flag makes visible.
     */
    fun setText(text: String) = binding.run {
        inputField.setText(text)
        textViewField.text = text
    }

    fun removeTextWatcher() {
        binding.inputField.removeTextChangedListener(textWatcher)
    }

    override fun setData(data: DocumentInfoEditTextModel?) {
        data?.let {
            binding.run {
                label.text = it.label
                // If the watcher is attached, this setText runs the handler with the model's own
                // text.
                setText(it.text)
                inputField.inputType = it.inputType
                inputField.filters = it.filters

                inputField.showIf(it.editable)
                inputFieldLayout.showIf(it.editable)
                textViewField.showIf(!it.editable)

                // A null placeholder clears any hint left from earlier data.
                inputField.hint = it.placeHolder ?: ""
                applyFilters(it.rules, it.filters)
            }
        }
    }

    private fun applyFilters(rules: List<ValidationRule>?, originalFilters: Array<InputFilter>) {
        // Only the presence of a NO_WHITESPACE_CLIENT_SIDE rule matters, and null rules count as
        // having none.
        val rule = rules?.find { it.type == ValidationType.NO_WHITESPACE_CLIENT_SIDE }
        val filterList = mutableListOf<InputFilter>()
        if (rule != null) filterList.add(NoWhitespaceFilter())
        // When the rule is present, the model's filters such as [StringInputFilter] become
        // [NoWhitespaceFilter, StringInputFilter]. When it is absent, the filters set in setData
        // stay as they are.
        if (filterList.isNotEmpty()) {
            filterList.addAll(originalFilters)
            binding.inputField.filters = filterList.toTypedArray()
        }
    }

    /**
     * Adds nothing to the BindableView default.
     */
    override fun reset() {
        super.reset()
    }
}
