/*
 * Converts document statuses in both directions between the local DocumentStatus and the client
 * library's ProfileDocumentStatus, matching constants one to one by name.
 */
package app.documents6

import us.cylevik.client.response.driverProfile.ProfileDocumentStatus

internal fun DocumentStatus.toProfileDocumentStatus(): ProfileDocumentStatus {
    // The when has no else branch, so adding a constant to either type stops this file compiling
    // until the new constant is mapped here.
    return when (this) {
        DocumentStatus.UP_TO_DATE -> ProfileDocumentStatus.UP_TO_DATE
        DocumentStatus.IN_REVIEW -> ProfileDocumentStatus.IN_REVIEW
        DocumentStatus.EXPIRING_SOON -> ProfileDocumentStatus.EXPIRING_SOON
        DocumentStatus.EXPIRED -> ProfileDocumentStatus.EXPIRED
    }
}

internal fun ProfileDocumentStatus.toLocalDocumentStatus(): app.documents6.DocumentStatus {
    return when (this) {
        ProfileDocumentStatus.UP_TO_DATE -> app.documents6.DocumentStatus.UP_TO_DATE
        ProfileDocumentStatus.IN_REVIEW -> app.documents6.DocumentStatus.IN_REVIEW
        ProfileDocumentStatus.EXPIRING_SOON -> app.documents6.DocumentStatus.EXPIRING_SOON
        ProfileDocumentStatus.EXPIRED -> app.documents6.DocumentStatus.EXPIRED
    }
}
