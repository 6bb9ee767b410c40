/*
 * Models the status shown for one uploaded document: either still in review, or rejected with a
 * message to display.
 */
package com.teltanix.driver.signUp.documents.contact.model

import androidx.annotation.Keep

@Keep
sealed class ContactSupportDocumentState(
    val documentName: String
) {
    @Keep
    class InReview(documentName: String): ContactSupportDocumentState(documentName)

    @Keep
    class Rejected(documentName: String, val errorMessage: String): ContactSupportDocumentState(documentName)
}
