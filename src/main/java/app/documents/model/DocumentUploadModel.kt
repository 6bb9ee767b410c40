/*
 * Holds what one document row shows: its type, integer name and button text values, an optional
 * status image, a message, and a status.
 */
package app.documents.model

import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.state.DocumentState

/**
 * Status is the only var, so it can be updated in place without copying the model.
 */
data class DocumentUploadModel(
        val document: DocumentTypeUi,
        val nameText: Int,
        var status: DocumentState,
        val buttonText: Int,
        val statusImage: Int?,
        val message: CharSequence)
