/*
 * Builds the navigation drawer: a fixed list of menu options in a recycler, a profile button, an
 * update button and a version label. Construction fills the adapter, highlights HOME and
 * subscribes to adapter clicks. A click goes to the OptionClickListener and then, for most
 * sections, moves the highlight. The listener is set separately with setOptionClickedListener, so
 * clicks before that call only change the highlight. Callers can remove, replace or select
 * options, and showing the update button moves the version label from the centre to the start
 * edge.
 */
package com.teltanix.driver.view.navDrawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltanix.driver.BuildConfig
import com.teltanix.driver.R
import androidx.recyclerview.widget.LinearLayoutManager
import app.navdrawer.adapter.MenuAdapter
import drawer.OptionClickListener
import navigation.menu.MenuOption
import navigation.menu.MenuSection
import app.extensions2.showIf as setVisible
import app.binding.DrawerBinding as ViewDrawerBinding
class DrawerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    /**
     * Property initialisers run before the init block, so binding and menuAdapter exist when it
     * uses them.
     */
    private val binding: ViewDrawerBinding = ViewDrawerBinding.inflate(LayoutInflater.from(context), this, true)
    private val menuAdapter = MenuAdapter()

    private var optionListener: OptionClickListener? = null

    init {
        showAppVersion()
        // Uses getContext(), the non-null view context, rather than the nullable constructor
        // parameter.
        binding.menuItemList.layoutManager = LinearLayoutManager(getContext())
        binding.menuItemList.adapter = menuAdapter
        menuAdapter.setItems(createOptions(getContext()))
        // optionListener is still null here, so this first highlight notifies nobody.
        menuAdapter.selectType(MenuSection.HOME)
        menuAdapter.observeClicks().subscribe { (_, option) -> onOptionClicked(option) }
        // The profile button bypasses onOptionClicked, so it reports VIEW_PROFILE without touching
        // the highlight.
        binding.viewProfileButton.setOnClickListener { optionListener?.onOptionClicked(MenuSection.VIEW_PROFILE) }
        binding.updateButton.setOnClickListener { notifyUpdateRequested() }
    }

    /**
     * List order is the order the options are shown in.
     */
    private fun createOptions(context: Context): MutableList<MenuOption> = mutableListOf(
        MenuOption(context.getString(R.string.nav_item_home), optionType = MenuSection.HOME),
        MenuOption(context.getString(R.string.nav_item_my_rides), optionType = MenuSection.MY_RIDES),
        MenuOption(context.getString(R.string.my_ride_series), optionType = MenuSection.MY_RIDE_SERIES),
        MenuOption(context.getString(R.string.nav_item_available), optionType = MenuSection.MARKETPLACE),
        MenuOption(context.getString(R.string.nav_item_promotions), optionType = MenuSection.PROMOTIONS),
        MenuOption(context.getString(R.string.nav_item_history_title), optionType = MenuSection.HISTORY),
        MenuOption(context.getString(R.string.help_contacts_title), optionType = MenuSection.HELP_CONTACT),
        MenuOption(
            context.getString(R.string.drawer_option_invite_friends),
            optionType = MenuSection.REFERRAL,
            viewType = MenuOption.OptionViewType.SECONDARY
        ),
        MenuOption(context.getString(R.string.nav_item_waybill), optionType = MenuSection.WAYBILL),
        MenuOption(context.getString(R.string.privacy_policy), optionType = MenuSection.LEGAL)
    )

    /**
     * Removes the option of this section; a section not in the list is ignored.
     */
    fun hideOption(section: MenuSection) {
        menuAdapter.findTypeIndex(section)?.let { menuAdapter.removeAt(it) }
    }

    /**
     * Puts a referral option in the place of the shown referral option; with none shown nothing
     * changes.
     */
    fun addOption(option: MenuOption) {
        menuAdapter.selectReferralItem(option)
    }

    fun setOptionAsSelected(section: MenuSection) {
        menuAdapter.selectType(section)
    }

    /**
     * Availability maps one to one to the button's visibility.
     */
    fun setUpdateAvailable(available: Boolean) {
        setUpdateButtonVisible(available)
    }

    /**
     * Example: true shows the button and puts the version at START|BOTTOM. False hides it and
     * centres the version horizontally at the bottom.
     */
    fun setUpdateButtonVisible(visible: Boolean) {
        binding.updateButton.setVisible(visible)
        if (visible) {
            setVersionGravity(Gravity.START or Gravity.BOTTOM)
        } else {
            setVersionGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        }
    }

    private fun onOptionClicked(option: MenuOption) {
        // The listener is told before the highlight changes.
        optionListener?.onOptionClicked(option.optionType)
        when (option.optionType) {
            // These options open another screen and never move the highlight.
            MenuSection.MARKETPLACE, MenuSection.LEGAL, MenuSection.PROMOTIONS, MenuSection.VIEW_PROFILE -> Unit
            else -> menuAdapter.selectType(option.optionType)
        }
    }

    fun setOptionClickedListener(listener: OptionClickListener?) {
        this.optionListener = listener
    }

    private fun notifyUpdateRequested() {
        optionListener?.onUpdateAppClicked()
    }

    private fun showAppVersion() {
        // The format string receives the version name and then the version code as its two
        // arguments.
        val versionName: String = context.getString(R.string.version_name, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        binding.drawerAppVersion.text = versionName
    }

    private fun setVersionGravity(gravity: Int) {
        val versionParams = binding.drawerAppVersion.layoutParams
        // Only FrameLayout params carry a gravity to change
        if (versionParams is FrameLayout.LayoutParams) {
            versionParams.gravity = gravity
        }
    }

    companion object
}
