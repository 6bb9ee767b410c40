/*
 * Shows the driver's document sections as a list that supports pull-to-refresh. onCreate inflates
 * and wires the views, then asks the view model to load. Each state the view model emits is routed
 * to one of four render methods, and each toggles the list, the shimmer placeholder, the
 * error/empty view and the refresh spinner. Swipe and retry both ask for a refresh; only the swipe
 * passes true. createIntent passes sections to this screen as a JSON string extra.
 */
package com.teltanix.driver.profile.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.assets.HelpLauncher
import app.binding.DocumentsBinding
import app.retry.RetryListener
import com.teltanix.driver.R
import com.teltanix.driver.util.GsonConfig
import dagger.hilt.android.AndroidEntryPoint
import documents.DocumentSectionAdapter
import documents.DocumentSectionItem
import app.documents6.DocumentStatus
import app.documents6.DocumentsState
import extensions.setShimmerLoading
import us.cylevik.client.response.driverProfile.DocumentSectionResponse
import app.extensions2.bindScrollRefresh
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.setupToolbar
import app.extensions2.show

@AndroidEntryPoint
class DocumentsActivity : Hilt_DocumentsActivity<DocumentsViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, RetryListener {
    /**
     * Only touched on the main thread, first by setContentView in onCreate.
     */
    private val binding: DocumentsBinding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentsBinding.inflate(layoutInflater)
    }
    private val documentsAdapter = DocumentSectionAdapter()

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.state.observe(this) { renderState(it) }
        // The adapter exposes clicks as LiveData, so they are observed like the state and follow
        // the activity's lifecycle.
        documentsAdapter.clickLive.observe(this) { onDocumentClicked(it.item) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        // The views and adapter are set up first, so any state that arrives has the list ready to
        // render into.
        viewModel.loadDocuments()
    }

    private fun onDocumentClicked(item: DocumentSectionItem) {
        // Only expiring-soon and expired documents open their upload page; other statuses open
        // nothing.
        when (item.status) {
                DocumentStatus.EXPIRING_SOON, DocumentStatus.EXPIRED -> {
                HelpLauncher.openUrl(item.document?.uploadUrl, this)
            }
            else -> {}
        }
        // Tracking runs for every click, whatever the status.
        viewModel.trackDocumentAlert(item)
    }

    private fun setupViews() {
        setSupportActionBar(binding.documentsToolbar)
        setupToolbar(toolbar = binding.documentsToolbar)
        binding.documentList.adapter = documentsAdapter
        binding.errorEmptyView.setListener(this)
        binding.swipeRefreshContainer.setOnRefreshListener(this)
        binding.swipeRefreshContainer.setColorSchemeColors(this.getColorCompat(R.color.theme))
        binding.documentList.bindScrollRefresh(binding.swipeRefreshContainer)
    }

    override fun onRefresh() {
        viewModel.refreshDocuments(true)
    }

    /**
     * Uses the default argument, unlike onRefresh, which passes true.
     */
    override fun onRetry() {
        viewModel.refreshDocuments()
    }

    private fun renderState(state: DocumentsState) {
        when (state) {
            is DocumentsState.ItemsState -> showDocuments(state.items)
            is DocumentsState.ErrorState -> showError(state.message)
            is DocumentsState.EmptyState -> showEmptyState()
            is DocumentsState.LoadingState -> showLoading()
        }
    }


    private fun showEmptyState() {
        with(binding) {
            swipeRefreshContainer.isRefreshing = false
            shimmerContainer.setShimmerLoading(false)
            documentList.hide()
            // The empty state has no retry button, while showError shows the message with the
            // view's retry control.
            errorEmptyView.setTextWithoutRetryButton(getString(R.string.no_docs_found))
            errorEmptyView.show()
        }
    }

    private fun showError(message: String) {
        with(binding) {
            swipeRefreshContainer.isRefreshing = false
            shimmerContainer.setShimmerLoading(false)
            documentList.hide()
            errorEmptyView.setText(message)
            errorEmptyView.show()
        }
    }

    /**
     * The swipe spinner is left as it is, so during a pull-to-refresh it keeps turning until a
     * later state stops it.
     */
    private fun showLoading() {
        with(binding) {
            documentList.hide()
            errorEmptyView.hide()
            shimmerContainer.setShimmerLoading(true)
        }
    }

    private fun showDocuments(items: List<DocumentSectionItem>) {
        with(binding) {
            swipeRefreshContainer.isRefreshing = false
            shimmerContainer.setShimmerLoading(false)
            errorEmptyView.hide()
            documentList.show()
            // The adapter gets a new mutable copy, so the state's list is never modified.
            documentsAdapter.setItems(items.toMutableList())
        }
    }

    override fun createViewModel(): DocumentsViewModel =
        ViewModelProvider(this)[DocumentsViewModel::class.java]

    companion object {
        fun createIntent(
            context: Context,
            sectionsApiResponse: List<DocumentSectionResponse>?,
        ): Intent {
            val intent = Intent(context, DocumentsActivity::class.java)
            // The extra is added only for a non-null list, so the receiver must handle a missing
            // "documents_api_response" key.
            if (sectionsApiResponse != null) {
                intent.putExtra(
                    "documents_api_response",
                    GsonConfig.gson.toJson(sectionsApiResponse)
                )
            }
            return intent
        }
    }
}
