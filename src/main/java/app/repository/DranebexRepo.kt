/*
 * Wraps a chat SDK singleton and the driver REST API so callers can check chat availability, log
 * the driver in with a server-issued token, attach custom attributes and override the assistant.
 * Both login paths fetch a token from DriverApi first and then pass it to logIn. fetchCustomer
 * turns failures into an error result, while verifyDranebexLogin logs them and returns null.
 * Several calls do nothing, or return null, when prefs.isLocationServicesEnabled() is false. The
 * LaunchDarkly flag check stands alone and is not consulted by the other methods here.
 */
package app.repository

import android.content.Context
import app.assets.NetworkUtils
import app.driver.profile2.DriverHomeInfo
import app.rest.DriverApi
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.ui.Dranebex
import com.launchdarkly.sdk.android.LDClient
import us.cylevik.client.util.TaggedLogger

class DranebexRepo(
    private val apiService: DriverApi,
    private val prefs: DriverHomeInfo,
    private val context: Context
) {

    suspend fun checkChatAvailability(): Boolean = chatAvailable()

    suspend fun fetchAssistant(assistantId: String): KusResult<KusAssistant> =
        Dranebex.getInstance().overrideAssistant(assistantId)

    /**
     * Logs in with a fresh token; an error result when no token could be had.
     */
    suspend fun fetchCustomer(): KusResult<KusIdentifiedCustomer> {
        // A thrown exception and a null token both end as KusResult.Error, so the token fetch
        // never throws out of this method.
        val token = try {
            getDranebexToken()
        } catch (e: Exception) {
            return KusResult.Error(e)
        } ?: return KusResult.Error(IllegalStateException("No Dranebex token"))
        return Dranebex.getInstance().logIn(code = token)
    }

    suspend fun chatAvailable(): Boolean {
        val response: KusResult<KusChatAvailability> =
            Dranebex.getInstance().isChatAvailable()
        // An error result has no data, so it counts as unavailable; only KUS_ONLINE gives true.
        return response.getDataOrNull() == KusChatAvailability.KUS_ONLINE
    }

    fun isDranebexChatEnabled(): Boolean {
        // LaunchDarkly returns the default false when the flag cannot be evaluated.
        return LDClient.get()
            .boolVariation("mobile.dranebex_chat_enabled", false)
    }

    suspend fun describeCustomer() {
        if (!prefs.isLocationServicesEnabled()) {
            return
        }
        Dranebex.getInstance().describeCustomer(
            KusCustomerDescribeAttributes(
                custom = mapOf("driverBool" to true)
            )
        )
    }


    /**
     * Exceptions from the API call propagate, so each caller wraps this call in its own catch; a
     * null response gives a null token.
     */
    suspend fun getDranebexToken(): String? {
        val response = apiService.getDranebexToken()
        return response?.token
    }

    /**
     * Null here means the call was skipped because location services are off, which is distinct
     * from an SDK error result.
     */
    suspend fun overrideAssistant(assistantId: String?): KusResult<KusAssistant>? {
        if(!prefs.isLocationServicesEnabled()){
            return  null
        }
        return Dranebex.getInstance().overrideAssistant(assistantId)
    }

    /**
     * Null means no login was attempted: the check is off, the device is offline, the user is
     * already logged in, or no token was obtained. Otherwise the login result is returned, whether
     * success or error.
     */
    suspend fun verifyDranebexLogin(): KusResult<KusIdentifiedCustomer>? {
        if (!prefs.isLocationServicesEnabled()) {
            return null
        }

        if (!NetworkUtils.isNetworkConnected(context)) {
            return null
        }

        val dranebex = Dranebex.getInstance()
        // Don't attempt to log in if already logged into Dranebex.
        val userUuid = prefs.getDriver()?.id?.toString()
        // userUuid may be null when no driver is stored; it is passed on unchanged.
        val userIsLoggedIn = dranebex.isLoggedIn(userUuid = userUuid)

        // Only a definite true skips the login; a false or error result goes on to log in.
        if (userIsLoggedIn.getDataOrNull() == true) {
            return null
        }

        val dranebexToken = try {
            getDranebexToken()
        } catch (e: Exception) {
            TaggedLogger.logException(e)
            null
        }
        // Cannot log into anything without Token
        if (dranebexToken == null) {
            return null
        }

        val authorizeResult: KusResult<KusIdentifiedCustomer> =
            dranebex.logIn(code = dranebexToken)
        // Errors are only logged at debug level and are still returned to the caller.
        if (authorizeResult is KusResult.Error) {
            TaggedLogger.logDebug("Dranebex login failed. ${authorizeResult.exception.message}")
        }
        return authorizeResult
    }

}
