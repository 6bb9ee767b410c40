package app.signup.requirements

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.view.callbacks.ViewActionListener
import com.teltanix.driver.signUp.requirements.viewItem.SignUpRequirementsItemView
import ui.tooltip.TooltipItem
import us.cylevik.common.view.ItemViewHolder

class SignUpRequirementsAdapter : BaseRecyclerAdapter<TooltipItem, SignUpRequirementsItemView>() {
    private var listener: ViewActionListener? = null

    fun setListener(listener: ViewActionListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Records position so getCheckedIndexes can report it; items never bound keep their old
        // index.
        items[position].index = position
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Listener is captured here, so setListener must precede holder creation to reach the
        // views.
        val customView = SignUpRequirementsItemView(parent.context, listener)
        return ItemViewHolder(customView)
    }

    fun toggleItem(item: Int) {
        items[item].isSelected = !items[item].isSelected
        notifyItemChanged(item)
    }

    fun checkItems(indexList: List<Int>) {
        // Invalid indexes are skipped; other items keep their selection.
        indexList.forEach { index ->
            if (isValidPosition(index)) {
                items[index].isSelected = true
                notifyItemChanged(index)
            }
        }
    }

    fun setChecked(isChecked: Boolean, index: Int) {
        // No notify here, so the row redraws only when rebound.
        items[index].isSelected = isChecked
    }

    fun areAllChecked(): Boolean {
        return items.all { it.isSelected }
    }

    fun getCheckedIndexes() = items.filter { it.isSelected }.map { it.index }

    fun checkAll() {
        items.forEachIndexed { index, item ->
            item.isSelected = true
            notifyItemChanged(index)
        }
    }
}
