package app.pickup.confirm

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp.adapter.ConfirmPuItemView
import us.cylevik.common.view.ItemViewHolder

class ConfirmPuAdapter : BaseRecyclerAdapter<ConfirmPuItem, ConfirmPuItemView>() {

    /**
     * True for an empty list, since all() holds when there are no items.
     */
    fun allChecked(): Boolean {
        return items.all { item -> item.checked }
    }

    /**
     * index must be a valid position in items; the row is redrawn to show the flipped state.
     */
    fun toggleChecked(index: Int) {
        val item = items[index]
        item.checked = !item.checked
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val textItem = ConfirmPuItemView(parent.context)
        return ItemViewHolder(textItem)
    }
}
