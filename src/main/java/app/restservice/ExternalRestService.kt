/*
 * Builds and caches one Retrofit-backed GeocodeApi client. setAppContext must be called first,
 * because getInstance throws while the stored context is null. On its first call getInstance
 * creates the service, and later calls return the cached one. Building it sets up an OkHttp client
 * with error handling, 60-second timeouts and, under MOCK_FOR_TESTS, an extra URL-rewriting
 * interceptor. clearInstance drops the cache, so the next getInstance rebuilds the client with the
 * current context and environment.
 */
package app.restservice

import android.content.Context
import app.rest.EnvUrlInterceptor
import app.rest.ErrorResponseInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import us.cylevik.client.gson.GsonHelper
import us.cylevik.client.util.EnvManager

class ExternalRestService private constructor(appContext: Context?) {
    val api: GeocodeApi = createRetrofit(appContext).create(GeocodeApi::class.java)

    // Create the retrofit with the specified url
    private fun createRetrofit(appContext: Context?): Retrofit {
        // Only the application context reaches the interceptors, and a null context skips the
        // environment interceptor.
        val context = appContext?.applicationContext
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

        val builder = OkHttpClient.Builder()
                .addInterceptor(ErrorResponseInterceptor(context))
        // Under MOCK_FOR_TESTS the absolute geocode URL goes to the environment's server like every other call.
        if (context != null && EnvManager.getCurrentConfig == EnvManager.EnvConfig.MOCK_FOR_TESTS) {
            builder.addInterceptor(EnvUrlInterceptor(context))
        }

        val client = builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

        // Retrofit requires a base URL, but GeocodeApi's absolute @GET URL replaces it for that
        // call.
        return Retrofit.Builder()
                .baseUrl("https://google.com")
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
                .client(client)
                .build()
    }

    companion object {

        private var instance: ExternalRestService? = null

        /**
         * Used to access application context.
         * If appContext is null it will cause NullPointerException inside getInstance().
         */
        private var appContext: Context? = null

        fun setAppContext(context: Context?) {
            appContext = context?.applicationContext
        }

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): ExternalRestService? {
            if (appContext == null){
                throw NullPointerException("Did you forget to initialize ExternalRestService.appContext? It was null.")
            }

            if (instance == null) {
                instance = ExternalRestService(appContext)
            }

            return instance
        }

        /**
         * The next getInstance builds a new client.
         */
        fun clearInstance() {
            instance = null
        }
    }
}
