/*
 * Converts document types between the UI enum and the upload API enum in both directions.
 */
package app.signup.documents4

import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi

fun DocumentTypeUi.toUploadTypeApi(): DocumentUploadTypeApi {
    // The when is an expression with no else, so a new UI enum value fails compilation until it is
    // mapped here.
    return when (this) {
        DocumentTypeUi.DRIVERS_LICENSE -> DocumentUploadTypeApi.LICENSE
        DocumentTypeUi.VEHICLE_INSURANCE -> DocumentUploadTypeApi.INSURANCE
        DocumentTypeUi.VEHICLE_REGISTRATION -> DocumentUploadTypeApi.REGISTRATION
    }
}

fun DocumentUploadTypeApi.toDocumentTypeUi(): DocumentTypeUi {
    return when (this) {
        DocumentUploadTypeApi.LICENSE -> DocumentTypeUi.DRIVERS_LICENSE
        DocumentUploadTypeApi.REGISTRATION -> DocumentTypeUi.VEHICLE_REGISTRATION
        DocumentUploadTypeApi.INSURANCE -> DocumentTypeUi.VEHICLE_INSURANCE
        // MILITARY_EXEMPTION becomes DRIVERS_LICENSE, and mapping that back gives LICENSE, so this
        // value does not survive a round trip.
        DocumentUploadTypeApi.MILITARY_EXEMPTION -> DocumentTypeUi.DRIVERS_LICENSE
    }
}
