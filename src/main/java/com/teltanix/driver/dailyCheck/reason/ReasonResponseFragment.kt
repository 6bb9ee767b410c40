/*
 * Collects a written reason for each safety check the driver failed and submits them after
 * confirmation. When the step result arrives, the failed types from flowVm fill the adapter and
 * prune stale feedback in the view model. Each text edit is stored in the view model and rechecks
 * whether submit is enabled. Submit opens ConfirmAnswersDialogFragment, and only a confirmed
 * result sends the feedback map to flowVm. While flowVm reports busy, the inputs and buttons are
 * disabled.
 */
package com.teltanix.driver.dailyCheck.reason

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.dialog.ConfirmAnswersDialogFragment
import com.teltanix.driver.dailyCheck.model.SafetyCheckType
import app.binding.FragmentReasonResponseBinding
import app.extensions2.hideKeyboard
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions2.isBlankText
import app.extensions2.showIf
import app.dailycheck.DailyCheckFeedbackAdapter
import app.dailycheck.FeedbackListener

@AndroidEntryPoint
class ReasonResponseFragment :
    Hilt_ReasonResponseFragment<ReasonResponseViewModel>(R.layout.fragment_reason_response),
    FeedbackListener {
    private val binding by viewBinding(FragmentReasonResponseBinding::bind)
    private var adapter: DailyCheckFeedbackAdapter? = null
    /**
     * Null until onStepResult runs, and while it is null updateSubmitEnabled keeps submit
     * disabled.
     */
    private var selectedTypes: List<SafetyCheckType>? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            submitButton.setOnClickListener(::onSubmitClicked)
            goBackButton.setOnClickListener(::onSkipClicked)
            // A new adapter is made for each view and reports edits back through this fragment as
            // its FeedbackListener.
            adapter = DailyCheckFeedbackAdapter().also { it.listener = this@ReasonResponseFragment }
            feedbackList.adapter = adapter
            registerResultListener()
        }
    }

    override fun onDestroyView() {
        // Clears the listener and adapter so the adapter no longer refers to the fragment once its
        // view is gone.
        adapter?.listener = null
        adapter = null
        super.onDestroyView()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        flowVm.busy2.observe(this, ::setLoading)
    }

    private fun registerResultListener() {
        // Listens on the child fragment manager because showConfirmDialog shows the dialog there.
        childFragmentManager.setFragmentResultListener(
            ConfirmAnswersDialogFragment.REQUEST_KEY,
            this,
        ) { _, bundle ->
            if (bundle.getBoolean("confirmed", false)) {
                binding.submitButton.hideKeyboard()
                // Sends the view model's current map, which after onStepResult holds only failed
                // types plus any later edits.
                flowVm.submitFeedback(viewModel.getFeedback())
            }
        }
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        showConfirmDialog()
    }

    private fun showConfirmDialog() {
        ConfirmAnswersDialogFragment().show(
            childFragmentManager,
            ConfirmAnswersDialogFragment::class.java.simpleName,
        )
    }

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        flowVm.requestHidePager()
    }

    private fun setLoading(isShowing: Boolean) {
        with(binding) {
            progressIndicator.showIf(isShowing)
            // When loading ends, submit is rechecked against the feedback rather than simply
            // re-enabled.
            if (isShowing) submitButton.isEnabled = false else updateSubmitEnabled()
            goBackButton.isEnabled = !isShowing
            adapter?.setAllInputEnabled(!isShowing)
        }
    }

    override fun onStepResult(resultCode: Int) {
        super.onStepResult(resultCode)
        // selectedTypes is assigned here before the two !! uses below depend on it.
        selectedTypes = flowVm.getFailedTypes()
        adapter?.setItems(viewModel.buildItems(selectedTypes!!).toMutableList())
        // Drops feedback for types that no longer failed. For example, when only COVID failed now,
        // VEHICLE text left over from an earlier answer is removed.
        viewModel.removeExcludedTypes(selectedTypes!!)
    }

    override fun onFeedbackChanged(
        type: SafetyCheckType,
        text: String,
        position: Int,
    ) {
        viewModel.setFeedback(type, text)
        // Keeps the adapter's item at that position in step with the typed text.
        adapter?.setItemText(text, position)
        updateSubmitEnabled()
    }

    // Submitting is allowed only once every selected type has feedback text.
    private fun updateSubmitEnabled() {
        // For example, with COVID and VEHICLE selected and only COVID filled in, VEHICLE's blank
        // or missing entry keeps submit disabled.
        binding.submitButton.isEnabled =
            selectedTypes?.all { !viewModel.getFeedback()[it].isBlankText() } == true
    }

    override fun createViewModel(): ReasonResponseViewModel =
        ViewModelProvider(this)[ReasonResponseViewModel::class.java]
}
