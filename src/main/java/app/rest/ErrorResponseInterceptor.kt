/*
 * Lets each request run, then turns non-success status codes into typed exceptions instead of
 * returning them. 3xx, 401, 409, other 4xx and 5xx each map to their own exception, and the parsed
 * error body rides along where one exists. Responses outside 300–599 pass through untouched. The
 * 401 branch also broadcasts an unauthorized intent so other parts of the app can react.
 */
package app.rest

import android.content.Context
import android.content.Intent
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import app.error3.ApiErrorException
import app.error3.ClientException
import app.error3.ConnectionException
import app.error3.ResponseException
import app.error3.ServerException
import app.extensions.normalizeText
import us.cylevik.client.data.ClientObject
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.DefaultLogger
import us.cylevik.client.util.TaggedLogger
import us.cylevik.client.util.SessionStore

/**
 * Recognizes and categorizes error responses coming from the API.
 * By default, OkHttp ignores all error responses, so it is necessary to use an
 * interceptor to recognize them.
 */
class ErrorResponseInterceptor(private val appContext: Context?) : Interceptor {

    /**
     * Reads the full body via peek, closes the response, and returns null for an empty body; JSON
     * that fails to parse becomes a ClientObject carrying a single message from errorMessageFor.
     */
    private fun parseErrorBody(response: Response, apiPath: String): ClientObject? {
        val errorBody: String = response.peekBody(Long.MAX_VALUE).string()
        response.close()
        return if (errorBody.isEmpty()) {
            null
        } else try {
            GsonHelper.gson.fromJson(errorBody, ClientObject::class.java)
        } catch (e: Exception) {
            // Make sure there is error string in the JSON for display purpose
            val errorString = errorMessageFor(response.code)
            val clientObject = ClientObject()
            val list = ArrayList<String>()
            list.add(errorString)
            clientObject.userMessages = list

            // Log it for debugging purposes
            TaggedLogger.logDebug("Invalid JSON error response!! from $apiPath. payload = $errorBody")
            TaggedLogger.logError("Invalid JSON error response!! from $apiPath. payload = $errorBody")
            clientObject
        }
    }

    /**
     * For example, 404 yields "API not found" and 422 yields "API returned invalid error JSON:
     * 422".
     */
    private fun errorMessageFor(responseCode: Int): String {
        return if (responseCode == 404) {
            "API not found"
        } else {
            "API returned invalid error JSON: $responseCode"
        }
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalPath = chain.request().url.encodedPath
        val response = chain.proceed(chain.request())
        // Branches are tested top to bottom, so 401 and 409 are caught before the general 400..499
        // range, while a 404 lands in ApiErrorException.
        when (response.code) {
            in 300..399 -> {
                throw ResponseException(parseErrorBody(response, originalPath), originalPath, response.code)
            }
            401 -> {
                var authToken: String? = null
                if (appContext != null) {
                    // Sent as an ordered broadcast with no permission, before the session token is
                    // read for the log line.
                    appContext.sendOrderedBroadcast(Intent("RestService.unauthorized_401"), null)
                    val session = SessionStore.getSession(appContext)
                    authToken = session?.authToken?.normalizeText()
                }
                DefaultLogger.logAuth("LogInOut: Received 401 with token ${if (authToken.isNullOrEmpty()) "absent" else "present"}, appContext = $appContext")
                throw ClientException(parseErrorBody(response, originalPath), originalPath, response.code)
            }
            409 -> {
                throw ServerException(parseErrorBody(response, originalPath), originalPath, response.code)
            }
            in 400..499 -> {
                throw ApiErrorException(parseErrorBody(response, originalPath), originalPath, response.code)
            }
            in 500..599 -> {
                // Server errors skip body parsing, so the response is closed here and the
                // exception carries no details.
                response.close()
                throw ConnectionException()
            }
        }
        return response
    }
}
