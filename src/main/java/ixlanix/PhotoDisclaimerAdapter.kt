/*
 * Recycler adapter whose only added behaviour is wrapping a new PhotoDisclaimerItemView, built
 * from the parent's context, in each holder, whatever the view type.
 */
package ixlanix

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.profile.account.details.dialog.ixlaNix.adapter.PhotoDisclaimerItemView
import us.cylevik.common.view.ItemViewHolder

class PhotoDisclaimerAdapter :
    BaseRecyclerAdapter<PhotoDisclaimerItem, PhotoDisclaimerItemView>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(PhotoDisclaimerItemView(parent.context))
    }
}
