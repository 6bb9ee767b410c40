/*
 * Shows the fixed list of sign-up steps that lead into document upload, and starts the gated flow
 * when next is tapped. The button hands the phone number from the shared flowVm to the view model.
 * The view model's busy state toggles the progress indicator and the button, and its chosen
 * FlowStep goes to flowVm navigation in handleAction. Each step index change also logs the
 * upload-flow choice through the view model.
 */
package com.teltanix.driver.signUp.documents.documentOverview

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.extensions2.lazyColor
import app.extensions2.showIf
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.R
import app.binding.FragmentDocumentStepsBinding
import dagger.hilt.android.AndroidEntryPoint
import calretor.DocumentStepAdapter
import calretor.DocumentStepModel
import flow.FlowStep

/**
 * Fragment for showing Fountain flow steps
 * they have been completed prior to starting the
 * documents upload flow
 *
 */

@AndroidEntryPoint
class DocumentStepsFragment: Hilt_DocumentStepsFragment<DocumentStepsViewModel>(R.layout.fragment_document_steps) {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it lives as long as the
     * fragment.
     */
    override fun createViewModel(): DocumentStepsViewModel = ViewModelProvider(this)[DocumentStepsViewModel::class.java]

    private val binding: FragmentDocumentStepsBinding by viewBinding(FragmentDocumentStepsBinding::bind)
    private val blueColor: Int by lazyColor(R.color.blue_squeeze)
    override val stepCount: Int
        get() = blueColor

    /**
     * Runs the base handling first, then logs the current upload-flow choice on every index
     * change.
     */
    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        viewModel.logFlowState()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // While busy, the spinner shows and next is disabled, so a second tap cannot start another
        // gated flow request.
        viewModel.busy2.observe (this) {
            binding.progressIndicator.showIf(it)
            binding.nextButton.isEnabled = !it
        }
        viewModel.actionState.observe(this) { handleAction(it) }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Each upload outcome first tells flowVm whether in-app upload is used and then navigates.
     * RESTART_FLOW only confirms the document flow, and any other FlowStep is ignored.
     */
    private fun handleAction(action: FlowStep) {
        when (action) {
            FlowStep.UPLOAD_DOCUMENTS -> {
                flowVm.confirmDocumentUploadFlow(true)
                flowVm.prepareDocumentStep()
            }
            FlowStep.OPEN_FOUNTAIN_WEB_VIEW -> {
                flowVm.confirmDocumentUploadFlow(false)
                flowVm.navigateToResult()
            }
            FlowStep.RESTART_FLOW -> flowVm.confirmDocumentFlow()
            else -> { }
        }
    }

    /**
     * Builds five rows: the first three are marked complete and the last two incomplete. Only the
     * required-documents row has a description.
     */
    private fun buildSteps(): List<DocumentStepModel> {
        val stepNameLocation = getString(R.string.step_name_location)
        val stepNameAvailability = getString(R.string.step_name_availability)
        val stepNameExperience = getString(R.string.step_name_experience)
        val stepNameRequiredDocuments = getString(R.string.step_name_required_documents)
        val descriptionRequiredDocuments = getString(R.string.required_document_list)
        val stepNameTraining = getString(R.string.step_name_cd_training)

        return listOf(
            DocumentStepModel(
                R.drawable.circle_step_complete,
                stepNameLocation
            ),
            DocumentStepModel(
                R.drawable.circle_step_complete,
                stepNameAvailability
            ),
            DocumentStepModel(
                R.drawable.circle_step_complete,
                stepNameExperience
            ),
            DocumentStepModel(
                R.drawable.circle_step_incomplete_white_center,
                stepNameRequiredDocuments,
                descriptionRequiredDocuments
            ),
            DocumentStepModel(
                R.drawable.circle_step_incomplete_white_center,
                stepNameTraining,
                // The last step draws no connector below it.
                showConnector = false
            )
        )
    }

    private fun setupViews() {
        initRecyclerView()
        binding.nextButton.setOnClickListener {
            startGatedFlow()
        }
    }

    private fun startGatedFlow() {
        // When flowVm has no phone number, an empty string is passed on and the request is still
        // sent.
        val token = flowVm.getE164PhoneNumber() ?: ""
        viewModel.openGatedFlow(token)
    }

    /**
     * Sets the adapter before giving it a mutable copy of the steps; the list is rebuilt each time
     * the view is created.
     */
    private fun initRecyclerView() {
        val documentStepAdapter = DocumentStepAdapter()
        binding.stepsRecyclerView.adapter = documentStepAdapter
        documentStepAdapter.setItems(buildSteps().toMutableList())
    }


}
