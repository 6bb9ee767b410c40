/*
 * Intercepts each outgoing request to attach JSON, platform, app-version and device headers. When
 * present, it also adds the stored session's token and email and the environment's auth type. The
 * session is read fresh from SessionStore on every call, so a sign-in saved by one request affects
 * the headers of the next.
 */
package app.rest

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import us.cylevik.client.data.Session
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.DeviceInfo
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.SessionStore

/**
 * Adds authentication headers to REST requests. Also saves a record
 * of the current session any time the user succesfully signs in.
 */
class AuthHeaderInterceptor(private val appContext: Context) : Interceptor {

    private var session: Session? = null

    override fun intercept(chain: Interceptor.Chain): Response {

        val current = SessionStore.getSession(appContext)
        session = current
        // The path is captured from the original request so the sign-in check below does not
        // depend on the rebuilt one.
        val originalPath = chain.request().url.encodedPath
        val requestBuilder = chain.request().newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("X-App-Visible", "true")

        current?.authToken?.let {
            requestBuilder.addHeader("X-Auth-Token", it)
        }
        EnvManager.getAuthType?.let {
            requestBuilder.addHeader("X-Auth-Type", it)
        }
        current?.authEmail?.let {
            requestBuilder.addHeader("X-Auth-Email", it)
        }
        requestBuilder.addHeader("X-App-Platform", "Android")
        requestBuilder.addHeader("X-App-Version", DeviceInfo.getAppVersion(appContext))
        requestBuilder.addHeader("X-App-Device-Info", DeviceInfo.getDeviceDescription(appContext))

        val response = chain.proceed(requestBuilder.build())

        if (response.isSuccessful && originalPath.contains("/sign_in")) {
            // peekBody copies the whole body without consuming it, so the caller can still read
            // the returned response.
            val responseBody = response.peekBody(Long.MAX_VALUE).string()
            val newSession = GsonHelper.gson.fromJson(responseBody, Session::class.java)
            session = newSession
            SessionStore.saveSession(newSession, appContext)
        }

        return response
    }
}
