/*
 * Backs the sign-up requirements checklist, where each TooltipItem keeps its own selected flag and
 * index. Binding stamps each item with its position, and getCheckedIndexes later reads that index
 * back. Toggling, checking and check-all change selected and notify the changed rows so they
 * redraw, but setChecked does not notify.
 */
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

    /**
     * The index is set before the base bind, so the view and getCheckedIndexes see the row's
     * current position.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        items[position].index = position
        super.onBindViewHolder(holder, position)
    }

    /**
     * The listener is read only when a view is created, so setListener must run before rows are
     * created; earlier views keep no listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val customView = listener?.let { SignUpRequirementsItemView(parent.context, it) } ?: SignUpRequirementsItemView(parent.context)
        return ItemViewHolder(customView)
    }

    /**
     * There is no bounds check here, so the caller must pass a valid position.
     */
    fun toggleItem(item: Int) {
        items[item].selected = !items[item].selected
        notifyItemChanged(item)
    }

    /**
     * Skips indexes that fail isValidPosition and only ever sets selected, never clears it.
     */
    fun checkItems(indexList: List<Int>) {
        indexList.forEach { index ->
            if (isValidPosition(index)) {
                items[index].selected = true
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Does not notify the adapter, so the row keeps its old look until it is rebound.
     */
    fun setChecked(isChecked: Boolean, index: Int) {
        items[index].selected = isChecked
    }

    /**
     * An empty list returns true.
     */
    fun areAllChecked(): Boolean {
        return items.all { it.selected }
    }

    /**
     * Returns the stored indexes in list order: if only items 0 and 2 are selected and both have
     * been bound, the result is [0, 2].
     */
    fun getCheckedIndexes() = items.filter { it.selected }.map { it.index }

    /**
     * Notifies each row separately rather than the whole range at once.
     */
    fun checkAll() {
        items.forEachIndexed { index, item ->
            item.selected = true
            notifyItemChanged(index)
        }
    }
}
