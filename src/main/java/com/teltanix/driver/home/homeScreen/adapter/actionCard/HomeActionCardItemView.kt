/*
 * Card view for a home list entry that holds a shortcut action. Binding shows the action's
 * description and keeps the shortcut, and a tap on the card passes that shortcut to the listener.
 */
package com.teltanix.driver.home.homeScreen.adapter.actionCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.HomeActionCardBinding
import app.home.HomeListItem
import app.home.HomeListener
import us.cylevik.common.contract.BindableView
import shortcuts.ShortcutItem

class HomeActionCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {

    private lateinit var data: ShortcutItem

    private val binding = HomeActionCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: HomeListener? = null

    /**
     * Constructor for creating the card in code; with a null listener, taps do nothing.
     */
    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.card.setOnClickListener(this::onActionClick)
    }

    override fun isItemClickable(): Boolean = false

    private fun onActionClick(view: View) {
        listener?.onActionClicked(data)
    }

    /**
     * Updates only when the item has an action with a non-null description; otherwise the text and
     * stored shortcut keep their earlier values.
     */
    override fun setData(data: HomeListItem?) {
        data?.actionItem?.description?.let {
            binding.description.setText(it)
            this.data = data.actionItem
        }
    }
}
