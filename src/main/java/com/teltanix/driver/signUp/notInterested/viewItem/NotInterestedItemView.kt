/*
 * A list row bound to a ListItemModel that shows one checkable selection button. When the user
 * checks it, the row calls its own click handling. setData sets isBindingData around its updates,
 * so restoring a saved check state does not look like a tap.
 */
package com.teltanix.driver.signUp.notInterested.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.ViewNotInterestedItemBinding
import app.list.item.ListItemModel
import us.cylevik.common.contract.BindableView

/**
 * View used to display a selection item.
 */
internal class NotInterestedItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<ListItemModel> {

    private val binding = ViewNotInterestedItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays true only inside setData, so check changes caused by binding are ignored.
     */
    private var isBindingData = false

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only user changes to checked go on as a click; unchecking is ignored.
        binding.selectionButton.setOnCheckedChangeListener { _, checked ->
            if (checked && !isBindingData) {
                callOnClick()
            }
        }
    }

    override fun setData(data: ListItemModel?) {
        isBindingData = true
        binding.selectionButton.text = data?.description ?: ""
        // A null model leaves the button unchecked.
        binding.selectionButton.isChecked = data?.selected ?: false
        isBindingData = false
    }
}
