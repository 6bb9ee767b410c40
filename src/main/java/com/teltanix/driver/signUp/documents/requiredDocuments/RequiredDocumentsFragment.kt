/*
 * Shows the required sign-up documents, opens the matching upload screen when one is tapped, and
 * drives the confirmation step. The view model's LiveData fills the adapter and toggles the action
 * button, the confirmation loading view and the shimmer. A successful upload result triggers a
 * reload. A confirmation summary opens a confirm screen, and an OK result from that screen marks
 * the flow submitted and complete. A true value from flowVm's finished signal also starts
 * confirmation.
 */
package com.teltanix.driver.signUp.documents.requiredDocuments

import app.documents.adapter.DocumentTypeAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import app.documents.model.DocumentUploadModel
import app.extensions2.lazyColor
import app.extensions2.showIf
import com.teltanix.driver.R
import app.binding.FragmentDocumentsOverviewBinding
import com.teltanix.driver.signUp.documents.documentUpload.activity.UploadDriversLicenseActivity
import com.teltanix.driver.signUp.documents.documentUpload.activity.UploadSingleFileDocumentActivity
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.documents.documentUpload.model.SingleFileDocument
import com.teltanix.driver.signUp.documents.manualDocumentEntry.confirmDocumentsInfo.ConfirmDocumentsInfoActivity
import com.teltanix.driver.signUp.state.DocumentState
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import dagger.hilt.android.AndroidEntryPoint
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import extensions.setShimmerLoading
import us.cylevik.client.util.TaggedLogger

@AndroidEntryPoint
class RequiredDocumentsFragment : Hilt_RequiredDocumentsFragment<RequiredDocumentsViewModel>(R.layout.fragment_documents_overview) {

    override fun createViewModel(): RequiredDocumentsViewModel {
        return ViewModelProvider(this).get(RequiredDocumentsViewModel::class.java)
    }

    private val binding by viewBinding(FragmentDocumentsOverviewBinding::bind)

    private val backgroundColorRes by lazyColor(android.R.color.white)

    override val stepCount: Int
        get() = backgroundColorRes

    /**
     * Nullable so onDestroyView can drop it; observers call it through ?. so an emission with no
     * view does nothing.
     */
    private var documentAdapter: DocumentTypeAdapter? = null

    /**
     * Registered as a field initializer, since the result API must be registered before the
     * fragment starts; a cancelled upload leaves the data untouched.
     */
    private val uploadSuccessLauncher =
        registerForActivityResult(StartActivityContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.updateData()
            }
        }
    /**
     * resetConfirmationLoading runs for every result, cancel included. Only RESULT_OK marks the
     * summary submitted and then completes the flow, in that order.
     */
    private val confirmDocumentsErrorLauncher =
        registerForActivityResult(StartActivityContract()) { result ->
            viewModel.resetConfirmationLoading()
            if (result.resultCode == Activity.RESULT_OK) {

                flowVm.markSubmittedSummary()
                flowVm.triggerFlowComplete()
            }
        }

    /**
     * A non-OK result clears the confirmation spinner instead of reloading.
     */
    override fun onResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateData()
        } else {
            viewModel.resetConfirmationLoading()
        }
    }

    override fun onIndexChanged(index: Int) {
        super.onIndexChanged(index)
        viewModel.onReviewStarted()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.documentItems.observe(this) { documents ->
            documentAdapter?.setItems(documents.documents.toMutableList())
            // The action button shows only when every document is approved or in review; all() is
            // true on an empty list, so no documents also shows it.
            val allValidated =
                documents.documents.all { it.isApprovedOrInReview() }
            binding.actionButton.showIf(allValidated)
            flowVm.syncDocumentState()
        }
        viewModel.confirmationLoading.observe(this) { visible ->

            if (visible == false) {
                viewModel.updateData()
            }
            setLoadingConfirmationVisible(visible)
        }
        viewModel.busy2.observe(this, ::setShimmerVisible)
        viewModel.confirmationSummary.observe(this) { response ->
            val intent = ConfirmDocumentsInfoActivity.newIntent(requireContext(), response)
            confirmDocumentsErrorLauncher.launch(intent)
        }
        flowVm.getFinishedLiveData().observe(this) {
            // Only true starts confirmation, and this path applies rules immediately, while the
            // action button uses the default.
            if (it == true) {
                viewModel.loadConfirmation(applyRulesImmediately = true)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the adapter and its click lambda are not held past the view's
        // lifetime.
        this.documentAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // When the view model says the upload flow should not be used, the state is logged as an
        // error and flowVm resets the in-app upload state.
        if (!viewModel.shouldUseUploadFlow()) {
            TaggedLogger.logError("User in invalid useDocumentUploadFlow state. Resetting state.")
            flowVm.sanitizeInAppDocUploadState(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    /**
     * A status passes only if it is APPROVED or IN_REVIEW; any other status fails.
     */
    private fun DocumentUploadModel.isApprovedOrInReview() =
        status in listOf(DocumentState.APPROVED, DocumentState.IN_REVIEW)

    /**
     * The click is recorded first, then the upload screen is chosen by type; the when has no else,
     * so a new document type needs its own branch here.
     */
    private fun launchUploadForType(it: DocumentTypeUi) {
        viewModel.onDocumentClicked(it)
        val intent = when (it) {
            DocumentTypeUi.DRIVERS_LICENSE -> {
                UploadDriversLicenseActivity.newIntent(requireContext())
            }
            DocumentTypeUi.VEHICLE_INSURANCE -> {
                UploadSingleFileDocumentActivity.createIntent(
                    requireContext(),
                    SingleFileDocument.INSURANCE
                )
            }
            DocumentTypeUi.VEHICLE_REGISTRATION -> {
                UploadSingleFileDocumentActivity.createIntent(
                    requireContext(),
                    SingleFileDocument.REGISTRATION
                )
            }
        }
        uploadSuccessLauncher.launch(intent)
    }

    private val onDocumentTypeClicked: (DocumentTypeUi) -> Unit = {
        launchUploadForType(it)
    }

    private fun setupUi() {
        with(binding) {

            // Kept in the field so the documentItems observer can push items to it later.
            val adapter = DocumentTypeAdapter(onDocumentTypeClicked)
            this@RequiredDocumentsFragment.documentAdapter = adapter
            documentItems.adapter = adapter

            actionButton.setOnClickListener {
                viewModel.loadConfirmation()
            }
            // The first load runs after the adapter is attached, so the first emission has a list
            // to fill.
            viewModel.updateData()
        }
    }

    private fun setLoadingConfirmationVisible(visible: Boolean) {
        // Content and the confirmation loader are never shown together.
        binding.content.showIf(visible.not())
        binding.loadingConfirmation.showIf(visible)
    }

    private fun setShimmerVisible(visible: Boolean) {
        // While the shimmer runs, the divider and the list are hidden.
        binding.bottomDivider.showIf(visible.not())
        binding.documentItems.showIf(visible.not())
        binding.shimmerLayout.setShimmerLoading(visible)
    }
}
