package app.rest

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import us.cylevik.client.util.EnvManager

/**
 * Changes the base API URL to match the current environment.
 */
class EnvUrlInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url

        // Default scheme-code-domain from the API build
        val originalPrefix =
            originalUrl.scheme + "://" + originalUrl.toString().substringAfter(originalUrl.scheme + "://")
                .substringBefore("/") + "/"

        // Desired scheme-code-domain from env settings
        // For example: "http://192.168.1.17:8080/"
        val desiredPrefix = EnvManager.getCurrentConfig.baseUrlApi(context)

        if (originalPrefix != desiredPrefix) {
            // replace() swaps every occurrence of the prefix in the URL string, not only the
            // leading one. toHttpUrl throws if the result is not a valid URL.
            val desiredUrl = originalUrl.toString().replace(originalPrefix, desiredPrefix).toHttpUrl()
            val newRequest = originalRequest.newBuilder()
                .url(desiredUrl)
                .build()
            return chain.proceed(newRequest)
        }

        return chain.proceed(originalRequest)
    }
}
