package com.teltanix.driver.documentUpload.useCase.uploadDocApplicant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.document.upload2.DocumentUploadItem
import app.driver.profile2.ResourceFormatter
import app.extensions.floatOrZero
import com.teltanix.driver.R
import signupverification.SignUpSessionManager
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.ApplicantDocumentStatusResponse

/**
 * Upload/result logic for applicant document upload. Calls UploadApplicantDocRepo and maps the
 * v2 response to DocumentUploadItem.
 */
class UploadApplicantDocUseCase(
    private val repo: UploadApplicantDocRepo,
    private val resources: ResourceFormatter,
) {

    /**
     * Only ever set to true and never reset here. LiveData replays the last value, so an observer
     * that attaches later still receives it.
     */
    private val _result = MutableLiveData<Boolean>()
    /**
     * Emits true when an upload fails with a forbidden error.
     */
    val result: LiveData<Boolean> = _result

    /**
     * Maps the parsed v2 response to a DocumentUploadItem.
     */
    private fun mapResponse(response: ApplicantDocumentStatusResponse): DocumentUploadItem {
        // A null doc type becomes "" and a null status becomes NOT_UPLOADED. Confidence goes
        // through floatOrZero.
        return DocumentUploadItem(
            docType = response.getDocType() ?: "",
            status = response.getStatus() ?: DocumentStatus.NOT_UPLOADED,
            uploadErrors = response.getUploadErrors(),
            dataFields = response.getDataFields(),
            documentConfidence = response.getDocumentConfidence().floatOrZero(),
        )
    }

    /**
     * Sends base64-encoded files to the v2 document image upload API.
     *
     * @param backendDocumentKey Backend key of the document type
     * @param files              List of Base64EncodedFile
     * @return DocumentUploadItem with the updated status and errors
     */
    suspend fun uploadDocument(
        backendDocumentKey: String,
        files: List<Base64EncodedFile>,
    ): DocumentUploadItem {
        return try {
            val v2Response = repo.uploadDocument(
                backendDocumentKey = backendDocumentKey,
                files = files,
            )
            mapResponse(v2Response)
        } catch (e: Exception) {
            // Forbidden: flag it so observers can react, then fail with a retry message
            if (SignUpSessionManager.isForbidden(e)) {
                // setValue must run on the main thread, so this suspend function has to be called
                // from a main-thread coroutine.
                _result.value = true
                // The caught exception is not chained, so callers see only the localized retry
                // message.
                throw RuntimeException(resources.getString(R.string.please_try_again))
            }
            // Every other exception is rethrown unchanged, including CancellationException, so
            // coroutine cancellation still propagates.
            throw e
        }
    }
}
