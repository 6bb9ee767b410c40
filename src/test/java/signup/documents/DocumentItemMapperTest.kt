/*
 * Checks how DocumentItemMapper turns the sign-up documents response into UI rows. API types map
 * to UI types and name strings, and statuses map to states, button labels and status icons. A
 * rejected document shows its first upload error as its message. A null response gives null.
 */
package signup.documents

import com.teltanix.driver.R
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.signUp.state.DocumentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadError
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse

class DocumentItemMapperTest {

    /**
     * Builds a status response with the given error texts, each paired with null. The last two
     * fields stay null.
     */
    private fun doc(type: DocumentUploadTypeApi?, status: DocumentStatus?, vararg errors: String) =
        DocumentStatusResponse(type, status, errors.map { DocumentUploadError(it, null) }, null, null)

    @Test
    fun mapsEachDocumentToItsRowWithTheFirstErrorOfARejectedOne() {
        // The rows follow the response order.
        val list = DocumentItemMapper.toDocumentItems(DocumentsResponse(listOf(
            doc(DocumentUploadTypeApi.REGISTRATION, DocumentStatus.REJECTED, "Blurry photo", "Expired"),
            doc(DocumentUploadTypeApi.INSURANCE, DocumentStatus.APPROVED, "Old error"),
            doc(null, DocumentStatus.NOT_UPLOADED),
        )))!!.documents

        val rejected = list[0]
        assertEquals(DocumentTypeUi.VEHICLE_REGISTRATION, rejected.document)
        assertEquals(R.string.vehicle_registration, rejected.nameText)
        assertEquals(DocumentState.REJECTED, rejected.status)
        assertEquals(R.string.try_again, rejected.buttonText)
        assertEquals(R.drawable.upload_error_icon, rejected.statusImage)
        // Only the first error is shown, and "Expired" is dropped.
        assertEquals("Blurry photo", rejected.message)

        // An approved document shows no error, whatever uploadErrors holds.
        assertEquals("", list[1].message)
        assertNull(list[1].statusImage)

        // A missing type counts as the driver's license; one not uploaded offers the upload button.
        assertEquals(DocumentTypeUi.DRIVERS_LICENSE, list[2].document)
        assertEquals(R.string.drivers_license, list[2].nameText)
        // A document that is not uploaded gets the upload label rather than the try-again label.
        assertEquals(R.string.upload, list[2].buttonText)
    }

    @Test
    fun noResponseGivesNoList() {
        assertNull(DocumentItemMapper.toDocumentItems(null))
    }
}
