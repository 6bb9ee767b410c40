/*
 * Recycler adapter showing vehicle properties, with one row type for every position.
 */
package app.profile.vehicles

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.vehicle.VehicleProperty
import com.teltanix.driver.profile.vehicles.adapter.VehiclePropertyRowView
import us.cylevik.common.view.ItemViewHolder

class VehiclePropertyListAdapter: BaseRecyclerAdapter<VehicleProperty, VehiclePropertyRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Ignores viewType, because every row uses the same property view.
        return ItemViewHolder(VehiclePropertyRowView(parent.context))
    }

}
