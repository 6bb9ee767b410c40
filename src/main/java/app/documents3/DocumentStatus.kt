package app.documents3

import us.cylevik.client.response.driverProfile.ProfileDocumentStatus

/**
 * Mapping helpers for profile document status.
 */

/**
 * Maps backend document status enum to user-facing text.
 */
fun ProfileDocumentStatus.toDisplayText(): String = when (this) {
    // This when has no else branch, so a new enum constant will not compile until it is mapped
    // here.
    ProfileDocumentStatus.UP_TO_DATE -> "Up to Date"
    ProfileDocumentStatus.IN_REVIEW -> "In Review"
    ProfileDocumentStatus.EXPIRING_SOON -> "Expiring Soon"
    ProfileDocumentStatus.EXPIRED -> "Expired"
}
