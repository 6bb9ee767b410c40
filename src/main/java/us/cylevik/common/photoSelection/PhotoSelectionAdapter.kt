/*
 * Recycler adapter for the selection options. Every view type gets a fresh PhotoSelectionItemView
 * wrapped in an ItemViewHolder.
 */
package us.cylevik.common.photoSelection

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import us.cylevik.common.photoSelection.FileSelectionDialogFragment.Selection
import us.cylevik.common.view.ItemViewHolder

class PhotoSelectionAdapter : BaseRecyclerAdapter<Selection, PhotoSelectionItemView>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder =
        ItemViewHolder(PhotoSelectionItemView(parent.context))
}
