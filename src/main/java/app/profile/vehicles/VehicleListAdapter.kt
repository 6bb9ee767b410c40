/*
 * Recycler adapter for vehicle selections. It uses each item's ViewType ordinal as the view type
 * and builds a vehicle row or a footer row to match.
 */
package app.profile.vehicles

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.vehicle.VehicleSelection
import com.teltanix.driver.profile.vehicles.adapter.VehicleFooterRowView
import com.teltanix.driver.profile.vehicles.adapter.VehicleItemRowView
import us.cylevik.common.view.ItemViewHolder

class VehicleListAdapter: BaseRecyclerAdapter<VehicleSelection, VehicleItemRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Reverses getItemViewType's ordinal; a number outside the enum's range would throw.
        val vhType = VehicleSelection.ViewType.values()[viewType]

        val content = when(vhType) {
            VehicleSelection.ViewType.VEHICLE -> VehicleItemRowView(parent.context)
            VehicleSelection.ViewType.CHANGE_VEHICLE,
            VehicleSelection.ViewType.ADD_BOOSTER -> VehicleFooterRowView(parent.context)
        }

        return ItemViewHolder(content)
    }

    override fun getItemViewType(position: Int): Int {
        // Ordinal encoding keeps both directions in step as long as they read the same enum.
        return items[position].viewType.ordinal
    }
}
