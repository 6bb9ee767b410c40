/*
 * A full-screen activity that pages through the rides of one series in a ViewPager2 whose page
 * fragments come from the view model. onCreate checks for a session and otherwise sends the user
 * to the launch screen. setupPager then builds the adapter, wires the buttons and the page
 * callback, and asks the view model to load the series index from the intent. observeViewModel
 * feeds the fragment specs to the adapter and jumps to the chosen index. Each later page change is
 * recorded in the view model, which refreshes the arrow buttons and reports the selected ride.
 * Page moves, the info sheet and back navigation are all refused while the current page reports it
 * is claimable.
 */
package com.teltanix.driver.mySeries.details.view

import us.cylevik.client.util.SessionStore
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabFragmentAdapter
import app.analytics.events.HowDoesItWorkEvent
import app.binding.MyRideSeriesBinding
import app.extensions.intOrZero
import app.extensions2.goToNextPage
import app.extensions2.goToPreviousPage
import app.extensions2.hide
import app.extensions2.isValidIndex
import app.extensions2.nestedScrollToTop
import app.extensions2.onBackPressedWithTransition
import app.extensions2.showOrInvisible
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.entryPoint.LaunchActivity
import com.teltanix.driver.marketplace.seriesClaim.infoSheet.PrimaryCdSheetFragment
import com.teltanix.driver.util.DataSyncManager
import extensions.getAnalytics
import mySeries.viewModel.RideSeriesPagerViewModel
import us.cylevik.client.util.TaggedLogger

class MyRideSeriesContainerActivity : CommonMvvmActivity<RideSeriesPagerViewModel>() {

    companion object {
        /**
         * A null fragment launches nothing. The result goes back to the fragment under
         * requestCode, and the index travels as "series_index", which setupPager reads with -1
         * meaning nothing to load.
         */
        fun startFromFragment(index: Int, fragment: Fragment?, requestCode: Int) {
            fragment?.let {
                val intent = Intent(it.context, MyRideSeriesContainerActivity::class.java)
                intent.putExtra("series_index", index)

                it.startActivityForResult(intent, requestCode)
            }
        }
    }

    private var pagerAdapter: TabFragmentAdapter? = null
    /**
     * Created on first use and then reused; its rule texts are set only at creation.
     */
    private var infoSheet: PrimaryCdSheetFragment? = null
    private val binding: MyRideSeriesBinding by lazy(LazyThreadSafetyMode.NONE) {
        MyRideSeriesBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): RideSeriesPagerViewModel =
            ViewModelProvider(this).get(RideSeriesPagerViewModel::class.java)

    private fun goBack() {
        onBackPressed()
    }

    private fun showInfoSheet() {
        // the info sheet is not shown while the current series page is claimable
        val currentFragment = currentSeriesFragment
        if (currentFragment?.isClaimable() == true) {
            return
        }

        if (infoSheet == null) {
            infoSheet = PrimaryCdSheetFragment()
            viewModel.getClaimRuleTexts().let {
                infoSheet?.setRuleItems(it)
            }
        }
        // Guards against a second show while the sheet is already attached.
        if (infoSheet?.isAdded == true) return
        infoSheet?.show(supportFragmentManager, infoSheet?.tag)
        getAnalytics().track(
            HowDoesItWorkEvent(
                mapOf(
                    "location" to "My Series"
                )
            )
        )
    }

    private fun updateNavButtons(position: Int) = with(binding) {
        // This holds the last valid index, not the count. With 3 pages it is 2, so at position 0
        // previous is invisible and next is shown. With one page it is 0 and both are hidden. With
        // no adapter or no pages it is -1, and both end up invisible at position 0.
        val itemCount = pagerAdapter?.itemCount.intOrZero() - 1
        // we want to hide buttons if only one item exists
        if (itemCount == 0) {
            buttonPrevious.hide()
            buttonNext.hide()
        } else {
            buttonPrevious.showOrInvisible(position > 0)
            buttonNext.showOrInvisible(position < itemCount)
        }
    }

    private fun scrollToPrevious() {
        val currentFragment = currentSeriesFragment
        if (currentFragment?.isClaimable() == true) {
            return
        }
        with(binding) {
            seriesRideVp.goToNextPage()
            scrollContainer.nestedScrollToTop()
        }
    }

    private fun scrollToNext() {
        val currentFragment = currentSeriesFragment
        if (currentFragment?.isClaimable() == true) {
            return
        }
        with(binding) {
            seriesRideVp.goToPreviousPage()
            scrollContainer.nestedScrollToTop()
        }
    }

    private fun onPageChanged(position: Int) {
        updateNavButtons(position)
        notifyRideSelected(position)
    }

    private fun setupPager() = with(binding) {
        pagerAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle)
        seriesRideVp.adapter = pagerAdapter
        // Swiping is off, so pages change only through the buttons or the observer's
        // setCurrentItem.
        seriesRideVp.isUserInputEnabled = false
        // Keeps up to three pages on each side alive, so nearby series fragments are not recreated
        // when paging.
        seriesRideVp.offscreenPageLimit = 3
        exitButton.setOnClickListener(::onBackClicked)
        buttonPrevious.setOnClickListener(::onNextClicked)
        buttonNext.setOnClickListener(::onPreviousClicked)
        helpButton.setOnClickListener(::onInfoClicked)

        seriesRideVp.registerOnPageChangeCallback(object
            : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position the view model already holds is ignored, so re-selecting it (for
                // example when the observer restores it) neither updates the buttons nor calls
                // selectPage again.
                if (position != viewModel.getSelectedPosition()) {
                    viewModel.setSelectedPosition(position)
                    onPageChanged(position)
                }
            }
        })

        onBackPressedWithTransition()

        // -1 is the missing-extra default and skips loading, which leaves the pager empty.
        val index = intent.getIntExtra("series_index", -1)
        if (index != -1) {
            viewModel.loadSeries(index)
        }
    }

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onPreviousClicked(view: View) {
        scrollToPrevious()
    }

    private fun onNextClicked(view: View) {
        scrollToNext()
    }

    private fun onInfoClicked(view: View) {
        showInfoSheet()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getSeriesItems().observe(this) {
            TaggedLogger.logWarning("MyRideSeriesContainerActivity.observeAdapterItems() - about to set adapter data.")
            // Nulls are dropped before the specs reach the adapter, so the index in second is
            // checked against the filtered count. It is applied without animation.
            pagerAdapter?.setFragmentSpecs(it.first.filterNotNull().toTypedArray())
            if (binding.seriesRideVp.isValidIndex(it.second)) {
                binding.seriesRideVp.setCurrentItem(it.second, false)
            }
            TaggedLogger.logWarning("MyRideSeriesContainerActivity.observeAdapterItems() - done setting adapter data.")
        }
    }

    private fun notifyRideSelected(index: Int) {
        // The spec is looked up at the same position as the page; it is null when there is no
        // adapter.
        val adapterSpec = pagerAdapter?.getFragmentSpecs()?.get(index)
        viewModel.selectPage(index, adapterSpec)
    }

    override fun onBackPressed() {
        val currentFragment = currentSeriesFragment
        if (currentFragment?.isClaimable() == true) {
            return
        }

        // RESULT_OK is set only when the view model says so; otherwise the caller gets the default
        // result.
        if (viewModel.isShown()) {
            setResult(Activity.RESULT_OK)
        }

        super.onBackPressed()
        // The exit animation is the reverse of the entry one set in onCreate.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * Null when there is no adapter, when the page fragment does not exist yet, or when it is of
     * another type. In that case every claimable check is false and navigation goes ahead.
     */
    private val currentSeriesFragment: MyRideSeriesNewFragment?
        get() = pagerAdapter?.findFragment(binding.seriesRideVp.currentItem) as? MyRideSeriesNewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout is attached, so the slide-in applies to the opening of this
        // activity.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)

        // The content view is already set, but without a session the pager is never set up and the
        // activity closes after starting the launch screen.
        if (SessionStore.getSession(this) == null) {
            LaunchActivity.start(this)
            finish()
            return
        }

        setupPager()
    }
}
