/*
 * Fragment that pages through today, week and month earnings in a ViewPager2, with two tab strips
 * tied to the pager. setUpPager builds the adapter when the view is created, and setTripStats
 * later fills it with three pages. Each page names EarningsViewFragment and carries that period's
 * stats as Gson JSON. selectSecondPage switches to the week page on a later main-thread pass.
 */
package com.teltanix.driver.home.homeScreen.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.teltanix.driver.R
import app.binding.FragmentEarningsSliderBinding
import ek.EarningsPagerAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import rk.isValidPage
import t7.TripStats
import x6.InfoDialogs
import xk.SeriesKey
import yj.gson

class EarningsSliderFragment : Fragment() {
    private val binding by viewBinding(FragmentEarningsSliderBinding::bind)

    /**
     * Stays null until onViewCreated runs setUpPager, so setTripStats calls made before then do
     * nothing.
     */
    private var adapter: EarningsPagerAdapter? = null

    /**
     * Positions 0, 1 and 2 follow the order of the pages built in setTripStats, and any other
     * position shows nothing.
     */
    private fun showTabInfo(selectedTab: Int) {
        when (selectedTab) {
            0 -> InfoDialogs.showTodayInfo(context)
            1 -> InfoDialogs.showWeekInfo(context)
            2 -> InfoDialogs.showMonthInfo(context)
        }
    }

    /**
     * Guards against running after the fragment is detached, because selectSecondPage runs this
     * from a posted task. It only moves when the pager's isValidPage check accepts the index.
     */
    private fun setCurrentPage(index: Int) {
        if (!isAdded) return
        val pager = binding.earningsPager
        if (pager.isValidPage(index)) {
            pager.setCurrentItem(index)
        }
    }

    private fun setUpPager() {
        adapter = EarningsPagerAdapter(childFragmentManager, lifecycle)
        val pager = binding.earningsPager.also {
            it.adapter = adapter
        }
        // The main strip takes each title from the adapter, and a long press on a tab opens the
        // info dialog for that position.
        TabLayoutMediator(binding.tabLayout, pager) { tab, position ->
            tab.text = adapter?.getPageTitle(position)
            tab.view.setOnLongClickListener {
                showTabInfo(position)
                true
            }
        }.attach()
        // The secondary tab strip follows the pager without titles
        TabLayoutMediator(binding.secondaryTabLayout, pager) { _, _ -> }.attach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_earnings_slider, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setUpPager()
    }

    /**
     * Posting defers the page change until the current main-thread work is done, which gives the
     * pager a chance to have its pages first.
     */
    fun selectSecondPage() {
        Handler(Looper.getMainLooper()).post {
            setCurrentPage(1)
        }
    }

    /**
     * Replaces all pages at once. Each page's map uses the "trip_stats" key, the same key
     * EarningsViewFragment reads from its arguments.
     */
    fun setTripStats(tripStats: TripStats) {
        adapter?.pages = arrayOf(
            SeriesKey(
                EarningsViewFragment::class.java.name,
                getString(R.string.today),
                mapOf("trip_stats" to gson.toJson(tripStats.today)),
            ),
            SeriesKey(
                EarningsViewFragment::class.java.name,
                getString(R.string.week),
                mapOf("trip_stats" to gson.toJson(tripStats.week)),
            ),
            SeriesKey(
                EarningsViewFragment::class.java.name,
                getString(R.string.month),
                mapOf("trip_stats" to gson.toJson(tripStats.month)),
            ),
        )
    }

    companion object
}
