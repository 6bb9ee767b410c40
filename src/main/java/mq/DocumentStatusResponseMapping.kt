/*
 * Builds an app Document from a status response. A missing status counts as NOT_UPLOADED, and a
 * missing document type makes the result null, which drops the entry.
 */
package mq

import com.teltanix.driver.signUp.state.Document
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse

fun DocumentStatusResponse.toDocument(): Document? {
    val documentStatus = status ?: DocumentStatus.NOT_UPLOADED
    val documentType = docType ?: return null
    return Document(documentType.toDocumentType(), documentStatus.toDocumentState())
}
