package app.rest

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.MockServer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.gson.GsonHelper

/**
 * The app's DriverApi as RetrofitServiceBase builds it (its header and error interceptors, GsonHelper), at the mock
 * server's "v1/" or "v2/" base, signed in as the given driver.
 */
fun testDriverApi(server: MockServer, context: Context, version: String, email: String, password: String): DriverApi {
    val api = Retrofit.Builder().baseUrl(server.baseUrl + version + "/")
        .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
        .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor(context)).addInterceptor(ErrorResponseInterceptor(context)).build())
        .build().create(DriverApi::class.java)
    kotlinx.coroutines.runBlocking { api.signIn(SessionRequest.getDriverSessionRequest(email, password)) }
    return api
}
