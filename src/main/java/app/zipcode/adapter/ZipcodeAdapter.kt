/*
 * Shows ZipcodeItemUiModel rows and lets DiffUtil work out the changes between submitted lists.
 */
package app.zipcode.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BaseDiffRecyclerAdapter
import app.map.ZipcodeItemUiModel
import com.teltanix.driver.signUp.zipcodeOutOfService.viewItem.ZipcodeItemView
import us.cylevik.common.view.ItemViewHolder

class ZipcodeAdapter :
    BaseDiffRecyclerAdapter<ZipcodeItemUiModel, ZipcodeItemView>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ZipcodeItemUiModel>() {
            // Rows count as the same item when the zipcode matches, so a zipcode whose other
            // fields change is updated in place rather than removed and re-added.
            override fun areItemsTheSame(
                oldItem: ZipcodeItemUiModel,
                newItem: ZipcodeItemUiModel
            ): Boolean = oldItem.zipcode == newItem.zipcode

            // Relies on the model's equals to detect content changes.
            override fun areContentsTheSame(
                oldItem: ZipcodeItemUiModel,
                newItem: ZipcodeItemUiModel
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ZipcodeItemView(parent.context))
    }
}
