/*
 * Prepares signup documents and sends them to the driver API: encodeUri turns a picked file into a
 * base64 payload, and the other methods upload images, form fields and summaries. Every network
 * call runs inside tokenRepo.tokenRefreshDecorator with the auth token, or an empty string if
 * there is none. Document status reads go through DocumentStatusCache: getDocumentStatus and
 * getNextDocument refetch it when it is stale. The image uploads only patch the cache when it is
 * already fresh. Each write call also needs the stored applicant id, and the `!!` throws if it is
 * absent.
 */
package app.signup.documents2

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import app.assets.encodeToBase64
import app.assets.getMimeType
import app.assets.readStreamBytes
import app.assets.rotateBitmap
import app.extensions2.readExifOrientation
import app.extensions2.scaleDownTo
import app.extensions2.toLowerCaseUs
import app.rest.DriverApi
import app.signup.documents4.toDocumentTypeUi
import app.signup.storage.SignUpStateStore
import app.signup.tokenrefresh.TokenRefreshRepo
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.signUp.documents.documentUpload.model.DocumentTypeUi
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import extensions.toJsonString
import us.cylevik.client.data.Base64EncodedFile
import us.cylevik.client.request.driverSignUp.documents.DataFieldsObject
import us.cylevik.client.request.driverSignUp.documents.UpdateDocumentsSummaryRequest
import us.cylevik.client.request.driverSignUp.documents.UploadDocumentDataRequest
import us.cylevik.client.request.driverSignUp.documents.UploadDocumentImageRequest
import us.cylevik.client.response.driverSignUp.documents.DocumentStatus
import us.cylevik.client.response.driverSignUp.documents.DocumentStatusResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentUploadTypeApi
import us.cylevik.client.response.driverSignUp.documents.DocumentsResponse
import us.cylevik.client.response.driverSignUp.documents.DocumentsSummaryResponse

class DocumentsRepository(
    private val service             : DriverApi,
    private val applicationContext  : Context,
    private val resDataSource       : ResourceFormatter,
    private val prefsDataSource     : SignUpStateStore,
    private val tokenRepo           : TokenRefreshRepo,
) {

    /**
     * Returns null when the stream can't be opened or any step throws, so callers see every
     * failure the same way. PDFs are sent byte for byte. Anything else is decoded as a bitmap,
     * scaled with scaleDownTo(1024), rotated per its EXIF orientation, re-encoded and always
     * labelled "jpeg"; for example, "image/png" yields "png", which takes the bitmap path.
     */
    fun encodeUri( uri: Uri ): Base64EncodedFile? {
        val resolver = applicationContext.contentResolver
        return try{
            val mimeType = getMimeType( applicationContext, uri )
            // The last segment after "/" picks the branch, so "application/pdf" gives "pdf".
            val mediaType = mimeType.split("/").lastOrNull()?.toLowerCaseUs()
            // `use` closes the stream after reading; a null stream ends the method with null.
            val bytes = resolver.openInputStream( uri )?.use { readStreamBytes( it ) } ?: return null
            if( mediaType == "pdf" ){
                val base64 = Base64.encodeToString( bytes,Base64.NO_WRAP)
                Base64EncodedFile( base64Encoding = base64, fileExtension = "pdf" )
            } else {
                var bitmap = BitmapFactory.decodeByteArray( bytes,0 , bytes.size )
                bitmap = bitmap.scaleDownTo( 1024 )
                val exifOrientation = uri.readExifOrientation( resolver )
                // Keeps the unrotated bitmap when rotateBitmap gives null.
                bitmap = bitmap.rotateBitmap( exifOrientation ) ?: bitmap
                val base64 = bitmap.encodeToBase64( Base64.NO_WRAP )
                Base64EncodedFile( base64Encoding = base64, fileExtension = "jpeg" )
            }
        } catch( ex: Exception ){
            null
        }
    }

    /**
     * Returns the cached DocumentsResponse if it's still fresh;
     * otherwise fetches it from the API, caches it, and returns the fresh result.
     */
    suspend fun getDocumentStatus(): DocumentsResponse? {
        // 1) If we have valid cache, use it and return.
        if( DocumentStatusCache.isFresh() ) {
            return DocumentStatusCache.getCachedDocuments()
        }

        // 2) Otherwise, fetch from network, store in cache, then return.
        tokenRepo.tokenRefreshDecorator {
            val token = tokenRepo.getAuthToken() ?: ""
            val freshDocs = service.getDocuments( token )
            DocumentStatusCache.store( freshDocs )
        }
        // Reads back from the cache rather than the network result, so the return is whatever the
        // cache holds after the refresh.
        return DocumentStatusCache.getCachedDocuments()
    }

    /**
     * Refreshes a stale cache the same way as getDocumentStatus. It then returns the first upload
     * document, in API order, that is neither APPROVED nor IN_REVIEW and is not currentDocument.
     * For example, [A approved, B rejected, C pending] with current B gives C. It returns null if
     * there is no such document or no cached list.
     */
    suspend fun getNextDocument(currentDocument: DocumentUploadTypeApi): DocumentTypeUi?{
        if( DocumentStatusCache.isFresh() ) { /* cache is valid */ }
        else {
            tokenRepo.tokenRefreshDecorator {
                val token = tokenRepo.getAuthToken() ?: ""
                val freshDocs = service.getDocuments( token )
                DocumentStatusCache.store( freshDocs )
            }
        }
        return DocumentStatusCache.getCachedDocuments()
            ?.uploadDocuments
            ?.firstOrNull { doc -> doc.status !in listOf(
                                        DocumentStatus.APPROVED,
                                        DocumentStatus.IN_REVIEW
                                    ) && doc.docType != currentDocument
            }
            ?.docType
            ?.toDocumentTypeUi()
    }

    fun getString( resId: Int, vararg args: Any ): String{
        return resDataSource.getString( resId, *args )
    }

    /**
     * Uploads a document image to the backend and, if the cached documents are fresh,
     * updates the cache with the resulting [DocumentStatusResponse].
     */
    suspend fun uploadDocument(
        docType: DocumentUploadTypeApi,
        images: List<Base64EncodedFile>
    ): DocumentStatusResponse {
        // The auth token is read once here, outside the decorator, and the prebuilt request is
        // sent as is.
        val request = UploadDocumentImageRequest(
            fountainId          = getAccessToken()!!,
            docType             = docType,
            base64EncodedFiles  = images,
            authToken           = tokenRepo.getAuthToken() ?: ""
        )

        return tokenRepo.tokenRefreshDecorator {
            // A null response throws here; uploadMilitaryExemption instead returns quietly on
            // null.
            val response = service.uploadDocumentImage(request)!!
            // If the cache is fresh, update its DocumentStatus for the uploaded document:
            if( DocumentStatusCache.isFresh() ) {
                // A stale cache is left alone, since the next status read refetches it anyway.
                DocumentStatusCache.updateDocumentStatus( response )
            }
            response
        }
    }

    /**
     * Callers assert this value non-null when building requests.
     */
    private fun getAccessToken(): String? {
        return AppPreferences.getFountainApplicantId( applicationContext )
    }

    /**
     * Fetches the documents summary from the backend.
     */
    suspend fun getDocumentsSummary(): DocumentsSummaryResponse {
        // Bypasses DocumentStatusCache; every call hits the network.
        return tokenRepo.tokenRefreshDecorator {
            val token = tokenRepo.getAuthToken() ?: ""
            service.getDocumentsSummary( token )
        }
    }

    fun getEmail(): String {
        // Empty string when no signup state is saved or it has no email.
        return prefsDataSource.loadSignUpState()?.email ?: ""
    }

    /**
     * Unlike uploadDocument, the token is read inside the decorator on each run.
     */
    suspend fun updateDocumentData(
        docType: DocumentUploadTypeApi,
        fields : Map<String, String?>
    ): Unit = tokenRepo.tokenRefreshDecorator {
        val token = tokenRepo.getAuthToken() ?: ""
        val req = UploadDocumentDataRequest(
            fountainId          = getAccessToken()!!,
            docType             = docType,
            formFields          = fields,
            authToken           = token
        )

        // Logs the full field map as JSON, values included, before sending.
        AppLogger.logSignUp( "updateDocumentData.request -> docType = ${docType.name}, " +
                "fields = ${fields.toJsonString()}")
        service.updateDocumentData( uploadDocumentDataRequest = req )
    }

    suspend fun updateDocumentsSummary(
        fields: Map<String, DataFieldsObject>
    ): Unit = tokenRepo.tokenRefreshDecorator{
        val token = tokenRepo.getAuthToken() ?: ""
        val request = UpdateDocumentsSummaryRequest(
            fountainId          = getAccessToken()!!,
            documentsSummary    = fields,
            authToken           = token
        )
        // The response is discarded; the method returns Unit.
        service.updateDocumentsSummary( request )
    }

    suspend fun uploadMilitaryExemption( file: Base64EncodedFile) = tokenRepo.tokenRefreshDecorator {
        val req = UploadDocumentImageRequest(
            fountainId          = getAccessToken()!!,
            docType             = DocumentUploadTypeApi.MILITARY_EXEMPTION,
            base64EncodedFiles  = listOf( file ),
            authToken           = tokenRepo.getAuthToken() ?: ""
        )
        // A null response ends the block without touching the cache.
        val resp = service.uploadDocumentImage( req ) ?: return@tokenRefreshDecorator
        if( DocumentStatusCache.isFresh() ) {
            DocumentStatusCache.updateDocumentStatus( resp )
        }
    }

    /**
     * False unless saved state exists and its flag is exactly true; a null flag counts as false.
     */
    fun shouldUseDocumentUploadFlow(): Boolean = prefsDataSource.loadSignUpState()?.useDocumentUploadFlow == true
}
