/*
 * Keeps one in-memory documents response together with the time it was stored, and counts it as
 * fresh for under 30 minutes. Callers store a fetched response, read it back, patch a single
 * document's status in place, or clear it.
 */
package app.signup.documents2

import org.joda.time.DateTime
import org.joda.time.Seconds
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse

object DocumentStatusCache {

    private var cachedAt: DateTime? = null
    private var cachedDocuments: DocumentsResponse? = null

    fun store(value: DocumentsResponse?) {
        cachedAt = DateTime.now()
        cachedDocuments = value
    }

    fun clear() {
        cachedAt = null
        // store(null) sets cachedAt back to now, but isFresh stays false because the documents are
        // null.
        store(null)
    }

    fun isFresh(): Boolean = (
        cachedAt != null
            && cachedDocuments != null
            && Seconds.secondsBetween(cachedAt, DateTime.now()).seconds < (30 * 60)
    )

    fun getCachedDocuments(): DocumentsResponse? {
        return cachedDocuments
    }

    fun updateDocumentStatus(statusResponse: DocumentStatusResponse) {
        cachedDocuments?.uploadDocuments?.let { uploadDocuments ->
            val index = uploadDocuments.indexOfFirst { item ->
                item.docType == statusResponse.docType
            }

            // Only the first entry with the same docType is replaced, and an unknown type changes
            // nothing.
            if (index != -1) {
                (uploadDocuments as MutableList<DocumentStatusResponse>)[index] = statusResponse
            }
        }
    }
}
