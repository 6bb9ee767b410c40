/*
 * A home list row that hosts a nested list of messages. setData hands the item's messages to
 * HomeMessageAdapter, and clicks that the adapter emits on clickLive are passed to the
 * HomeListener as onMessageClicked.
 */
package com.teltanix.driver.home.homeScreen.adapter.documentMessages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewHomeMessagesItemBinding
import app.home.HomeListItem
import app.home.HomeListener
import home.messages.HomeMessageAdapter
import us.cylevik.common.contract.BindableView

class HomeMessagesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {
    private val binding = inflate(context)
    private val adapter: HomeMessageAdapter = HomeMessageAdapter()
    private var listener: HomeListener? = null

    /**
     * The listener is set only after the primary constructor and init have run; this works because
     * the observer reads the field when a click arrives.
     */
    constructor(context: Context, listener: HomeListener?) : this(context) {
        this.listener = listener
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        with(binding.recyclerView) {
            setAdapter(this@HomeMessagesItemView.adapter)
        }

        adapter.clickLive.observeForever { data ->
            this.listener?.onMessageClicked(data.item)
        }
    }

    private fun inflate(context: Context): ViewHomeMessagesItemBinding {
        return ViewHomeMessagesItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setData(item: HomeListItem?) {
        // If the item or any step down to messages is null, the adapter keeps its previous list.
        item?.messagesItem?.messages?.toMutableList()?.let(adapter::setItems)
    }

    override fun isItemClickable() = false
}
