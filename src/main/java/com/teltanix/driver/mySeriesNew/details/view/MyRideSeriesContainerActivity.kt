/*
 * Hosts a ViewPager2 that steps through series pages, with close, previous, next and info buttons
 * around it. Swiping is disabled, so pages change only through the buttons or through pages()
 * updates from SeriesFlowViewModel. Each real page change is reported to the view model.
 * Navigation, the info sheet and back are all refused while the current MyRideSeriesNewFragment is
 * editable. onCreate sends logged-out users to LaunchActivity before any pager setup. On back, the
 * activity returns RESULT_OK only when the view model reports changes.
 */
package com.teltanix.driver.mySeriesNew.details.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.entryPoint.LaunchActivity
import com.teltanix.driver.marketplaceSeries.infoSheet.PrimaryCdSheetFragment
import com.teltanix.driver.util.AppSession
import common.EventBus
import app.binding.MyRideSeriesContainerBinding
import events.PickRidesViewedEvent
import extensions.PagerExtensions
import extensions.ScrollExtensions
import extensions.ViewExtensions
import pager.SeriesPagerAdapter
import seriesflow.SeriesFlowViewModel
import utils.NumberUtils

class MyRideSeriesContainerActivity : CommonMvvmActivity<SeriesFlowViewModel>() {

    private val binding: MyRideSeriesContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        MyRideSeriesContainerBinding.inflate(layoutInflater)
    }

    private var pagerAdapter: SeriesPagerAdapter? = null
    private var infoSheet: PrimaryCdSheetFragment? = null

    /**
     * Resolves the fragment at the pager's current item. It is null if the adapter is not created
     * yet or that page is not a MyRideSeriesNewFragment.
     */
    private val currentSeriesFragment: MyRideSeriesNewFragment?
        get() {
            val adapter = pagerAdapter ?: return null
            return adapter.fragmentAt(binding.seriesRideVp.currentItem) as? MyRideSeriesNewFragment
        }

    private fun notifyPageChanged(pos: Int) {
        viewModel.onPageChanged(
            pos,
            pagerAdapter?.getPages()?.get(pos)
        )
    }

    private fun navigateBack() {
        onBackPressed()
    }

    private fun openInfoSheet() {
        showInfoSheet()
    }

    private fun goToNextPage() {
        val currentSeriesFragment = currentSeriesFragment
        // Leaving a page is refused while its fragment is editable. After a move, the scroll
        // container returns to the top so the new page starts from its beginning.
        if (currentSeriesFragment != null && currentSeriesFragment.isEditable) return
        PagerExtensions.nextPage(binding.seriesRideVp)
        ScrollExtensions.scrollToTop(binding.scrollContainer)
    }

    private fun goToPreviousPage() {
        val currentSeriesFragment = currentSeriesFragment
        if (currentSeriesFragment != null && currentSeriesFragment.isEditable) return
        PagerExtensions.previousPage(binding.seriesRideVp)
        ScrollExtensions.scrollToTop(binding.scrollContainer)
    }

    private fun selectPage(pos: Int) {
        updateNavigationButtons(pos)
        notifyPageChanged(pos)
    }

    private fun setupViewPager() {
        pagerAdapter = SeriesPagerAdapter(
            supportFragmentManager,
            lifecycle
        )

        binding.seriesRideVp.adapter = pagerAdapter
        // With swipes off, the editable check in the button handlers controls every user-driven
        // page change.
        binding.seriesRideVp.isUserInputEnabled = false
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        binding.seriesRideVp.offscreenPageLimit = 3

        binding.buttonClose.setOnClickListener {
            navigateBack()
        }

        binding.buttonPrevious.setOnClickListener {
            goToPreviousPage()
        }

        binding.buttonNext.setOnClickListener {
            goToNextPage()
        }

        binding.buttonInfo.setOnClickListener {
            openInfoSheet()
        }

        binding.seriesRideVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val currentPage = viewModel.currentPosition()
                // A selection matching the view model's current position is not forwarded again,
                // so the view model is updated and the buttons refreshed only on an actual move.
                if (position != currentPage) {
                    viewModel.updatePosition(position)
                    selectPage(position)
                }
            }
        })

        // A missing extra yields -1, in which case no series is preselected.
        val index = intent.getIntExtra(SERIES_INDEX, -1)
        if (index != -1) {
            viewModel.selectSeries(index)
        }
    }

    private fun showInfoSheet() {
        val currentSeriesFragment = currentSeriesFragment
        if (currentSeriesFragment != null && currentSeriesFragment.isEditable) return
        // The sheet is created once and gets its info only at creation, so later calls reuse that
        // instance and its content.
        if (infoSheet == null) {
            infoSheet = PrimaryCdSheetFragment()
            val info = viewModel.primaryCdInfo()
            if (info != null) {
                infoSheet?.setInfo(info)
            }
        }

        val sheet = infoSheet
        // Prevents showing the same sheet twice. The viewed event is posted only when the sheet is
        // actually shown.
        if (sheet?.isAdded == true) return
        sheet?.show(supportFragmentManager, sheet.tag)
        val eventInfo = mapOf("location" to "My Series")
        EventBus.get(this).post(PickRidesViewedEvent(eventInfo))
    }

    private fun updateNavigationButtons(position: Int) {
        // For example, three pages give maxIndex 2: position 0 shows only next, position 2 shows
        // only previous, and position 1 shows both. A single page gives 0 and hides both buttons.
        val maxIndex = NumberUtils.orZero(pagerAdapter?.itemCount) - 1
        if (maxIndex == 0) {
            ViewExtensions.hide(binding.buttonPrevious)
            ViewExtensions.hide(binding.buttonNext)
        } else {
            ViewExtensions.setVisible(binding.buttonPrevious, position > 0)
            ViewExtensions.setVisible(binding.buttonNext, position < maxIndex)
        }
    }

    companion object Launcher {
        const val SERIES_INDEX = "series_index"
        fun launchForResult(
            index: Int,
            fragment: Fragment?,
            requestCode: Int
        ) {
            val intent = Intent(fragment?.context, MyRideSeriesContainerActivity::class.java)
            intent.putExtra(SERIES_INDEX, index)
            // The activity is started through the fragment so its result returns to that fragment
            // with the given request code.
            fragment?.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.pages().observe(
            this,
            Observer { (seriesKeyList, targetPosition) ->
                pagerAdapter?.setPages(seriesKeyList)
                if (PagerExtensions.isValidPosition(binding.seriesRideVp, targetPosition)) {
                    binding.seriesRideVp.setCurrentItem(targetPosition, false)
                }
            }
        )
    }

    override fun createViewModel(): SeriesFlowViewModel =
        ViewModelProvider(this)[SeriesFlowViewModel::class.java]

    override fun onBackPressed() {
        val currentSeriesFragment = currentSeriesFragment
        // Back is swallowed while the current page is editable.
        if (currentSeriesFragment != null && currentSeriesFragment.isEditable) return
        val isDataDirty = viewModel.hasChanges()
        if (isDataDirty) {
            // Without changes, no result is set, so the caller gets the default RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
        // The exit animation is applied after finishing so it pairs with the slide-in used in
        // onCreate.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)

        val appSession = AppSession.getInstance()
        // Returning here skips setupViewPager, so a logged-out session never builds the pager or
        // reads the series index.
        if (!appSession.isLoggedIn()) {
            LaunchActivity.start(this)
            finish()
            return
        }

        setupViewPager()
    }
}
