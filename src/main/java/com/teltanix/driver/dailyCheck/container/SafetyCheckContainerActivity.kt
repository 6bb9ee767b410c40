/*
 * Hosts the daily safety check as a pager whose pages come from the view model's fragment list,
 * with swiping turned off so pages move only in code. Each new page is recorded as the view
 * model's current index and reported back with its spec and the page count, so the view model can
 * publish the current page and title. The view model's show and hide signals and the back button
 * move the pager, and a published result is returned to the caller before the activity finishes.
 */
package com.teltanix.driver.dailyCheck.container

import app.adapter.TabFragmentAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.binding.SafetyCheckContainerBinding
import com.teltanix.driver.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions2.goToNextPage
import app.extensions2.goToPreviousPage
import app.extensions2.isFirstPage
import extensions.setWindowFlags
import app.extensions2.showIf

@AndroidEntryPoint
class SafetyCheckContainerActivity :
    Hilt_SafetyCheckContainerActivity<SafetyCheckContainerViewModel>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SafetyCheckContainerBinding.inflate(layoutInflater)
    }
    private val pagerAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle)
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    companion object {
        fun createIntent(context: Context) = Intent(context, SafetyCheckContainerActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupViewPager()
    }

    override fun createViewModel(): SafetyCheckContainerViewModel =
        ViewModelProvider(this).get(SafetyCheckContainerViewModel::class.java)

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.fragments.observe(this) { fragments -> pagerAdapter.setFragmentSpecs(fragments) }
        // Each emission moves the pager one page; the Boolean value itself is not read.
        viewModel.showPager.observe(this) { binding.safetyCheckFlowVp.goToNextPage() }
        viewModel.hidePager.observe(this) { binding.safetyCheckFlowVp.goToPreviousPage() }
        viewModel.title2.observe(this) { binding.toolbar.text = it }
        viewModel.result.observe(this) {
            // The final CheckStatus goes back to the caller as a Parcelable extra under
            // status_result.
            setResult(Activity.RESULT_OK, Intent().putExtra("status_result", it as Parcelable))
            finish()
        }
    }

    private fun setupViewPager() {
        setWindowFlags(this)
        binding.safetyCheckFlowVp.adapter = pagerAdapter
        binding.safetyCheckFlowVp.isUserInputEnabled = false
        // Drops any earlier callback so that only one is ever registered.
        detachPageChangeListener()
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // currentIndex starts at -1 in the view model, so the first selection of page 0
                // passes this check and publishes page 0, while a repeat of the recorded position
                // is ignored.
                if (position != viewModel.currentIndex) {
                    viewModel.currentIndex = position
                    updatePageState(position)
                }
            }
        }.also { binding.safetyCheckFlowVp.registerOnPageChangeCallback(it) }
        viewModel.loadFragments()
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.closeButton.setOnClickListener {
            // Unlike back, close leaves the whole flow from any page, but it is likewise ignored
            // while the view model is busy.
            if (!viewModel.isBusy()) {
                super.onBackPressed()
                overridePendingTransition(
                    android.R.anim.fade_in,
                    R.anim.slide_out_bottom
                )
            }
        }
    }

    private fun updatePageState(page: Int) {
        binding.backButton.showIf(page > 0)
        // The page count lets the view model give the last page its own title: with three pages,
        // page 2 gets the info title.
        viewModel.onPageChanged(page, pagerAdapter.getFragmentSpecs()[page], pagerAdapter.itemCount)
    }

    override fun onBackPressed() {
        if (!viewModel.isBusy()) {
            // On the first page, back leaves the flow; on later pages it steps back one page
            // instead.
            if (binding.safetyCheckFlowVp.isFirstPage()) {
                super.onBackPressed()
                overridePendingTransition(
                    android.R.anim.fade_in,
                    R.anim.slide_out_bottom
                )
            } else {
                binding.safetyCheckFlowVp.goToPreviousPage()
            }
        }
    }

    private fun detachPageChangeListener() {
        pageChangeListener?.let {
            binding.safetyCheckFlowVp.unregisterOnPageChangeCallback(it)
            pageChangeListener = null
        }
    }

    override fun onDestroy() {
        detachPageChangeListener()
        super.onDestroy()
    }
}
