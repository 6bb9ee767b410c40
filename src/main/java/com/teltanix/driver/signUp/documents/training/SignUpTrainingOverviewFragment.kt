/*
 * Shows the training-overview step of sign-up as a five-row step list, a help link and a next
 * button. Tapping next asks the screen's view model to proceed with the phone number from flowVm.
 * If the view model signals navigate, the fragment launches SSN collection, and an OK result
 * retries with force. If it signals loading, the fragment calls flowVm.markTrainingStarted and
 * navigateToResult. flowVm also drives the list: its busy2 state swaps the list for a shimmer, and
 * document-loading updates rebuild the rows. The adapter exists only between setupViews and
 * onDestroyView.
 */
package com.teltanix.driver.signUp.documents.training

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.assets.HelpLauncher
import app.assets.TypefaceProvider
import app.extensions2.applyTypefaceToSubstring
import app.extensions2.lazyColor
import app.extensions2.nestedScrollToTop
import app.extensions2.showIf
import app.quarovel.TrainingStep
import app.quarovel.TrainingStepAdapter
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.FragmentSignUpTrainingOverviewBinding
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.profile.ssn.SsnCollectionActivity
import extensions.setShimmerLoading

class SignUpTrainingOverviewFragment :
    Hilt_SignUpTrainingOverviewFragment<SignUpTrainingViewModel>(R.layout.fragment_sign_up_training_overview) {

    private val binding: FragmentSignUpTrainingOverviewBinding by viewBinding(FragmentSignUpTrainingOverviewBinding::bind)

    private val backgroundColor: Int by lazyColor(R.color.blue_squeeze)

    override val stepCount: Int
        get() = backgroundColor

    /**
     * Nullable because it only exists while a view does. The `?.` in the document observer drops
     * updates that arrive when no adapter is attached.
     */
    private var stepAdapter: TrainingStepAdapter? = null

    /**
     * Registered as a field initializer, since activity-result launchers must be registered before
     * the fragment starts. The result goes to handleSsnResult.
     */
    private val ssnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSsnResult(it)
    }

    override fun createViewModel(): SignUpTrainingViewModel =
        ViewModelProvider(this).get(SignUpTrainingViewModel::class.java)

    /**
     * Each index change resets the scroll position, re-syncs the flow's document state and records
     * the screen once more.
     */
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        binding.scrollContainer.nestedScrollToTop()
        flowVm.syncDocumentState()
        viewModel.trackScreen()
    }

    /**
     * An OK result calls proceed without force, so the SSN check in the view model runs again.
     * Only handleSsnResult skips it.
     */
    override fun onResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.proceed(flowVm.getE164PhoneNumber())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.busy2.observe(this) {
            binding.progressBar.showIf(it)
        }

        // The emitted value is ignored: any emission, in practice the true set after
        // beginTrainingCourse succeeds, moves the flow on.
        viewModel.loading.observe(this) {
            flowVm.markTrainingStarted()
            flowVm.navigateToResult()
        }

        flowVm.busy2.observe(this) {
            setStepsLoading(it)
        }

        flowVm.getDocumentLoadingLiveData().observe(this) {
            // The emitted value is ignored. All rows are rebuilt from isDocumentApproved, and a
            // mutable copy is handed to the adapter.
            stepAdapter?.setItems(buildSteps(flowVm.isDocumentApproved()).toMutableList())
        }

        // The view model sets true and then null at once; the `== true` check makes the null reset
        // a no-op.
        viewModel.ssnRequired.observe(this) {
            if (it == true) flowVm.prepareDocumentStep()
        }

        // Same true-then-null pattern as ssnRequired, so collection launches once per signal.
        viewModel.navigate.observe(this) {
            if (it == true) launchSsnCollection()
        }
    }

    override fun onDestroyView() {
        this.stepAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The first three rows are always complete, and the last is always incomplete with no
     * connector. Only the documents row varies. For example, with approval false it gets the
     * pending icon and the in-review body text; with true it gets the complete icon and no body.
     */
    private fun buildSteps(allDocumentsApproved: Boolean): List<TrainingStep> {
        val stepStatusIcon =
            if (allDocumentsApproved) R.drawable.circle_step_complete else R.drawable.circle_step_pending
        val stepStatusText = if (allDocumentsApproved) {
            null
        } else {
            getString(R.string.document_upload_in_review)
        }

        return listOf(
            TrainingStep(
                R.drawable.circle_step_complete,
                getString(R.string.sign_up_step_header1)
            ),
            TrainingStep(
                R.drawable.circle_step_complete,
                getString(R.string.sign_up_step_header2)
            ),
            TrainingStep(
                R.drawable.circle_step_complete,
                getString(R.string.sign_up_step_header3)
            ),
            TrainingStep(
                stepStatusIcon,
                getString(R.string.step_name_required_documents),
                body = stepStatusText
            ),
            TrainingStep(
                R.drawable.circle_step_incomplete,
                getString(R.string.caredriver_training_header),
                showConnector = false,
            ),
        )
    }

    private fun openHelp() {
        val helpTransition =
            "https://help.driverapp.example/en_us/caredriver-training-ByGZForPc"
        HelpLauncher.openUrl(helpTransition, context = activity)
    }

    /**
     * force = true skips the SSN check after collection succeeded, so proceed does not route
     * straight back to collection.
     */
    private fun handleSsnResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        viewModel.proceed(flowVm.getE164PhoneNumber(), force = true)
    }

    /**
     * The collection screen is opened with the APPLICATION_IN_PROGRESS stage.
     */
    private fun launchSsnCollection() {
        val ssnIntent = SsnCollectionActivity.createIntent(
            requireContext(),
            SsnCollectionActivity.UiModel(AccountStage.APPLICATION_IN_PROGRESS),
        )

        ssnLauncher.launch(ssnIntent)
    }

    private fun setupViews() {
        binding.learnMoreLabel.setOnClickListener { openHelp() }
        // Bolds the part of the body text that matches the "next" string resource.
        binding.body.applyTypefaceToSubstring(
            TypefaceProvider.getCentraNo2Bold(requireContext()),
            getString(R.string.next)
        )

        stepAdapter = TrainingStepAdapter().also {
            binding.stepList.adapter = it
        }

        binding.nextButton.setOnClickListener { proceed() }
    }

    /**
     * The list and the shimmer are mutually exclusive: the list is hidden while loading and shown
     * otherwise.
     */
    private fun setStepsLoading(loading: Boolean) {
        binding.stepList.showIf(!loading)
        binding.shimmerContainer.setShimmerLoading(loading)
    }

    private fun proceed() {
        viewModel.proceed(flowVm.getE164PhoneNumber())
    }
}
