/*
 * Maps API upload types to app document types even where the names differ. For example, LICENSE
 * becomes DRIVERS_LICENSE and MILITARY_EXEMPTION becomes MILITARY_EXCEPTION.
 */
package mq

import com.teltanix.driver.signUp.state.DocumentType
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi

fun DocumentUploadTypeApi.toDocumentType(): DocumentType {
    return when (this) {
        DocumentUploadTypeApi.LICENSE -> DocumentType.DRIVERS_LICENSE
        DocumentUploadTypeApi.REGISTRATION -> DocumentType.VEHICLE_REGISTRATION
        DocumentUploadTypeApi.INSURANCE -> DocumentType.VEHICLE_INSURANCE
        DocumentUploadTypeApi.MILITARY_EXEMPTION -> DocumentType.MILITARY_EXCEPTION
    }
}
