package app.rest

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.EnvManager

/**
 * Common base for creating Retrofit REST service instances.
 * This is used by all V1 and V2 services
 */
abstract class RetrofitServiceBase {

    // REST service implementation (created by V1RestService and V2RestService)
    var service: DriverApi? = null
        protected set


    /**
     * Creates, configures and returns a Retrofit instance based on the specified version.
     */
    @SuppressWarnings("unused")
    protected fun createRetrofitAdapter(
        apiVersion: String,
        appContext: Context,
        overrideBaseUrl: String = EnvManager.getCurrentConfig.baseUrlApi(appContext, apiVersion)
    ): Retrofit {

        // The interceptors get the application context, so a passed-in Activity is not held.
        val context = appContext.applicationContext

        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

        // Configure Http client
        val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        // The mock interceptor is added first and so wraps the others. Its synthetic 500 skips
        // ErrorResponseInterceptor.
        if (MockNetworkInterceptor.mockEnabled) {
            httpClientBuilder.addInterceptor(MockNetworkInterceptor())
        }
        // Order matters. The URL is rewritten before the auth headers are added. Error codes throw
        // inside AuthHeaderInterceptor, so a failed sign-in never saves a session.
        httpClientBuilder.addInterceptor(EnvUrlInterceptor(context))
        httpClientBuilder.addInterceptor(AuthHeaderInterceptor(context))
        httpClientBuilder.addInterceptor(ErrorResponseInterceptor(context))
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)

        // Configure Retrofit
        return Retrofit.Builder().baseUrl(overrideBaseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
            .client(httpClientBuilder.build())
            .build()
    }

    companion object {

        private var _appContext: Context? = null
        var appContext: Context?
            get() = _appContext
            set(value) = storeAppContext(value?.applicationContext)

        fun storeAppContext(context: Context?) {
            this._appContext = context
        }
    }
}
