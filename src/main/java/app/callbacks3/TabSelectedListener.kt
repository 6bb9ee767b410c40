package app.callbacks3

import com.google.android.material.tabs.TabLayout

/**
 * Gives the unselected and reselected callbacks empty bodies, so subclasses only implement
 * onTabSelected.
 */
abstract class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
