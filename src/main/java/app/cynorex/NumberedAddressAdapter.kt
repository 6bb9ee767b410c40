/*
 * Shows NumberedAddress items in NumberedAddressRowView rows and creates a new row view for every
 * view holder.
 */
package app.cynorex

import android.content.Context
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.view.numberedAddresses.NumberedAddressRowView
import us.cylevik.common.view.ItemViewHolder

class NumberedAddressAdapter : BaseRecyclerAdapter<NumberedAddress, NumberedAddressRowView>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Sets a 1-based number before the base binding runs, so the row shows the updated
        // position; for example, the item at index 0 gets 1.
        items[position].setPosition(position + 1)
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context: Context = parent.getContext()
        val view = NumberedAddressRowView(context)
        return ItemViewHolder(view)
    }
}
