/*
 * Shows a health-check list of criteria, lets the driver tick them, and sends the answers to
 * HealthCheckViewModel. Row taps arrive through the adapter's itemClicks stream. Status-1 rows
 * flip their checked state and report it to the view model, and status-2 rows dial the call-us
 * number. The view model drives the screen back through LiveData: items refill the adapter, paused
 * switches the bottom bar to call-us mode, completed opens HealthCheckCompletedActivity, and
 * shouldRefresh sets a result for the caller.
 */
package com.teltanix.driver.healthCheck.view

import adapters.HealthCheckAdapter
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import app.binding.HealthCheckBinding
import dialog.ConfirmDialogBuilder
import app.extensions2.getColorCompat
import extensions.setup
import app.extensions2.showIf
import app.assets.ContactIntents
import app.assets.TextHelper
import viewmodels.HealthCheckViewModel

class HealthCheckActivity : CommonMvvmActivity<HealthCheckViewModel>() {

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so it
     * must be read from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        HealthCheckBinding.inflate(layoutInflater)
    }

    private val derbyColor by lazy {
        getColorCompat(R.color.derby)
    }

    private val whiteColor by lazy {
        getColorCompat(android.R.color.white)
    }

    /**
     * Also serves as a mode flag: onActionButtonClick compares the button's current text with it
     * to decide whether to dial support.
     */
    private val callUsText by lazy { getString(R.string.call_us) }

    // Set once the driver confirms the answers despite missing criteria; blocks further toggling.
    private var paused: Boolean = false
    /**
     * Null until setupViews runs, so every use goes through a safe call.
     */
    private var adapter: HealthCheckAdapter? = null

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the exit animation in onBackPressed, so the screen slides up on entry and
        // down on leaving.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        adapter = HealthCheckAdapter()
        binding.healthItemList.adapter = adapter
        binding.healthItemList.setup()
        // Each emission is a (position, item) pair; taps are dropped while the view model reports
        // it is processing.
        adapter?.itemClicks?.subscribe { (pos, item) ->
            if (viewModel.isProcessing) {
                return@subscribe
            }

            // Status 1 toggles the criterion, status 2 starts the call-us action.
            if (item.status == 1 && !paused) {
                // The adapter row is flipped before the view model is notified.
                adapter?.updateItem(pos, !item.isChecked)
                viewModel.onCheckChanged(item.isChecked)
            } else if (item.status == 2) {
                onCallUsClick()
            }
        }
        setupFooterDisclaimer()

        binding.closeButton.setOnClickListener { onBackButtonClick() }
        binding.footerDisclaimer.setOnClickListener { onCallUsClick() }
        binding.actionButton.setOnClickListener { onActionButtonClick() }
    }

    override fun createViewModel(): HealthCheckViewModel {
        return ViewModelProvider(this).get(HealthCheckViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.items.observe(this) { items ->
            adapter?.setItems(items.toMutableList())
        }

        viewModel.loading.observe(this) { loading ->
            binding.progressBar.showIf(loading)
        }

        viewModel.paused.observe(this) { paused ->
            updateActionButton(paused)
        }

        viewModel.completed.observe(this) {
            startActivity(Intent(applicationContext, HealthCheckCompletedActivity::class.java))
            finish()
        }

        // The caller that used start() gets RESULT_OK with should_refresh=true when this screen
        // closes.
        viewModel.shouldRefresh.observe(this) {
            val result = Intent().apply { putExtra("should_refresh", true) }
            setResult(RESULT_OK, result)
        }

        // Either this observer or updateActionButton can set the text last, and whichever does
        // decides what onActionButtonClick does.
        viewModel.actionText.observe(this) { text ->
            binding.actionButton.text = text
        }
    }

    /**
     * Checks in order: call-us mode dials support, unticked criteria open the confirm dialog, and
     * anything else submits. With a null adapter, allChecked() == false is false, so it submits
     * null answers.
     */
    private fun onActionButtonClick() {
        if (binding.actionButton.text == callUsText) {
            ContactIntents.dialSupportNumber(this)
        } else if (adapter?.allChecked() == false) {
            showMissingCriteriaDialog()
        } else {
            viewModel.submitAnswers(adapter?.answers)
        }
    }

    private fun showMissingCriteriaDialog() {
        // Not cancelable, so the driver must pick a button. Only a false result sets paused and
        // submits anyway; any other result leaves the list editable.
        ConfirmDialogBuilder(this)
            .setTitle(R.string.confirm_missing_criteria, R.string.confirm_missing_criteria_body)
            .setButtons(R.string.confirm_answers, R.string.go_back, true)
            .setCancelable(false)
            .setResultListener { result ->
                if (result == false) {
                    paused = true
                    viewModel.submitAnswers(adapter?.answers)
                }
            }
            .show()
    }

    private fun onBackButtonClick() {
        onBackPressed()
    }

    private fun onCallUsClick() {
        if (viewModel.isProcessing) {
            return
        }

        ContactIntents.dialNumber(this, viewModel.callUsNumber())
    }

    private fun setupFooterDisclaimer() {
        val links = arrayOf(
            getString(R.string.covid_standards_link1),
            getString(R.string.covid_standards_link2),
            getString(R.string.covid_standards_link3)
        )

        // Joins the three strings with spaces and styles the middle one bold; a tap anywhere on
        // the footer dials the call-us number.
        binding.footerDisclaimer.text = TextHelper.formatWithTextAppearance(
            applicationContext,
            "%1 %2 %3",
            links,
            intArrayOf(
                R.style.Body_MineShaftBlue_Centra2,
                R.style.Body_BlueEastern_Centra2Bold,
                R.style.Body_MineShaftBlue_Centra2
            )
        )
    }

    /**
     * Paused gives a derby background and call-us text, and otherwise a white background and the
     * continue text.
     */
    private fun updateActionButton(paused: Boolean) {
        val color = if (paused) derbyColor else whiteColor
        val text = if (paused) callUsText else getString(R.string.cont)
        binding.bottomContainer.setBackgroundColor(color)
        binding.actionButton.text = text
    }

    companion object {
        /**
         * Opens the screen only when canStart allows it, with request code 121 by default. A null
         * fragment passes a null context to canStart and never starts anything.
         */
        fun start(fragment: Fragment?, requestCode: Int = 121) {
            if (HealthCheckViewModel.canStart(fragment?.context)) {
                val intent = Intent(fragment?.context, HealthCheckActivity::class.java)
                fragment?.startActivityForResult(intent, requestCode)
            }
        }
    }
}
