package us.cylevik.common.testScreen.view

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.deeplink.DeeplinkItem
import app.listeners2.ListenerRegistry
import us.cylevik.common.view.ItemViewHolder

/**
 * Rows of the deeplink test screen. Rows made after setListener hand their open and remove clicks
 * to that listener.
 */
class DeeplinkAdapter : BaseRecyclerAdapter<DeeplinkItem, TestDeeplinkRowView>() {

    private var listener: ListenerRegistry? = null

    fun setListener(listener: ListenerRegistry) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(TestDeeplinkRowView(parent.context, listener))
    }
}
