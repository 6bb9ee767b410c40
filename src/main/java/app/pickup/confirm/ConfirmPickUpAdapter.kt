/*
 * Shows confirmation items as checkable rows, each drawn by a ConfirmPickUpItemView, and reports
 * whether every item is checked.
 */
package app.pickup.confirm

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.rideFlow.pickUp.bottomSheets.confirmPickUp.adapter.ConfirmPickUpItemView
import us.cylevik.common.view.ItemViewHolder

class ConfirmPickUpAdapter : BaseRecyclerAdapter<ConfirmPickUpItem, ConfirmPickUpItemView>() {

    /**
     * Returns true when the item list is empty.
     */
    fun allChecked(): Boolean {
        return items.all { item -> item.checked }
    }

    /**
     * Flips the stored flag on the item itself and redraws only that row.
     */
    fun toggleChecked(index: Int) {
        val item = items[index]
        item.checked = !item.checked
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val textItem = ConfirmPickUpItemView(parent.context)
        return ItemViewHolder(textItem)
    }
}
