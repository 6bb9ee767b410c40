/*
 * Runs the sign-up flow as a ViewPager2 whose pages come from the view model's titles. Swiping is
 * off, so the page changes only through the view model's live data, the back button and
 * onBackPressed. The page-change callback reports each selected page back to the view model and is
 * unregistered in onDestroy. Other observers show progress, open the web result screen, or restart
 * the flow from a fresh intent. As a TripListener, the activity opens NotInterestedActivity for a
 * result on unsubscribe and SignUpReferFriendActivity on subscribe.
 */
package com.teltanix.driver.signUp.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabFragmentAdapter
import app.binding.SignUpContainerBinding
import app.extensions2.goToNextPage
import app.extensions2.goToPreviousPage
import app.extensions2.isFirstPage
import app.extensions2.showIf
import app.listeners.TripListener
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import com.teltanix.driver.signUp.exitDialog.ConfirmSignUpExitDialog
import com.teltanix.driver.signUp.notInterested.NotInterestedActivity
import com.teltanix.driver.signUp.notInterested.SignUpReferFriendActivity
import com.teltanix.driver.signUp.web.SignUpWebViewActivity
import extensions.getDriverApp

/**
 * Hosts the sign-up steps in a pager that only the flow view model moves.
 */
class SignUpContainerActivity :
    Hilt_SignUpContainerActivity<SignUpContainerViewModel>(), TripListener {

    /**
     * Created on first access, which is setContentView in onCreate; NONE skips locking.
     */
    private val binding: SignUpContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        SignUpContainerBinding.inflate(layoutInflater)
    }
    /**
     * Gets its page specs in setupViews before it is set on the pager.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TabFragmentAdapter(supportFragmentManager, lifecycle)
    }
    /**
     * Kept so onDestroy can unregister the same callback instance it registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val notInterestedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // As in the re-authorize flow, only RESULT_OK leaves sign-up for a fresh intro task.
            if (result.resultCode == Activity.RESULT_OK) {
                startActivity(Intent(this, IntroActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK removes the whole current task, sign-up included,
                    // so back from the intro cannot return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
        }

    override fun createViewModel() =
        ViewModelProvider(this).get(SignUpContainerViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        viewModel.trackSignUpViewed()
        viewModel.sanitizeInAppDocUploadState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen also schedules the check.
        viewModel.scheduleStaleStateCheck()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy while the binding is still reachable.
        pageChangeCallback?.let { binding.fragmentPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        super.onDestroy()
    }

    private fun setupViews() = with(binding) {
        // The specs are set before the adapter is attached, so the pager's first layout already
        // sees every page.
        pagerAdapter.setFragmentSpecs(viewModel.getPagerTitles())
        fragmentPager.adapter = pagerAdapter
        // Pages change only through the flow, never by swiping.
        fragmentPager.isUserInputEnabled = false
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // ViewPager2 calls this for programmatic changes too, so the launch jump, next and
                // previous all reach the view model.
                viewModel.onPageSelected(position)
            }
        }.also { fragmentPager.registerOnPageChangeCallback(it) }
        backButton.setOnClickListener { onBackPressed() }
        exitButton.setOnClickListener { showExitDialog() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // smoothScroll false jumps straight to the page, so index 3 lands on page 3 without
        // animating through pages 1 and 2.
        viewModel.getLaunchPageLiveData().observe(this) { index ->
            binding.fragmentPager.setCurrentItem(index, false)
        }
        // Each finished step moves the pager one page on.
        viewModel.getCompletedLiveData().observe(this) { completed ->
            if (completed) binding.fragmentPager.goToNextPage()
        }
        // Sent from the code page when the number is to be changed, which is the page before it.
        viewModel.getNextTriggerLiveData().observe(this) { trigger ->
            if (trigger) binding.fragmentPager.goToPreviousPage()
        }
        viewModel.getProgressVisibleLiveData().observe(this) { visible ->
            binding.progressIndicator.showIf(visible)
        }
        viewModel.getProgressLiveData().observe(this) { percent ->
            binding.progressIndicator.progress = percent
        }
        // Finishing after the web screen starts removes the container, so back from the result
        // does not reopen the flow.
        viewModel.getResultUrlLiveData().observe(this) { url ->
            startActivity(SignUpWebViewActivity.newIntent(this, url))
            finish()
        }
        // A restart opens the flow again, so the resume routing runs on the stored state.
        viewModel.getTrainingStartLiveData().observe(this) { restart ->
            if (restart) {
                // Called with no phone number, so the new intent carries no pre_populated_number
                // extra.
                startActivity(createIntent(getDriverApp()))
                finish()
            }
        }
    }

    private fun showExitDialog() {
        // The exit dialog is not offered while the view model reports busy.
        if (viewModel.isBusy()) return
        ConfirmSignUpExitDialog.show(this, this)
    }

    /**
     * Ignored while busy. Back steps one page back and leaves the flow only from the first page.
     */
    override fun onBackPressed() {
        if (viewModel.isBusy()) return
        if (binding.fragmentPager.isFirstPage()) {
            super.onBackPressed()
        } else {
            binding.fragmentPager.goToPreviousPage()
        }
    }

    override fun onUnsubscribed() {
        // Launched through notInterestedLauncher so its result reaches the callback above.
        notInterestedLauncher.launch(Intent(this, NotInterestedActivity::class.java))
    }

    override fun onSubscribed() {
        // Started without a result and without finishing, so sign-up stays under it on the back
        // stack.
        startActivity(Intent(applicationContext, SignUpReferFriendActivity::class.java))
    }

    override fun onError() {
        finish()
    }

    companion object {
        fun createIntent(context: Context, phoneNumber: String? = null) =
            Intent(context, SignUpContainerActivity::class.java).apply {
                // The extra is added only for a non-null number, so callers that pass none leave
                // the key absent.
                phoneNumber?.let { putExtra("pre_populated_number", it) }
            }
    }
}
