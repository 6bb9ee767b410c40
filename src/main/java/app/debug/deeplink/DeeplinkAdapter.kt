/*
 * Recycler adapter that gives every Deeplink row a new TestDeeplinkItemView. Each of these views
 * gets the one listener passed to the adapter, so every row reports its taps to that same
 * listener.
 */
package app.debug.deeplink

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.testScreen.branchLinks.adapter.TestDeeplinkItemView
import us.cylevik.common.view.ItemViewHolder
import deeplink.Deeplink

class DeeplinkAdapter(private val listener: DeeplinkListener) : BaseRecyclerAdapter<Deeplink, TestDeeplinkItemView>() {
    /**
     * viewType is ignored, so every row gets the same kind of view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = TestDeeplinkItemView(parent.context, listener)
        return ItemViewHolder(view)
    }
}
