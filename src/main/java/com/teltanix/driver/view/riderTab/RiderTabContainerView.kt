package com.teltanix.driver.view.riderTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RiderTabContainerBinding
import app.extensions2.getChildAtOrNull

/***
 * When setting tab items, the "selected" property decides which item will be marked as currently selected.
 *
 *
 * If a user selects a tab or programmatically selects one, the onTabsChanged will give you all items.
 * You may also use the onTabSelected() listener to know the one that's selected.
 */

class RiderTabContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = RiderTabContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * setTabs must run before any other method here; until then, reading tabItems throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabItems: List<RiderTabItem>

    private fun selectTab(item: RiderTabItem, index: Int) {
        // Tapping the tab that is already selected does nothing, so no listener fires again.
        if (item.selected) return
        item.selected = true

        // onTabSelected fires before the other items are unselected and their views redrawn.
        listener?.onTabSelected(item)
        // This rewrites every item's selected flag, so after it only the item at index is
        // selected.
        setSelectedTab(index)

        listener?.onTabsChanged(tabItems)
    }


    private fun clearTabs() {
        binding.contentLayout.apply {
            for (i in 0 until flexItemCount) {
                getFlexItemAt(i)?.setOnClickListener(null)
            }
            removeAllViews()
        }
    }


    private fun setSelectedTab(selectedIndex: Int) {
        tabItems.forEachIndexed { index, item ->
            item.selected = index == selectedIndex
            val itemView = binding.contentLayout.getChildAtOrNull(index) as RiderTabItemView
            itemView.setData(item)
        }
    }

    fun selectNextIncomplete() {
        // If every tab is completed, nothing is selected and no listener fires.
        tabItems.indexOfFirst { !it.completed }.takeIf { it != -1 }?.let {
            selectTab(tabItems[it], it)
        }
    }

    var listener: TabListener? = null

    fun setTabs(tabs: List<RiderTabItem>): Unit? {
        // The caller's list is kept as is, so later selection and completion changes show up in
        // the caller's items too.
        tabItems = tabs
        // Old views go before new ones are added, so child i always matches tabItems[i]; both
        // index lookups below rely on that.
        clearTabs()

        tabs.forEachIndexed { index, item ->
            val itemView = RiderTabItemView(context)
            itemView.setData(item)
            binding.contentLayout.addView(itemView)

            itemView.setOnClickListener {
                // Each click handler keeps its own index, so a tap selects that position.
                selectTab(item, index)
            }
        }

        return listener?.onTabsChanged(tabs)
    }

    fun setSelectedTabAsCompleted(completed: Boolean) {
        // With no tab selected, this method does nothing and no listener fires.
        val selectedIndex = tabItems.indexOfFirst { it.selected }
        if (selectedIndex != -1) {
            val itemView =
                binding.contentLayout.getChildAtOrNull(selectedIndex) as RiderTabItemView
            val item = tabItems[selectedIndex]
            item.completed = completed

            itemView.setData(item)
            listener?.onTabSelected(item)
            listener?.onTabsChanged(tabItems)
        }
    }

    fun clearSelectedCompletion() {
        setSelectedTabAsCompleted(false)
    }


    interface TabListener {
        /***
         * A tab was selected. This is triggered when a tab gets selected and when the completion
         * state of the selected tab changes.
         */
        fun onTabSelected(tab: RiderTabItem)

        /***
         * The items of the tab have changed. This is triggered when tabs are initialized or when any tab item
         * is updated (completed or selected state changed).
         */
        fun onTabsChanged(items: List<RiderTabItem>)
    }
}
