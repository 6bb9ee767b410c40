/*
 * A view model that passes a document type and score to the analytics tracker. The rest of its
 * behavior comes from DataResetViewModel.
 */
package com.teltanix.driver.signUp.documents.documentUpload.viewModel

import android.app.Application
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import resetdialog.DataResetViewModel
import app.document.tracking.DocumentAnalytics

class CannotProcessViewModel(
    application: Application,
    private val analytics: DocumentAnalytics,
) : DataResetViewModel(application) {

  /**
   * The score is passed on unchanged, with no range check.
   */
  fun trackCannotProcess(docType: DocumentTypeUi, score: Float) {
    analytics.trackDocumentScore(docType, score)
  }
}
