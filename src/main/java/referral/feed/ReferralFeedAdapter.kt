/*
 * Feeds ReferralFeedItem rows into a paging RecyclerView, each shown in a ReferralFeedItemView.
 * The diff callback matches rows by uuid and compares contents with data-class equality. Binding
 * marks the row at position 0 as first before the base class binds it.
 */
package referral.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BasePagingRecyclerAdapter
import com.teltanix.driver.referral.feed.adapterFeed.ReferralFeedItemView
import us.cylevik.common.view.ItemViewHolder

class ReferralFeedAdapter :
    BasePagingRecyclerAdapter<ReferralFeedItem, ReferralFeedItemView>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val context = parent.context
        val view = ReferralFeedItemView(context)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // This runs before the base bind so the view sees the flag; a row that leaves position 0
        // is set back to false on its next bind, and a null item is skipped.
        getItemOrNull(position)?.firstItem = position == 0
        super.onBindViewHolder(holder, position)
    }

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<ReferralFeedItem>() {
            override fun areItemsTheSame(
                oldItem: ReferralFeedItem,
                newItem: ReferralFeedItem,
            ) =
                oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(
                oldItem: ReferralFeedItem,
                newItem: ReferralFeedItem,
            ) =
                oldItem == newItem
        }
    }
}
