package app.rest

import android.content.Context
import io.branch.referral.BranchError
import io.branch.referral.network.BranchRemoteInterface
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Branch's requests through OkHttp with the current environment's URL (EnvUrlInterceptor), for MOCK_FOR_TESTS:
 * Branch.setAPIUrl takes only an https address, and the environment's server is plain http.
 */
class EnvBranchRemoteInterface(context: Context) : BranchRemoteInterface() {

    private val client = OkHttpClient.Builder().addInterceptor(EnvUrlInterceptor(context.applicationContext)).build()

    override fun doRestfulGet(url: String): BranchResponse = call(Request.Builder().url(url).build())

    override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse =
        call(Request.Builder().url(url).post(payload.toString().toRequestBody("application/json".toMediaType())).build())

    private fun call(request: Request): BranchResponse = try {
        client.newCall(request).execute().use { BranchResponse(it.body?.string(), it.code) }
    } catch (e: IOException) {
        throw BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY)
    }
}
