/*
 * Delays each request by a randomized amount, then either returns a synthetic 500 without reaching
 * the network or passes the request on.
 */
package app.rest

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.mock.NetworkBehavior

/**
 * Simulates mock network errors for testing.
 */
class MockNetworkInterceptor : Interceptor {

    /**
     * These are read only when an instance is built, so later changes affect only new
     * interceptors.
     */
    companion object {
        var mockEnabled = false
        var delay = 2000
        var errorPercent = 50
        var variance = 50
    }

    private val mockController = NetworkBehavior.create()


    init {
        mockController.setDelay(delay.toLong(), TimeUnit.MILLISECONDS)
        mockController.setErrorPercent(errorPercent)
        mockController.setVariancePercent(variance)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            // With the defaults, 2000 ms varied by 50% gives a delay between roughly 1000 and 3000
            // ms.
            val delayMs = mockController.calculateDelay(TimeUnit.MILLISECONDS)
            Thread.sleep(delayMs)
        } catch (e: InterruptedException) {
            // An interrupted sleep is logged and the request still proceeds.
            e.printStackTrace()
        }

        return if (mockController.calculateIsError()) {
            Response.Builder()
                .code(500)
                .message("MockError")
                .protocol(Protocol.HTTP_1_1)
                .request(chain.request())
                .body("MockError".toResponseBody("text/plain".toMediaType()))
                .build()
        } else {
            chain.proceed(chain.request())
        }
    }
}
