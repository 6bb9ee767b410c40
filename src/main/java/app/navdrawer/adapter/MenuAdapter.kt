package app.navdrawer.adapter

import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.teltanix.driver.navDrawer.viewItem.MenuItemRowView
import com.teltanix.driver.navDrawer.viewItem.MenuSecondaryItemRowView
import com.teltanix.driver.navDrawer.viewItem.MenuSeparatorRowView
import navigation.menu.MenuOption
import navigation.menu.MenuOption.OptionViewType
import navigation.menu.MenuSection
import us.cylevik.common.view.ItemViewHolder

class MenuAdapter : BaseRecyclerAdapter<MenuOption, MenuItemRowView>() {

    fun setSelectedPosition(selectedIndex: Int) {
        // An out-of-range index leaves the current selection unchanged.
        if (!isValidPosition(selectedIndex)) return
        items.forEachIndexed { i, option ->
            val selectedItem = i == selectedIndex
            // update only when switching the current item
            if (option.selected != selectedItem) {
                // Only rows whose state flips are rebound, so at most the old and new selection.
                items[i].selected = selectedItem
                notifyItemChanged(i)
            }
        }
    }

    fun selectType(type: MenuSection) {
        // only update if matches an option that exists in the menu and is not none
        findTypeIndex(type)?.let {
            // NONE never changes the selection, even if a NONE option is in the list.
            if (type != MenuSection.NONE) setSelectedPosition(it)
        }
    }

    // swap option for referral when either of the referral opt-ins is clicked
    fun selectReferralItem(item: MenuOption) {
        // The standard referral slot is tried first, then the VIP one; if neither is present,
        // nothing changes.
        val index = findTypeIndex(MenuSection.REFERRAL) ?: findTypeIndex(MenuSection.REFERRAL_VIP) ?: return
        replaceItem(item, index)
    }

    // returns index of matching option type if any found
    fun findTypeIndex(type: MenuSection): Int? = items
        .indexOfFirst { it.optionType == type }
        .takeIf { it != -1 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        when (OptionViewType.values()[viewType]) {
            OptionViewType.STANDARD -> MenuItemRowView(parent.context)
            OptionViewType.SECONDARY -> MenuSecondaryItemRowView(parent.context)
            OptionViewType.SEPARATOR -> MenuSeparatorRowView(parent.context)
        }
    )

    fun scrollToType(type: MenuSection) {
        findTypeIndex(type)?.let { removeAt(it) }
    }

    override fun getItemViewType(position: Int) = items[position].viewType.ordinal
}
