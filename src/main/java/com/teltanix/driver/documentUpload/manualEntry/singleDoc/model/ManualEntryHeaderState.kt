/*
 * Header states for the manual document entry screen, one per case.
 */
package com.teltanix.driver.documentUpload.manualEntry.singleDoc.model

import androidx.annotation.Keep

@Keep
enum class ManualEntryHeaderState {
    IN_REVIEW,
    IN_REVIEW_WITH_DESCRIPTION,
    INPUT_REQUEST
}
