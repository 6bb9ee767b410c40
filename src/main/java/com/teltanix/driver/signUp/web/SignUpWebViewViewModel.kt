/*
 * Backs a sign-up web view: it records the applicant ID found in a loaded page URL and, on
 * creation, re-checks the stored applicant against the server when the saved check date is missing
 * or at least two minutes old. That check first asks the stale-state use case, and a stale
 * applicant raises a dialog. Otherwise the fetched applicant is diffed against stored state, the
 * verify use case decides what changes, and the repo saves the ID, state and a fresh date.
 * Failures in either coroutine are logged, and a forbidden error raises the reset event.
 */
package com.teltanix.driver.signUp.web

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import resetdialog.DataResetViewModel
import com.teltanix.driver.signUp.tokenRefresh.phoneNumberCode.model.StateVerificationAction
import com.teltanix.driver.util.AppLogger
import app.extensions2.getHttpStatusCode
import app.extensions2.getUserMessage
import app.extensions2.isBlankText as isNullOrBlankText
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import signupverification.SignUpChangeDetector
import signupverification.SignUpSessionManager
import signup.web.SignUpWebViewRepo
import app.signup.stale.ApplicantStatus
import app.signup.stale.VerifyNotStaleUseCase
import signup.verifystate.SignUpAnalytics
import signup.verifystate.VerifyStateUseCase
import signup.verifystate.fromApplicantResponse

class SignUpWebViewViewModel(
    application: Application,
    private val savedState: SavedStateHandle,
    private val applicantRepo: SignUpWebViewRepo,
    private val stateAnalytics: SignUpAnalytics,
    private val verifyStateUseCase: VerifyStateUseCase,
    private val staleStateUseCase: VerifyNotStaleUseCase
) : DataResetViewModel(application) {

    var applicantId: String? = null

    /**
     * Set to true only when verification asks for a flow restart; nothing here sets it back to
     * false.
     */
    private val restartRequiredMutable = MutableLiveData<Boolean>()
    val restartRequired: LiveData<Boolean> = restartRequiredMutable

    /**
     * Bound to the main looper so the delayed stale check is posted on the main thread; its
     * pending callbacks are removed in onCleared.
     */
    private val handler = Handler(Looper.getMainLooper())
    val fountainTag = "FountainConnection"

    // Pattern for extracting applicant IDs from Fountain URLs
    private val applicationUrlPattern = Regex(
        "/applications/([\\w]{8}-[\\w]{4}-[\\w]{4}-[\\w]{4}-[\\w]{12})/"
    )

    /**
     * Starts true when the repo already holds a value, so captureFountainUrl ignores every URL
     * once any ID is stored.
     */
    private var urlCaptured = applicantRepo.getStoredValue() != null

    /**
     * Runs after the fields above are initialized, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    init {
        verifyApplicantState()
    }

    /**
     * Only the first usable ID is kept: a URL with no matching segment leaves urlCaptured false,
     * so later URLs are still tried. For example,
     * ".../applications/1a2b3c4d-1111-2222-3333-444455556666/..." stores the 36-character group.
     */
    fun captureFountainUrl(fountainUrl: String) {
        if (urlCaptured) return
        val id = extractApplicantId(fountainUrl)
        if (id.isNullOrBlankText()) return

        applicantRepo.storeApplicantId(id!!)
        urlCaptured = true
    }

    /**
     * A plain case-sensitive substring test, so any URL lacking that text counts as external.
     */
    fun isExternalUrl(url: String): Boolean = !url.contains("hsd-driver")

    /**
     * Each call posts another callback, so repeated calls queue several checks, each launched 2000
     * ms after its call.
     */
    fun scheduleStaleCheck() {
        val exceptionHandler = StaleCheckExceptionHandler(this)
        handler.postDelayed({
            launchStaleCheck(exceptionHandler)
        }, 2000)
    }

    private fun launchStaleCheck(exceptionHandler: CoroutineExceptionHandler) {
        viewModelScope.launch(exceptionHandler) {
            // Only the APPLICANT_STALE result touches the UI; any other status leaves the dialog
            // model unchanged.
            if (staleStateUseCase.verifyApplicantNotStale(false) == ApplicantStatus.APPLICANT_STALE) {
                mutableDialogModel.value = createStaleApplicantDialog()
            }
        }
    }

    fun verifyApplicantState() {
        // Skips all work when no ID is stored or the last check was under two minutes ago.
        if (!isStateStale()) return

        val exceptionHandler = VerifyStateExceptionHandler(this)
        viewModelScope.launch(exceptionHandler) {
            // A stale result ends the coroutine early, so nothing is fetched or saved and the
            // stored date is not refreshed.
            if (staleStateUseCase.verifyApplicantNotStale(true) == ApplicantStatus.APPLICANT_STALE) {
                mutableDialogModel.value = createStaleApplicantDialog()
                return@launch
            }

            val phone = applicantRepo.getFormattedPhone()
            val apiResponse = applicantRepo.getFountainApplicant(phone)
            val diff = SignUpChangeDetector.getChangedFieldsFromApplicant(
                apiResponse!!,
                applicantRepo.getState(),
                applicantRepo.getStoredValue()
            )
            val state = applicantRepo.getState()
            val apiApplicant = apiResponse.fromApplicantResponse()
            val result = verifyStateUseCase.verifyState(
                diff,
                state,
                apiApplicant,
                "fountain_applicants"
            )
            result.updatedFountainId?.let { applicantRepo.storeApplicantId(it) }
            result.updatedState?.let { applicantRepo.saveState(it) }
            // Saved after every completed verification, even when nothing changed, which makes
            // isStateStale return false for the next two minutes.
            applicantRepo.saveDate(DateTime())

            if (result.action == StateVerificationAction.FLOW_RESTART_NEEDED) {
                restartRequiredMutable.value = true
            }
        }
    }

    /**
     * Installed as the coroutine's exception handler, so an uncaught exception from the stale
     * check is routed here instead of crashing.
     */
    private class StaleCheckExceptionHandler(
        private val model: SignUpWebViewViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key
    ) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.logSignUp(
                "verifyStaleState() - error = ${exception.getUserMessage()}, " +
                    "code = ${exception.getHttpStatusCode()}, " +
                    "stacktrace = ${Log.getStackTraceString(exception)}"
            )
            // Only forbidden errors raise the reset event; every other failure is just logged.
            if (SignUpSessionManager.isForbidden(exception)) {
                model.mutableResetEvent.value = true
            }
        }
    }

    private class VerifyStateExceptionHandler(
        private val model: SignUpWebViewViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key
    ) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.logSignUp(
                "SignUpWebViewViewModel.verifyApplicantState() - " +
                    "error = ${exception.getUserMessage()}, " +
                    "code = ${exception.getHttpStatusCode()}, " +
                    "stacktrace = ${Log.getStackTraceString(exception)}"
            )
            if (SignUpSessionManager.isForbidden(exception)) {
                model.mutableResetEvent.value = true
            }
        }
    }


    /**
     * Clearing the pending callbacks keeps a queued stale check from launching after the view
     * model is gone.
     */
    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }

    /**
     * Example: a date saved 90 s ago gives 90000 < 120000 and returns false; one saved three
     * minutes ago, or no date at all, returns true.
     */
    private fun isStateStale(): Boolean {
        if (applicantRepo.getStoredValue() == null) return false
        val date = applicantRepo.getStoredDate()
        return date == null || (System.currentTimeMillis() - date.millis) >= 2.minutes.inWholeMilliseconds
    }

    /**
     * Returns capture group 1 of the first match, or null when the pattern is not found.
     */
    private fun extractApplicantId(fountainUrl: String): String? {
        val result = applicationUrlPattern.find(fountainUrl)
        return result?.groupValues?.get(1)
    }
}
