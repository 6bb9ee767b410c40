/*
 * Builds the HTTP stack: one OkHttpClient with optional certificate pinning and a fixed
 * interceptor chain, Retrofit instances for API versions v1 and v2 on that client, and DriverApi
 * services created from a Retrofit. The logging interceptor and pinner from this class feed into
 * the client. The client then feeds the Retrofit providers.
 */
package app.provider

import android.content.Context
import app.rest.AuthHeaderInterceptor
import app.rest.DriverApi
import app.rest.EnvUrlInterceptor
import app.rest.ErrorResponseInterceptor
import app.rest.MockNetworkInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.client.util.CertKeyProvider
import us.cylevik.client.util.EnvManager

/**
 * Network dependencies for the app. When mocking is enabled, [MockNetworkInterceptor] is added
 * to the client.
 */
class NetworkModule {
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor, certPinner: CertificatePinner?, context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order added: logging, the optional mock, environment
        // URL, auth, then error handling.
        builder.addInterceptor(loggingInterceptor)
        // Pinning is applied only when a pinner is given; null leaves the default trust checks in
        // place.
        certPinner?.let { builder.certificatePinner(it) }
        // The flag is read once here, so toggling it later does not affect clients already built.
        if (MockNetworkInterceptor.mockEnabled) {
            builder.addInterceptor(MockNetworkInterceptor())
        }
        return builder.addInterceptor(EnvUrlInterceptor(context))
            .addInterceptor(AuthHeaderInterceptor(context))
            .addInterceptor(ErrorResponseInterceptor(context))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun provideCertPinner(context: Context): CertificatePinner {
        val certKeys = CertKeyProvider.getProductionCertKeys(context)
        return CertificatePinner.Builder()
            .add("api.rideservice.example", *certKeys)
            .build()
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // Level NONE logs nothing, so the interceptor stays in the chain without producing output.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    fun provideApiService(retrofit: Retrofit): DriverApi = retrofit.create(DriverApi::class.java)

    /**
     * Identical to provideApiService; which API version it reaches depends only on the Retrofit
     * passed in.
     */
    fun provideSecondaryApiService(retrofit: Retrofit): DriverApi = retrofit.create(DriverApi::class.java)

    fun provideRetrofitV1(okHttpClient: OkHttpClient, context: Context): Retrofit =
        createRetrofit(okHttpClient, "v1", context)

    fun provideRetrofitV2(okHttpClient: OkHttpClient, context: Context): Retrofit =
        createRetrofit(okHttpClient, "v2", context)

    private fun createRetrofit(okHttpClient: OkHttpClient, apiVersion: String, context: Context): Retrofit {
        // The base URL comes from the current environment config plus the version segment, for
        // example v1 or v2.
        val baseUrl = EnvManager.getCurrentConfig.baseUrlApi(context, apiVersion)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(DefaultGsonHolder.gson))
            .client(okHttpClient)
            .build()
    }
}
