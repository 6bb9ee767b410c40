/*
 * Shows MetroItem rows as MetroItemView, and BaseDiffRecyclerAdapter uses DIFF_CALLBACK to work
 * out list changes.
 */
package signup.metro

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BaseDiffRecyclerAdapter
import com.teltanix.driver.signUp.zipcodeOutOfMetro.viewItem.MetroItemView
import mapstate.MetroItem
import us.cylevik.common.view.ItemViewHolder

class MetroItemAdapter : BaseDiffRecyclerAdapter<MetroItem, MetroItemView>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ) = ItemViewHolder(MetroItemView(parent.context))

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MetroItem>() {
            // Rows that share a locationName count as one item, so a renamed location shows up as
            // a removal plus an insertion.
            override fun areItemsTheSame(oldItem: MetroItem, newItem: MetroItem): Boolean =
                    oldItem.locationName == newItem.locationName

            // MetroItem's equals decides whether a matched row needs rebinding.
            override fun areContentsTheSame(oldItem: MetroItem, newItem: MetroItem): Boolean =
                    oldItem == newItem
        }
    }
}
