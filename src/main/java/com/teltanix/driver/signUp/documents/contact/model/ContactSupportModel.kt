/*
 * Bundles a user email with one document's review state.
 */
package com.teltanix.driver.signUp.documents.contact.model

import androidx.annotation.Keep

@Keep
class ContactSupportModel(
    val userEmail: String,
    val documentState: ContactSupportDocumentState
)
