/*
 * Shows the ride tutorial as a pager with one RideTutorialFragment page per step and one action
 * button. setupViewPager builds the pages from the view model's maxIndex and registers
 * onPageSelected. Every page change then goes through showPage, which relabels the button and
 * reports the page to the view model. The button moves forward until the last page, then marks the
 * tutorial shown and finishes; onDestroy uses that flag to report a tutorial closed early.
 */
package com.teltanix.driver.rideTutorial.container.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabFragmentAdapter
import app.analytics2.RideAnalytics
import app.binding.ActivityRideTutorialBinding
import app.extensions.intOrZero
import app.extensions2.getStringIdentifier
import app.extensions2.goToNextPage
import app.survey.viewmodel.SurveyViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.teltanix.driver.rideTutorial.RideTutorialFragment
import com.teltanix.driver.rideTutorial.model.TutorialItem
import com.teltanix.driver.util.GsonConfig
import models.FragmentRequest
import us.cylevik.common.mvvm.BaseMvvmActivity

class RideTutorialActivity : BaseMvvmActivity<SurveyViewModel>() {
    /**
     * Inflated on first access, which happens in setContentView in onCreate;
     * LazyThreadSafetyMode.NONE skips locking, so only the main thread may touch it.
     */
    private val binding: ActivityRideTutorialBinding by lazy(
            LazyThreadSafetyMode.NONE,
            BindingInflater(this)
    )
    private var adapter: TabFragmentAdapter? = null
    /**
     * -1 matches no page, so the pager's first selection of page 0 always passes the check in
     * showPage.
     */
    private var currentPosition = -1

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val onPageSelected: ViewPager2.OnPageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    showPage(position)
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViewPager()

        RideAnalytics.trackRideTutorialLoaded(applicationContext)
    }

    override fun onDestroy() {
        detachPageCallback()

        // Only the last page's button sets shown, so this reports a close before finishing,
        // passing true where onNextPressed passes false.
        if (!viewModel.shown) {
            RideAnalytics.trackTutorialClosed(applicationContext, viewModel.getElapsedSeconds(), true)
        }

        super.onDestroy()
    }

    override fun createViewModel(): SurveyViewModel =
            ViewModelProvider(this)[SurveyViewModel::class.java]

    private fun showPage(position: Int) {
        // Repeated callbacks for the same page neither relabel the button nor post a second
        // result.
        if (position != this.currentPosition) {
            binding.actionButton.text = getString(viewModel.getButtonText(position))
            notifyViewModel(position)
            currentPosition = position
        }
    }

    private fun notifyViewModel(position: Int) {
        // Pager positions start at 0 and index the spec array from createTutorialItems; with no
        // adapter, the spec posted is null.
        val fragmentSpec = adapter?.getFragmentSpecs()?.get(position)
        viewModel.postResult(position, fragmentSpec)
    }

    private fun detachPageCallback() {
        pageChangeCallback?.let {
            binding.tutorialPager.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }

    private fun setupViewPager() {
        adapter = TabFragmentAdapter(supportFragmentManager, lifecycle)

        binding.tutorialPager.adapter = adapter
        TabLayoutMediator(binding.tabDots, binding.tutorialPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        adapter?.setFragmentSpecs(createTutorialItems())

        // Unregisters any earlier callback first, so a repeated setup does not leave
        // onPageSelected registered twice.
        detachPageCallback()
        pageChangeCallback = onPageSelected
        binding.tutorialPager.registerOnPageChangeCallback(onPageSelected)

        binding.actionButton.setOnClickListener {
            onNextPressed()
        }
    }

    private fun createTutorialItems(): Array<FragmentRequest> {
        // Steps are numbered from 1: with maxIndex 2 this builds steps 1, 2 and 3, shown at pager
        // positions 0, 1 and 2.
        val itemCount = viewModel.maxIndex + 1
        // Each page carries its TutorialItem as Gson JSON under the tutorial_item extra.
        val specs = (1..itemCount).map { position ->
            FragmentRequest(
                    fragmentClass = RideTutorialFragment::class.java.name,
                    title = null,
                    extras = mapOf("tutorial_item" to GsonConfig.gson.toJson(createTutorialItem(position)))
            )
        }
        return specs.toTypedArray()
    }

    private fun createTutorialItem(position: Int): TutorialItem {
        val url = "https://assets.example/caredriver-app/tutorial-assets/android-ride-tutorial/android$position" + ".gif"
        // Resource names are built from the step number, e.g. step 2 uses ride_tutorial_header2
        // and ride_tutorial_body2_1 to _3; the header is resolved to text here, while the body
        // lines stay as ids.
        val header = this.getString(getStringIdentifier("ride_tutorial_header$position"))
        val bodyLine1 = getStringIdentifier("ride_tutorial_body${position}_1")
        val bodyLine2 = getStringIdentifier("ride_tutorial_body${position}_2")
        val bodyLine3 = getStringIdentifier("ride_tutorial_body${position}_3")
        val numItems = position - 1

        return TutorialItem(
                url = url,
                header = header,
                bodyLine1Id = bodyLine1,
                bodyLine2Id = bodyLine2,
                bodyLine3Id = bodyLine3,
                numItems = numItems)
    }

    fun onNextPressed() {
        // maxIndex is the last pager position, so only the final page closes the tutorial; before
        // that, even before any page is selected, the button moves one page forward.
        if (currentPosition < viewModel.maxIndex) binding.tutorialPager.goToNextPage()
        else {
            viewModel.shown = true
            RideAnalytics.trackTutorialClosed(applicationContext, viewModel.getElapsedSeconds(), false)
            finish()
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, RideTutorialActivity::class.java)
        }
    }

    /**
     * Acts as the lazy initializer for binding and inflates the layout with the activity's layout
     * inflater.
     */
    private class BindingInflater(private val activity: AppCompatActivity):
            Function0<ActivityRideTutorialBinding> {
        override fun invoke(): ActivityRideTutorialBinding {
            return ActivityRideTutorialBinding.inflate(activity.layoutInflater)
        }
    }
}
