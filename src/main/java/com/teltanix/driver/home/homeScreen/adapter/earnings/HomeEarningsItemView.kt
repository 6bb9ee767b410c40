/*
 * Shows earnings stats as pages of a pager linked to two tab rows: one titled from each stat, and
 * one plain dots indicator. setData loads the stats and, half a second later on the main thread,
 * moves to the second page. Taps on the titled tabs are tracked by position as daily, weekly or
 * monthly stats.
 */
package com.teltanix.driver.home.homeScreen.adapter.earnings

import app.analytics2.RideAnalytics
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HomeEarningsItemBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.teltanix.driver.home.homeScreen.adapter.earnings.adapter.EarningsStatAdapter
import app.home.HomeListItem
import us.cylevik.common.contract.BindableView

class HomeEarningsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<HomeListItem> {

    private val binding = inflate(context)
    private val adapter = EarningsStatAdapter()

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        with(binding.earningsPager) {
            setAdapter(this@HomeEarningsItemView.adapter)
        }

        // Calls configureTab for each position whenever the mediator rebuilds the titled tabs.
        TabLayoutMediator(binding.tabControls, binding.earningsPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // The indicator tabs need no configuration
        TabLayoutMediator(binding.tabDots, binding.earningsPager) { _, _ ->
        }.attach()
    }

    private fun inflate(context: Context): HomeEarningsItemBinding {
        return HomeEarningsItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setData(item: HomeListItem?) {
        item?.earnings?.stats?.toMutableList()?.let {
            adapter.setItems(it)
            // Move to the second page after a short delay
            val handler = Handler(Looper.getMainLooper())
            // Each setData call that has stats posts a new jump, so rebinding selects page 1 again
            // 500 ms later, even if the user has moved to another page.
            handler.postDelayed({
                binding.earningsPager.setCurrentItem(1);
            }, 500)
        }
    }

    /**
     * The mediator calls this whenever it builds tabs, on attach and on adapter changes, not on a
     * tap, so the tracking waits for a click on the tab.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Titles come from the adapter item at the same index; for example, tab 2 shows the third
        // stat's title.
        tab.text = adapter.items[position].title
        tab.view.setOnClickListener { navigateToTab(position) }
    }

    private fun navigateToTab(tabIndex: Int) {
        // Positions 3 and above match no branch and are not tracked.
        when (tabIndex) {
            0 -> RideAnalytics.trackDailyStatsTapped(context)
            1 -> RideAnalytics.trackWeeklyStatsTapped(context)
            2 -> RideAnalytics.trackMonthlyStatsTapped(context)
        }
    }

    override fun isItemClickable() = false
}
