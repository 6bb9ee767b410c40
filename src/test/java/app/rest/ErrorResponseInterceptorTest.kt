/*
 * Sends raw sign-in requests through an OkHttpClient that has only ErrorResponseInterceptor and
 * checks which exception it throws. A 401 becomes a ClientException carrying the server's message,
 * and a 422 becomes an ApiErrorException that is not a ClientException. A body with empty
 * user_messages gives an empty message. The server and client are rebuilt before each test, and
 * the server is stopped after it.
 */
package app.rest

import android.app.Application
import app.error3.ApiErrorException
import app.error3.ClientException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.MockServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorResponseInterceptorTest {

    private lateinit var server: MockServer
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        server = MockServer(0).start()
        client = OkHttpClient.Builder()
            .addInterceptor(ErrorResponseInterceptor(RuntimeEnvironment.getApplication()))
            .build()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Posts to drivers/sign_in on the server's port with no version segment. The password is
     * placed into the JSON text as it is.
     */
    private fun signIn(password: String) = Request.Builder()
        .url("http://127.0.0.1:${server.port}/drivers/sign_in")
        .post("""{"driver":{"email":"dana.rivera@example.com","password":"$password"}}""".toRequestBody("application/json".toMediaType()))
        .build()

    @Test
    fun wrongPasswordFailsWithTheServersUserMessage() {
        val e = assertThrows(ClientException::class.java) { client.newCall(signIn("not-it")).execute() }
        assertEquals("Invalid email or password.", e.message)
        assertEquals(401, e.errorCode)
    }

    @Test
    fun missingPasswordIsAnApiErrorNotAnAuthError() {
        val e = assertThrows(ApiErrorException::class.java) { client.newCall(signIn("")).execute() }
        assertEquals(422, e.errorCode)
        // Checked separately because ClientException is also an ApiErrorException type here;
        // assertThrows alone would not tell the two apart.
        assertEquals(false, e is ClientException)
    }

    @Test
    fun anErrorWithoutUserMessagesFailsWithAnEmptyMessage() {
        // The added interceptor answers every call itself with a 422 whose errors and
        // user_messages are empty, so the mock server is never reached. newBuilder keeps
        // ErrorResponseInterceptor ahead of it, so that interceptor receives this canned response.
        val emptyMessages = client.newBuilder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(422).message("")
                .body("""{"errors":[],"user_messages":[]}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build()

        val e = assertThrows(ApiErrorException::class.java) { emptyMessages.newCall(signIn("")).execute() }
        assertEquals("", e.message)
    }
}
