/*
 * Bundles an upload document model with its contact-support document state.
 */
package app.signup.documents4

import com.teltanix.driver.signUp.documents.contact.model.ContactSupportDocumentState

class ContactSupportUploadState(
    val uploadModel: UploadDocumentModel,
    val contactSupportState: ContactSupportDocumentState
)
