/*
 * Checks how DocumentUploadMapper turns an upload item's status and error list into an
 * UploadState. An approved status wins over errors, a rejected status with no errors stays idle,
 * and a rejected status with errors fails.
 */
package app.document.upload

import app.document.upload2.DocumentUploadItem
import app.document.upload2.UploadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError

class DocumentUploadMapperTest {

    private val mapper = DocumentUploadMapper()

    /**
     * Only the status and the error list vary between cases.
     */
    private fun item(status: DocumentStatus, errors: List<DocumentUploadError>?) =
        DocumentUploadItem("license", status, errors, null, 0.9f)

    @Test
    fun approvalWinsOverErrorsAndErrorsFailTheUpload() {
        val errors = listOf(DocumentUploadError("Blurry", null))

        // assertSame shows that the success and idle states are single shared objects.
        assertSame(UploadState.UploadStateSuccess, mapper.mapToUiState(item(DocumentStatus.APPROVED, errors)))
        assertSame(UploadState.UploadStateIdle, mapper.mapToUiState(item(DocumentStatus.REJECTED, emptyList())))

        val failed = mapper.mapToUiState(item(DocumentStatus.REJECTED, errors))
        assertTrue(failed is UploadState.UploadStateFailed)
        val error = (failed as UploadState.UploadStateFailed).errors.single()
        assertEquals("Blurry", error.title)
        // A null error message comes out as an empty string.
        assertEquals("", error.message)
    }
}
