/*
 * Builds a DriverApi with the header and error interceptors over the mock server, then signs in
 * twice with the same email: once with a wrong password, once with the right one. SessionStore is
 * the shared state. It is cleared first, so the test can show that the refused attempt leaves
 * nothing behind. The accepted attempt must fill it before getUser can be signed.
 */
package app.rest

import android.app.Application
import app.error3.ClientException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.MockServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.SessionStore

/**
 * Log-in: a refused sign-in stores no session; an accepted one is stored and signs every later request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthHeaderInterceptorTest {

    private val server = MockServer(0).start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Interceptors run in the order they are added: AuthHeaderInterceptor sees each request before
     * ErrorResponseInterceptor does, and sees the response after it.
     */
    private val api = Retrofit.Builder().baseUrl(server.baseUrl + "v1/")
        .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
        .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(context)).addInterceptor(ErrorResponseInterceptor(context)).build())
        .build().create(DriverApi::class.java)

    @After
    fun tearDown() = server.stop()

    @Test
    fun onlyAnAcceptedSignInIsStored() = runBlocking {
        SessionStore.saveSession(null, context)
        // runCatching holds the ClientException thrown by the error interceptor, so the test keeps
        // running and can check the session afterwards.
        val refused = runCatching { api.signIn(SessionRequest.getDriverSessionRequest("sam.okafor@example.com", "wrong")) }
        assertTrue(refused.exceptionOrNull() is ClientException)
        assertFalse(SessionStore.hasSession(context))

        api.signIn(SessionRequest.getDriverSessionRequest("sam.okafor@example.com", "carpool-22"))
        assertTrue(SessionStore.hasSession(context))
        // getUser returns this email only because the stored session now signs the request.
        assertEquals("sam.okafor@example.com", api.getUser().driver?.email)
    }
}
