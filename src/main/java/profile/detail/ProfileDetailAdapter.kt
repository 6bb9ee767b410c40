/*
 * Supplies a recycler adapter over ProfileDetailRow items that creates a new ProfileDetailRowView
 * for each view holder, whatever the viewType, using the parent's context.
 */
package profile.detail

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.profile.account.details.adapter.ProfileDetailRow
import com.teltanix.driver.profile.account.details.adapter.ProfileDetailRowView
import us.cylevik.common.view.ItemViewHolder

class ProfileDetailAdapter : BaseRecyclerAdapter<ProfileDetailRow, ProfileDetailRowView>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val profileDetailView = ProfileDetailRowView(parent.context)
        return ItemViewHolder(profileDetailView)
    }

}
