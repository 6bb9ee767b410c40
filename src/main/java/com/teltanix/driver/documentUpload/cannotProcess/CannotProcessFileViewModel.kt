/*
 * Reads the Config from SavedStateHandle under CONFIG_EXTRA, publishes the document's display name
 * as text, and tracks a resubmit analytics event with the document's analytics name and
 * confidence. Both happen once, in init, and only when a config is present.
 */
package com.teltanix.driver.documentUpload.cannotProcess

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics.events4.ApplicantDocumentResubmitEvent
import extensions.analytics
import app.viewmodel.ErrorHandlingViewModel

class CannotProcessFileViewModel(
    application: Application,
    handle: SavedStateHandle
) : ErrorHandlingViewModel(
    application = application
) {
    private val mutableText = MutableLiveData<String>()
    /**
     * Read-only view of mutableText for the activity to observe.
     */
    val text = mutableText as LiveData<String>

    init {
        val config = handle.get<CannotProcessFileActivity.Config>(CannotProcessFileActivity.CONFIG_EXTRA)

        // A missing config leaves text without a value and sends no event.
        if (config != null) {
            mutableText.value = config.docIdentifier.displayName
            trackDocumentEvent(config.docIdentifier.analyticsName, config.confidence)
        }
    }

    private fun trackDocumentEvent(documentType: String, confidence: Float) {
        // With confidence 0.42f the map holds "documentType" mapped to the analytics name and
        // "documentConfidence" mapped to 0.42f.
        val props = mapOf(
            "documentType" to documentType,
            "documentConfidence" to confidence
        )

        val event = ApplicantDocumentResubmitEvent(props)
        analytics.track(event)
    }

    companion object {
    }
}
