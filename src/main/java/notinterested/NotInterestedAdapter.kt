/*
 * Recycler adapter for a single-choice list in which each model's viewType picks a plain row or a
 * text-input row, and its selected flag marks the choice. Input rows get the listener that is set
 * when they are created, so setItemListener should run before rows are built.
 */
package notinterested

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.extensions2.simpleClassName
import app.list.item.ListItemModel
import app.signup.callbacks.TextValueListener
import com.teltanix.driver.signUp.notInterested.viewItem.NotInterestedInputItemView
import com.teltanix.driver.signUp.notInterested.viewItem.NotInterestedItemView
import us.cylevik.common.view.ItemViewHolder

internal class NotInterestedAdapter :
  BaseRecyclerAdapter<ListItemModel, NotInterestedItemView>() {

    val selectedItem
      get() = items.firstOrNull { it.selected }

    private var itemListener: TextValueListener? = null

    fun selectItem(pos: Int) {
      items
        .forEachIndexed { index, item ->
          val isSelected = index == pos
          // Only rows whose flag actually flips are updated and rebound, so selecting the current
          // row again notifies nothing, and an out-of-range pos clears every selection.
          if (isSelected != item.selected) {
            items[index].selected = isSelected
            notifyItemChanged(index)
          }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

      // Type 1 gives a plain row and type 2 an input row, as reported by getItemViewType; any
      // other value throws.
      return when (viewType) {
        1 ->
          ItemViewHolder(NotInterestedItemView(parent.context))
        2 ->
          ItemViewHolder(NotInterestedInputItemView(parent.context, itemListener))
        else -> throw IllegalStateException("Invalid view type in ${this.simpleClassName}")
      }
    }

    fun setItemListener(itemListener: TextValueListener?) {
      this.itemListener = itemListener
    }

    override fun getItemViewType(position: Int) = items[position].viewType

}
