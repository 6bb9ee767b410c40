/*
 * Builds profile menu rows: every row, whatever its viewType, gets a new ProfileMenuItemView made
 * from the parent's context and wrapped in an ItemViewHolder. Binding is inherited from
 * BaseRecyclerAdapter.
 */
package app.profile.menu

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.profile.container.adapter.ProfileMenuItemView
import us.cylevik.common.view.ItemViewHolder

class ProfileMenuAdapter : BaseRecyclerAdapter<ProfileMenuItem, ProfileMenuItemView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val customView = ProfileMenuItemView(parent.context)
        return ItemViewHolder(customView)
    }
}
