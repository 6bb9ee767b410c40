/*
 * Renders one DynamicInputItem as a labelled field that is either an editable input or read-only
 * text. It reports edits and date-field clicks to a DocFieldListener, keyed by the item's
 * listIndex. setData stores the item in model and then sets the text, visibility, filters and
 * input type. The text watcher and click handler both read model, so they depend on setData having
 * run first, and reset hides the date click area again.
 */
package com.teltanix.driver.view.adapterDynamicInput

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DynamicInputItemBinding
import documents.DocFieldListener
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import extensions.textString
import us.cylevik.common.contract.BindableView

class DynamicInputItemView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), BindableView<DynamicInputItem> {

    /**
     * Null when the view is built by the XML constructors. The safe calls then make edits and date
     * clicks report nothing.
     */
    private var listener: DocFieldListener? = null
    /**
     * Reading it before the first setData throws UninitializedPropertyAccessException, for example
     * if the click area is tapped before binding.
     */
    private lateinit var model: DynamicInputItem

    private val binding: DynamicInputItemBinding = DynamicInputItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires for user edits and also for the setText in setData, so binding an item reports
            // its text to the listener.
            override fun afterTextChanged(s: Editable?) {
                listener?.onFieldTextChanged(model.listIndex, binding.inputField.textString)
            }
        })

        binding.inputFieldClickArea.setOnClickListener {
            //If the item is not editable, the click has no use, as the field is not editable
            if (!model.editable) {
                return@setOnClickListener
            }
            notifyListener(model.inputType)
        }
    }

    constructor (context: Context, listener: DocFieldListener?): this(context) {
        this.listener = listener
    }

    override fun setData(item: DynamicInputItem?) {
        if (item != null) {
            // Assigned before setText, so the watcher that setText triggers reports the new item's
            // listIndex rather than the previous item's.
            model = item
            binding.label.text = item.label
            binding.inputField.setText(item.text)
            binding.textViewField.setText(item.text)
            showIf(binding.inputField, item.editable)
            showIf(binding.textViewField, !item.editable)
            item.placeholder?.let { binding.inputField.hint = it }
            // applyFilters must run before applyInputType. For YEAR, applyInputType replaces the
            // whole filter array with a 4-character LengthFilter, so the item's own filters end up
            // dropped.
            applyFilters(item.filters)
            applyInputType(item.inputType)
        }
    }

    /**
     * Example: [NO_WHITESPACE, NO_WHITESPACE] yields one NoWhitespaceFilter, because the second
     * entry finds an instance of the class that getFilterClass returns. A null or empty list
     * clears every filter on the field.
     */
    private fun applyFilters(filters: List<DynamicInputItem.DynamicInputFilter>?) {
        // Build the filter list for this item from an empty list
        val currentFilters = mutableListOf<InputFilter>()

        if (filters != null) {
            for (filter in filters) {
                // Check if the filter already exists in the current filters list
                val existingFilter = currentFilters.find { it.javaClass == InputFilterFactory.getFilterClass(filter) }

                if (existingFilter == null) {
                    currentFilters.add(InputFilterFactory.createFilter(filter))
                }
            }
        }

        // Apply the filters back to the input field
        binding.inputField.filters = currentFilters.toTypedArray()
    }

    /**
     * Only DATE shows the click area. STRING and YEAR leave its visibility as it was, so a reused
     * view relies on reset to hide it.
     */
    private fun applyInputType(inputType: DynamicInputItem.InputType) {
        when (inputType) {
            DynamicInputItem.InputType.STRING -> binding.inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            DynamicInputItem.InputType.DATE -> {
                binding.inputField.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_DATETIME_VARIATION_DATE
                binding.inputFieldClickArea.show()
            }
            DynamicInputItem.InputType.YEAR -> {
                binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
                binding.inputField.filters = arrayOf(InputFilter.LengthFilter(4))
            }
        }
    }

    // Returns null when a date field is clicked without a listener
    private fun notifyListener(inputType: DynamicInputItem.InputType): Unit? {
        return when (inputType) {
            DynamicInputItem.InputType.STRING -> Unit
            DynamicInputItem.InputType.DATE -> listener?.onDateFieldClicked(model.listIndex, binding.inputField.textString)
            DynamicInputItem.InputType.YEAR -> Unit
        }
    }

    /**
     * Hides the click area that applyInputType shows for DATE items.
     */
    override fun reset() {
        super.reset()
        binding.inputFieldClickArea.hide()
    }

    override fun isItemClickable(): Boolean = false

}
