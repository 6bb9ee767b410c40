/*
 * Hosts the re-auth flow as a ViewPager2 of fragment pages that the user cannot swipe. Page
 * selections go to ReauthorizeContainerViewModel.onPageSelected. The view model's LiveData events
 * then move the pager, toggle the back button, finish the activity with RESULT_OK, or restart at
 * the intro and sign-up screens. As the TripListener handed to the exit dialog, it also opens the
 * not-interested or refer-friend screens or closes itself.
 */
package com.teltanix.driver.signUp.tokenRefresh.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabFragmentAdapter
import app.binding.ActivityReauthorizeContainerBinding
import com.google.errorprone.annotations.OverridingMethodsMustInvokeSuper
import app.extensions2.goToNextPage
import app.extensions2.goToPreviousPage
import app.extensions2.isFirstPage
import app.extensions2.showIf
import app.listeners.TripListener
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import com.teltanix.driver.signUp.container.SignUpContainerActivity
import com.teltanix.driver.signUp.exitDialog.ConfirmSignUpExitDialog
import com.teltanix.driver.signUp.notInterested.NotInterestedActivity
import com.teltanix.driver.signUp.notInterested.SignUpReferFriendActivity
import extensions.getDriverApp

class ReauthorizeContainerActivity :
    Hilt_ReauthorizeContainerActivity<ReauthorizeContainerViewModel>(), TripListener {
    private val binding: ActivityReauthorizeContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReauthorizeContainerBinding.inflate(layoutInflater)
    }
    private var pagerAdapter = TabFragmentAdapter(supportFragmentManager, lifecycle)

    override fun createViewModel() = ViewModelProvider(this).get(
        ReauthorizeContainerViewModel::class.java)


    /**
     * The callback is held so it can be unregistered later. removePageCallback clears it, so a
     * second call does nothing.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. Results arrive in handleResult.
     */
    private val notInterestedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }

    private fun removePageCallback() = with(binding) {
        pageChangeCallback?.let {
            fragmentVp.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }

    @OverridingMethodsMustInvokeSuper
    override fun onDestroy() {
        // Unregisters the pager callback before the base teardown runs.
        removePageCallback()
        super.onDestroy()
    }

    @OverridingMethodsMustInvokeSuper
    override fun observeViewModel() {
        super.observeViewModel()
        // The emitted Boolean is ignored; each emission moves one page forward, and pagerUnlocked
        // likewise moves one page back.
        viewModel.pagerLocked.observe(this) {
            binding.fragmentVp.goToNextPage()
        }
        viewModel.pagerUnlocked.observe(this) {
            binding.fragmentVp.goToPreviousPage()
        }
        viewModel.showBackButton.observe(this) {show ->
            binding.backButton.showIf(show)
        }
        // Only a true value finishes the flow; false is ignored. restartFlowEvent below follows
        // the same rule.
        viewModel.finishFlowEvent.observe(this) {finish ->
            if (finish) {
                setResultAndFinish()
            }
        }
        viewModel.restartFlowEvent.observe(this) {restart ->
            if (restart) {
                openIntroAndSignUp()
            }
        }
    }

    private fun openIntroAndSignUp() {
        // NEW_TASK with CLEAR_TASK replaces the whole task with the intro screen. startActivities
        // then puts sign-up on top, so sign-up is visible and Back returns to the intro.
        Intent(getDriverApp(), IntroActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.let {
            startActivities(
                arrayOf(
                    it,
                    SignUpContainerActivity.createIntent(getDriverApp())
                )
            )
        }
        finish()
    }

    private fun setupViews() {
        binding.fragmentVp.adapter = pagerAdapter
        //disable swiping through pages
        binding.fragmentVp.isUserInputEnabled = false
        // A limit of 3 covers both pages of the two-page flow, so both fragments stay created and
        // keep observing pageIndex.
        binding.fragmentVp.offscreenPageLimit = 3
        // Drops any earlier callback so repeated setup never registers a duplicate.
        removePageCallback()
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelected(position)
            }
        }
        pageChangeCallback
            ?.let { binding.fragmentVp.registerOnPageChangeCallback(it) }
        // Page positions follow the order of pageItems, which matches the index each page reads
        // from its arguments.
        pagerAdapter.setFragmentSpecs(viewModel.pageItems)
        binding.exitButton.setOnClickListener {
            showExitDialog()
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setResultAndFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showExitDialog() {
        // Ignored while the view model reports it is busy.
        if (viewModel.isBusy()) return
        ConfirmSignUpExitDialog.show(this, this)
    }

    private fun handleResult(result: ActivityResult) {
        // Only RESULT_OK restarts at the intro in a cleared task; any other result leaves this
        // screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, IntroActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }
    }

    /**
     * If busy, the press is ignored. On a code page it shows the exit dialog. Otherwise the first
     * page gets default back handling and a later page moves back one. For example, page 1 (code
     * page) opens the dialog, and page 0 takes the default back.
     */
    override fun onBackPressed() {
        if (viewModel.isBusy()) return
        if (viewModel.isNotCodePage()) {
            if (binding.fragmentVp.isFirstPage()) {
                super.onBackPressed()
            } else {
                binding.fragmentVp.goToPreviousPage()
            }
        } else {
            showExitDialog()
        }
    }

    @OverridingMethodsMustInvokeSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Launched through notInterestedLauncher so its result reaches handleResult.
     */
    override fun onUnsubscribed() {
       Intent(this, NotInterestedActivity::class.java).also {
           notInterestedLauncher.launch(it)
       }
    }

    override fun onSubscribed() {
        startActivity(Intent(applicationContext, SignUpReferFriendActivity::class.java))
    }

    /**
     * Any error reported through TripListener simply closes the flow.
     */
    override fun onError() {
        finish()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ReauthorizeContainerActivity::class.java)
    }
}
