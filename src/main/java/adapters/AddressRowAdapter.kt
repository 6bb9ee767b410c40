/*
 * Recycler adapter for AddressRow items whose only own code creates rows: every view type gets a
 * new AddressRowView inside an ItemViewHolder.
 */
package adapters

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.address.AddressRow
import com.teltanix.driver.view.addressListGreyDot.AddressRowView
import us.cylevik.common.view.ItemViewHolder

class AddressRowAdapter : BaseRecyclerAdapter<AddressRow, AddressRowView>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
    val view = AddressRowView(parent.context)
    return ItemViewHolder(view)
  }
}
