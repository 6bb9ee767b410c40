/*
 * Pairs each single-file document with its DocumentTypeUi and the string resource id for its
 * display name; the driver's license has no entry.
 */
package com.teltanix.driver.signUp.documents.documentUpload.model

import androidx.annotation.Keep
import com.teltanix.driver.R

@Keep
enum class SingleFileDocument(val mainDocumentType: DocumentTypeUi, val documentName: Int) {
  INSURANCE(mainDocumentType = DocumentTypeUi.VEHICLE_INSURANCE, documentName = R.string.vehicle_insurance),
  REGISTRATION(mainDocumentType = DocumentTypeUi.VEHICLE_REGISTRATION, documentName = R.string.vehicle_registration)
}
