/*
 * Recycler adapter over UserAvatarModel items that creates each ItemViewHolder around a new
 * UserImageView built with the parent's context.
 */
package app.user.avatar

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.view.ItemViewHolder
import us.cylevik.common.view.user.UserImageView

class UserImageAdapter: BaseRecyclerAdapter<UserAvatarModel, UserImageView>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(UserImageView(parent.context))
    }
}
