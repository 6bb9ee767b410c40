/*
 * A list row bound to a ListItemModel that combines a checkable selection button with a free-text
 * input. When the user checks the button, the row calls its own click handling, so checking acts
 * like tapping the row. setData raises isBindingData while it copies the model, so setting the
 * check state from code does not count as a tap. Each edit to the input is passed as a string to
 * the TextValueListener given to the secondary constructor.
 */
package com.teltanix.driver.signUp.notInterested.viewItem

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.signup.callbacks.TextValueListener
import app.binding.NotInterestedInputItemBinding
import extensions.textString
import app.list.item.ListItemModel
import us.cylevik.common.contract.BindableView

/**
 * View used for input Option item where user can type in their own input.
 */
internal class NotInterestedInputItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ListItemModel> {

    private val binding = NotInterestedInputItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * True only while setData runs, so check changes made while binding do not call callOnClick.
     */
    private var isBindingData = false
    private var listener: TextValueListener? = null

    init {
        layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only a change to checked counts as a tap; unchecking the button does nothing here.
        binding.selectionButton.setOnCheckedChangeListener { _, checked ->
            if (checked && !isBindingData) {
                callOnClick()
            }
        }
        binding.inputText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The listener is null when the view is built through the JvmOverloads
                // constructors, and then text changes go nowhere.
                listener?.onValueChanged(binding.inputText.textString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    constructor(context: Context, listener: TextValueListener?) : this(context) {
        this.listener = listener
    }

    override fun setData(data: ListItemModel?) {
        isBindingData = true
        // A null model shows empty text and an unchecked button.
        binding.selectionButton.text = data?.description ?: ""
        binding.selectionButton.isChecked = data?.selected ?: false
        isBindingData = false
    }
}
