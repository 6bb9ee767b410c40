package app.provider

import android.content.Context
import app.rest.AuthHeaderInterceptor
import app.rest.DriverApi
import app.rest.EnvUrlInterceptor
import app.rest.ErrorResponseInterceptor
import app.rest.MockNetworkInterceptor
import java.util.concurrent.TimeUnit
import r70.z_2
import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.client.util.CertKeyProvider
import us.cylevik.client.util.EnvManager

/**
 * Network dependencies for the app. When mocking is enabled, [MockNetworkInterceptor] is added
 * to the client.
 */
class NetworkModule {
    fun provideOkHttpClient(loggingInterceptor: d60.a_2, certPinner: o50.g_2?, context: Context): o50.z_2 {
        val builder = o50.z_2.a_2()
        builder.a(loggingInterceptor)
        // Checked only while the client is built, so a later change needs a new client.
        if (MockNetworkInterceptor.isEnabled()) {
            builder.a(MockNetworkInterceptor())
        }
        // Interceptors run in the order they are added, so the mock one comes first.
        return builder.a(EnvUrlInterceptor(context))
            .a(AuthHeaderInterceptor(context))
            .a(ErrorResponseInterceptor(context))
            .W(60, TimeUnit.SECONDS)
            .f(60, TimeUnit.SECONDS)
            .a0(60, TimeUnit.SECONDS)
            .b()
    }

    fun provideCertPinner(context: Context): o50.g_2 {
        val certKeys = CertKeyProvider.getProductionCertKeys(context)
        return o50.g_2.a_2()
            .a("api.rideservice.example", *certKeys)
            .b()
    }

    fun provideLoggingInterceptor(): d60.a_2 {
        val interceptor = d60.a_2()
        interceptor.b(d60.a_2.a_3.NONE)
        return interceptor
    }

    fun provideApiService(retrofit: z_2): DriverApi = retrofit.b(DriverApi::class.java)

    /**
     * Uses the same interface as provideApiService. The Retrofit instance passed in decides which
     * version is called.
     */
    fun provideSecondaryApiService(retrofit: z_2): DriverApi = retrofit.b(DriverApi::class.java)

    fun provideRetrofitV1(okHttpClient: o50.z_2, context: Context): z_2 =
        createRetrofit(okHttpClient, "v1", context)

    fun provideRetrofitV2(okHttpClient: o50.z_2, context: Context): z_2 =
        createRetrofit(okHttpClient, "v2", context)

    /**
     * apiVersion is "v1" or "v2" and is passed to baseUrlApi.
     */
    private fun createRetrofit(okHttpClient: o50.z_2, apiVersion: String, context: Context): z_2 {
        // The base URL is read once here, so an environment change needs a new instance.
        val baseUrl = EnvManager.getCurrentConfig().baseUrlApi(context, apiVersion)
        return z_2.b_2()
            .b(baseUrl)
            .a(s70.a_2.f(DefaultGsonHolder.gson))
            .f(okHttpClient)
            .d()
    }
}
