/*
 * Adapter that shows a mixed list of section headers and document rows, choosing each row's view
 * from the item's own viewType.
 */
package documents

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.profile.documents.adapter.DocumentHeaderItemView
import com.teltanix.driver.profile.documents.adapter.DocumentItemView
import us.cylevik.common.view.ItemViewHolder

internal class DocumentSectionAdapter :
    BaseRecyclerAdapter<DocumentSectionItem, DocumentItemView>() {

    /**
     * Accepts only TYPE_HEADER and TYPE_ITEM. Any other viewType throws IllegalStateException, so
     * a new kind of row needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            when (viewType) {
                DocumentSectionItem.TYPE_HEADER -> DocumentHeaderItemView(parent.context)
                DocumentSectionItem.TYPE_ITEM -> DocumentItemView(parent.context)
                else -> throw IllegalStateException("Invalid view type $viewType for DocumentSectionAdapter.")
            }
        )

    /**
     * Reads viewType straight from the item at that position, so every item must carry one of the
     * two constants.
     */
    override fun getItemViewType(position: Int) = items[position].viewType
}
