/*
 * Sends onboarding analytics for an account stage. Both public methods build the same property map
 * from the stage and pass it to the EventSink, one as a screen event and one as a track event. The
 * map is read from AppPreferences on every call, so it reflects whatever sign-up state or saved
 * driver is stored at that moment.
 */
package app.analytics.onboarding

import analytics.EventSink
import android.content.Context
import app.extensions.intOrZero
import app.ssn.EnterSsnStep
import app.ssn.TappedSaveSsnStep
import com.teltanix.driver.documentUpload.commonModel.AccountStage
import com.teltanix.driver.util.AppPreferences

class OnboardingAnalytics(private val dispatcher: EventSink, private val context: Context) {

    fun logStageEvent(stage: AccountStage) {
        val properties = buildStageProperties(stage)
        dispatcher.sendScreen(TappedSaveSsnStep(properties))
    }

    fun logStageUpdate(stage: AccountStage) {
        val properties = buildStageProperties(stage)
        dispatcher.sendTrack(EnterSsnStep(properties))
    }

    private fun buildStageProperties(stage: AccountStage): Map<String, Any> {
        // A missing driver or email becomes an empty string instead of null, because a Map<String,
        // Any> cannot hold null values.
        return when (stage) {
            AccountStage.APPLICATION_IN_PROGRESS -> mapOf(
                "screen" to "Onboarding",
                "email" to getSignedUpEmail(context)
            )
            AccountStage.APPROVED_CARE_DRIVER -> {
                val driver = AppPreferences.getDriver(context)
                mapOf(
                    "screen" to "Home Screen",
                    "email" to (driver?.email ?: ""),
                    "velvaVex" to (driver?.slug ?: ""),
                    "driverId" to driver?.id.intOrZero()
                )
            }
        }
    }

    private fun getSignedUpEmail(context: Context): String {
        val signUpState = AppPreferences.getSignUpState(context)
        return signUpState?.email ?: ""
    }
}
