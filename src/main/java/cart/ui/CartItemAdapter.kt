/*
 * Turns CartItem entries into a diffing RecyclerView list of trip rows and stat headers, picking
 * each view from the item's viewType. The diff callback matches items by trip id, or else by the
 * header's left text, and then compares contents by equality. The row click listener is handed
 * only to rows created after it is set, so it must be set before rows are first built.
 */
package cart.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BaseDiffRecyclerAdapter
import com.teltanix.driver.shoppingCart.ui.viewItem.ShoppingCartRowView
import com.teltanix.driver.shoppingCart.ui.viewItem.ShoppingCartStatHeaderView
import shoppingcart.ui.model.CartItem
import us.cylevik.common.view.ItemViewHolder

class CartItemAdapter :
    BaseDiffRecyclerAdapter<CartItem, ShoppingCartRowView>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CartItem>() {

            // Two items whose tripId are both null also match on the first test, before the header
            // text is compared.
            override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
                // Because there is not always a trip id (attached to the stat header)
                return oldItem.tripId == newItem.tripId ||
                    (oldItem.headerModel?.leftHeader != null && oldItem.headerModel?.leftHeader == newItem.headerModel?.leftHeader)
            }

            override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    private var rowListener: ShoppingCartRowView.OnCartItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType 1 builds a row, with the listener when one is set, and 2 builds a stat header;
        // any other value throws.
        val view = when (viewType) {
            // trip row
            1 -> rowListener?.let { ShoppingCartRowView(parent.context, it) } ?: ShoppingCartRowView(parent.context)
            // stats header
            2 -> ShoppingCartStatHeaderView(parent.context)
            else -> throw IllegalArgumentException("Invalid view type for CartItem")
        }
        return ItemViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    fun setRowListener(listener: ShoppingCartRowView.OnCartItemClickListener?) {
        rowListener = listener
    }

    /**
     * Items without a trip id are skipped, and repeated ids collapse into one entry of the set.
     */
    fun collectCartItemIds(): Set<Int> {
        return currentList.mapNotNull { it.tripId }.toSet()
    }
}
