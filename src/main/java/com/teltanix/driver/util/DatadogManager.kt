/*
 * Starts Datadog with crash reporting, the US5 site, DatadogEncryption and granted tracking
 * consent, then attaches driver and sign-up details as user info. updateUserData can also be
 * called on its own to refresh those details. It reads preferences inside a try block and falls
 * back to defaults or the text "null". It also registers a token callback with
 * FcmNotificationService, so the push token is added as a user property once it is delivered.
 */
package com.teltanix.driver.util

import android.app.Application
import app.config.AppKeys
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.teltanix.driver.pushNotifications.FcmNotificationService
import com.teltanix.driver.signUp.state.SignUpState
import com.gallevo.sdk.Gallevo
import us.cylevik.client.data.Driver
import us.cylevik.client.util.DeviceInfo
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.datadog.DatadogEncryption

object DatadogManager {

    fun initialize(context: Application) {
        val isDatadogInitialized = Datadog.isInitialized()
        // Returns early when Datadog is already initialized, so a repeated call neither
        // initializes again nor refreshes user data.
        if (isDatadogInitialized) return

        val service = "Android-CareDriver-release"
        val environment = EnvManager.getCurrentConfig.name

        // Uses the publishable key as the client token and the current environment config name as
        // the environment.
        val config =
            Configuration.Builder(AppKeys.PublishableKey.getPublishableKey(), environment, "", service)
                .setCrashReportsEnabled(true)
                .useSite(DatadogSite.US5)
                .setEncryption(DatadogEncryption)
                .build()

        Datadog.initialize(
            context,
            config,
            TrackingConsent.GRANTED
        )

        updateUserData(context)

    }

    fun updateUserData(context: Application) {
        var driver: Driver? = null
        var gallevoIsEnabled = true
        var fountainApplicantId: String? = null
        var signUpState: SignUpState? = null

        // If reading fails, later fields keep their defaults: gallevoIsEnabled stays true and the
        // rest stay null.
        try {
            driver = AppPreferences.getDriver(context)
            gallevoIsEnabled = AppPreferences.isGallevoEnabled(context)
            // A missing applicant id becomes the text "null". If an earlier read throws, this
            // value stays null instead.
            fountainApplicantId = AppPreferences.getFountainApplicantId(context) ?: "null"
            signUpState = AppPreferences.getSignUpState(context)
        } catch (e: Exception) {
            // log the error and continue with the values read so far.
            TaggedLogger.logWarning("DatadogSdkUtil.setUserDataAgain() - Failed get driver prefs.")
            TaggedLogger.logThrowable(e)
        }

        // Zipcode and email fall back to "null" when no sign-up state could be read.
        val zipcode = signUpState?.zipcode ?: "null"
        val email = signUpState?.email ?: "null"
        val environment = EnvManager.getCurrentConfig.name

        // Only the driver slug is used as the user id. Name and email are passed as null, and the
        // applicant email goes into extraInfo instead.
        Datadog.setUserInfo(
            id = driver?.slug,
            name = null,
            email = null,
            extraInfo = mapOf(
                "platform" to "android",
                "gallevo_enabled" to gallevoIsEnabled,
                "Gallevo_SDK_version" to Gallevo.getBuildVersion(),
                "driver_id" to driver?.id,
                "device_info" to DeviceInfo.getDeviceDescription(context),
                "device_id" to DriverPreferences(context).getDeviceId(),
                "applicant_id" to fountainApplicantId,
                "applicant_zipcode" to zipcode,
                "applicant_email" to email,
                "environment" to environment,
                "app_version" to "6.1.0-2106",
            )
        )

        // add to Datadog once we have the fcm token
        val subscriber = object : (String) -> Unit {
            override fun invoke(value: String) {
                Datadog.addUserProperties(mapOf("fcm_token" to value))
            }
        }
        // Null tokens are dropped; each non-null token is added as the fcm_token property.
        FcmNotificationService.addTokenCallback { token -> token?.let(subscriber) }
    }
}
