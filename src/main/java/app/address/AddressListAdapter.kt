/*
 * Shows AddressInfo items in a RecyclerView, and each item's own viewType picks whether its row is
 * an AddressViewSpread or an EllipsizedTextViewWithSuffix. submitAddresses hands a mutable copy of
 * the list to the base adapter.
 */
package app.address

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import models.AddressInfo
import us.cylevik.common.contract.AbstractAddressItemRowView
import us.cylevik.common.view.AddressViewSpread
import us.cylevik.common.view.EllipsizedTextViewWithSuffix
import us.cylevik.common.view.ItemViewHolder

class AddressListAdapter : BaseRecyclerAdapter<AddressInfo, AbstractAddressItemRowView>() {

    /**
     * Returns the item's stored code unchanged, so any value other than 1 or 2 makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    // View type 1 is the single-line text row, 2 is the spread row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        when (viewType) {
            2 -> ItemViewHolder(
                AddressViewSpread(
                    parent.context
                )
            )
            1 -> ItemViewHolder(
                EllipsizedTextViewWithSuffix(
                    parent.context,
                    false
                )
            )
            else -> throw IllegalStateException("Invalid view type in AddressListAdapter")
        }

    fun submitAddresses(addressList: List<AddressInfo>) {
        setItems(addressList.toMutableList())
    }
}
