/*
 * Holds the profile documents screen state. It loads document sections either from a JSON copy
 * kept in saved state or from the repository, maps them into display items, and publishes Loading,
 * Empty, Items or Error states through LiveData. loadDocuments is the entry point: it uses saved
 * sections when they are present and non-empty, and otherwise falls back to refreshDocuments. Both
 * paths report the sections to analytics at most once per view model instance through a shared
 * flag. A coroutine exception handler turns a failed fetch into an error state and clears the busy
 * flag.
 */
package com.teltanix.driver.profile.documents

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.util.GsonConfig
import documents.DocumentSectionItem
import app.documents4.DocumentItemMapper
import app.documents4.DocumentsRepository
import documentsettings.DocumentSettingsTracker
import app.documents6.DocumentStatus
import app.documents6.DocumentsState
import app.documents6.toProfileDocumentStatus
import extensions.getDriverApp
import app.extensions2.getUserMessage
import app.extensions2.toListOf
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.client.response.driverProfile.DocumentSectionResponse
import app.viewmodel.ErrorHandlingViewModel

class DocumentsViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: DocumentsRepository,
    private val mapper: DocumentItemMapper,
    private val pAnalytics: DocumentSettingsTracker,
) : ErrorHandlingViewModel(application) {

    /**
     * Set by the first analytics report, so every later load skips reporting for the lifetime of
     * this view model.
     */
    private var documentsSent = false
    private val documentsState = MutableLiveData<DocumentsState>()
    internal val state: LiveData<DocumentsState> = documentsState

    /**
     * Busy while the base class is busy or a loading state is shown; refreshDocuments returns
     * early in either case, so fetches never overlap.
     */
    override fun isBusy(): Boolean {
        return super.isBusy() || state.value is DocumentsState.LoadingState
    }

    /**
     * Only expiring-soon and expired items are tracked. With a null document, the expiration is
     * sent as null and the name falls back to an empty string.
     */
    internal fun trackDocumentAlert(documentItem: DocumentSectionItem) {
        when (documentItem.status) {
            DocumentStatus.EXPIRING_SOON,
            DocumentStatus.EXPIRED -> {
                pAnalytics.commonDocAnalytics.trackDocumentStatus(
                    screen = "Profile Documents",
                    expirationDate = documentItem.document?.expiresAt,
                    docNames = documentItem.document?.documentName.orEmpty().toListOf(),
                    statuses = documentItem.status.toProfileDocumentStatus().toListOf())
            }
            else -> {}
        }
    }

    fun refreshDocuments(silent: Boolean = false) {
        if (isBusy()) return
        // A silent refresh keeps the current state on screen, so only mutableBusy guards against a
        // second call.
        if (!silent) documentsState.value = DocumentsState.LoadingState
        // Set before the coroutine starts, so a second call made in the meantime sees isBusy() as
        // true and returns.
        mutableBusy.value = true

        // Define exception handling behavior
        val exceptionHandler = ViewModelExceptionHandler(this)

        // Handle long running work operations
        viewModelScope.launch(exceptionHandler) {
            val response = repo.fetchDocuments()
            val documentSections = response?.documentSections

            val items = mapper.toDocumentItems(documentSections)
            // A null mapped list and an empty one both end in the empty state.
            if (items.isNullOrEmpty()) {
                documentsState.value = DocumentsState.EmptyState
            } else {
                documentsState.value = DocumentsState.ItemsState(items)
            }

            mutableBusy.value = false
            // Only reached on success. A null section list is reported as empty and still uses up
            // the once-only flag. A thrown fetch goes to the handler instead, leaving the flag
            // unset so a later load can still report.
            reportDocumentsOnce(documentSections ?: emptyList())
        }
    }

    /**
     * No stored value and a stored empty list both lead to a full, non-silent refresh.
     */
    fun loadDocuments() {
        getSavedSections()?.let { sections ->
            if (sections.isEmpty()) {
                refreshDocuments()
            } else {
                // The !! relies on the mapper returning non-null for a non-empty section list.
                documentsState.value = DocumentsState.ItemsState(mapper.toDocumentItems(sections)!!)
                reportDocumentsOnce(sections)
            }
        } ?: refreshDocuments()
    }

    private fun getSavedSections(): List<DocumentSectionResponse>? {
        // Returns null when no string is stored under the key; otherwise the shared Gson instance
        // parses it.
        return savedStateHandle.get<String>(KEY_DOCUMENTS_API_RESPONSE)
            ?.let {
                // The TypeToken keeps the generic element type at runtime, so Gson builds
                // DocumentSectionResponse objects instead of generic maps.
                val type = object : TypeToken<List<DocumentSectionResponse?>?>() {}.type

                GsonConfig.gson.fromJson<List<DocumentSectionResponse>>(it, type)
            }
    }

    private fun reportDocumentsOnce(documentSections: List<DocumentSectionResponse>) {
        if (documentsSent) {
            return
        }

        pAnalytics.trackDocuments(documentSections)
        documentsSent = true
    }

    /**
     * Attached to each refresh coroutine. Any exception from fetching or mapping replaces the
     * state with a user message and releases the busy flag, so the user can refresh again.
     */
    private class ViewModelExceptionHandler(private val viewModel: DocumentsViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.documentsState.value =
                DocumentsState.ErrorState(exception.getUserMessage(viewModel.getDriverApp()))
            viewModel.mutableBusy.value = false
        }
    }

    companion object {
        // Saved state key holding the serialized document sections
        private const val KEY_DOCUMENTS_API_RESPONSE = "documents_api_response"
    }
}
