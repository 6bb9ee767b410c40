/*
 * Recycler adapter for daily-check feedback rows. Each row view it creates reports edits to the
 * listener. It also tracks each item's input text, enabled state and bound position.
 */
package app.dailycheck

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.dailyCheck.reason.feedbackList.DailyCheckFeedbackItemView
import us.cylevik.common.view.ItemViewHolder

class DailyCheckFeedbackAdapter : BaseRecyclerAdapter<DailyCheckFeedbackItem, DailyCheckFeedbackItemView>() {
    /**
     * Each view gets this at creation, so set it before views are created.
     */
    var listener: FeedbackListener? = null

    fun setItemText(itemText: String, index: Int) {
        // An out-of-range index is silently ignored, and nothing is notified.
        items.getOrNull(index)?.inputText = itemText
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Stores the holder's adapter position on the item before the base bind runs.
        items[position].listIndex = holder.absoluteAdapterPosition
        super.onBindViewHolder(holder, position)
    }

    fun setAllInputEnabled(enabled: Boolean) {
        items.forEachIndexed { index, item ->
            item.inputEnabled = enabled
            // Notifies each row so it rebinds with the new enabled state.
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(DailyCheckFeedbackItemView(parent.context, listener))
    }
}
