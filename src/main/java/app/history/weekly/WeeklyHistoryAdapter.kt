/*
 * Binds paged weekly history items to WeeklyHistoryItemView rows, each holder wrapping a new view
 * built from the parent's context. The diff callback lets the paging adapter tell moved items from
 * changed ones.
 */
package app.history.weekly

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BasePagingRecyclerAdapter
import com.teltanix.driver.history.weeklyList.adapter.WeeklyHistoryItemView
import history.WeeklyHistoryItem
import us.cylevik.common.view.ItemViewHolder

class WeeklyHistoryAdapter : BasePagingRecyclerAdapter<WeeklyHistoryItem, WeeklyHistoryItemView>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(WeeklyHistoryItemView(parent.context))
    }

    companion object {
        private val diffCallback = object: DiffUtil.ItemCallback<WeeklyHistoryItem>() {
            override fun areContentsTheSame(oldItem: WeeklyHistoryItem, newItem: WeeklyHistoryItem): Boolean =
                    oldItem == newItem

            // Identity is itemId alone, so entries sharing an id are one row, and their contents
            // are then compared by equality.
            override fun areItemsTheSame(oldItem: WeeklyHistoryItem, newItem: WeeklyHistoryItem): Boolean =
                    oldItem.itemId == newItem.itemId
        }
    }
}
