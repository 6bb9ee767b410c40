/*
 * Runs a driver sign-in: login sends the credentials and stores the returned session. It then
 * chains an account fetch, a user fetch and the post-login setup, and separately pulls the last
 * daily safety check. Results reach the UI through three LiveData flags: login complete, flow
 * advanced and password reset requested. Busy is set true when login starts and is cleared after
 * the user step or by the login, account or user exception handler. Each of these handlers also
 * puts a user-facing message into the email error. Flow stage responses are routed to either the
 * password-reset flag or the flow-advanced flag.
 */
package com.teltanix.driver.loginFlow.login.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.RideAnalytics
import app.assets.IdentifyUserHelper
import app.extensions.normalizeText
import app.extensions2.getUserMessage
import app.extensions2.isBlankText
import app.login.BaseLoginViewModel
import app.login.state.LoginState
import app.repository.DranebexRepo
import app.resources.LocalStore
import app.rest.V1RestService
import errors.createSyncErrorHandler
import com.teltanix.driver.HSDDriverApplication
import com.teltanix.driver.dailyCheck.model.CheckStatus
import com.teltanix.driver.dailyCheck.model.SafetyAttestment
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DataSyncManager
import com.teltanix.driver.util.DatadogManager
import com.teltanix.driver.util.SessionUtility
import extensions.getDriverApp
import extensions.logOut2
import io.SignUpStateHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Session
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.response.FlowStageResponse
import us.cylevik.client.util.SessionStore

class LoginFlowViewModel(
    application: Application,
    dranebexRepo: DranebexRepo
) : BaseLoginViewModel(application) {
    /**
     * Used only in getUser, to verify the Dranebex login and describe the customer after the
     * driver is saved.
     */
    private val dranebexRepository = dranebexRepo
    private val flowAdvanced = MutableLiveData<Boolean>()
    private val passwordResetRequested = MutableLiveData<Boolean>()
    private val loginComplete = MutableLiveData<Boolean>()

    /**
     * The email step stays locked while a request is in flight.
     */
    val emailLocked: Boolean
        get() = isBusy()

    /**
     * Installed on the getAccount coroutine. On failure it shows the message as the email error
     * and clears busy so the form can be retried. getUser is launched as its own coroutine, so its
     * failures go to UserExceptionHandler instead.
     */
    private class AccountExceptionHandler(
        private val model: LoginFlowViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            model.mutableEmailError.value = exception.getUserMessage(model.getDriverApp())
            model.mutableBusy.value = false
        }
    }

    private class UserExceptionHandler(
        private val model: LoginFlowViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableEmailError.value = exception.getUserMessage(model.getDriverApp())
            model.mutableBusy.value = false
        }
    }

    /**
     * Covers signIn and storeSession failures. It also records a failed login attempt in
     * analytics, which the account and user handlers do not do.
     */
    private class LoginExceptionHandler(
        private val model: LoginFlowViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            RideAnalytics.trackLoginAttemptFailed(model.getApplication<Application>())
            model.mutableEmailError.value = exception.getUserMessage(model.getDriverApp())
            model.mutableBusy.value = false
        }
    }

    private fun getAccount() {
        viewModelScope.launch(AccountExceptionHandler(this)) {
            // If the service or the account is null, saving is skipped without error and getUser
            // still runs.
            V1RestService.getInstance()?.service?.getAccount()?.let {
                it.account?.let { account ->
                    LocalStore.saveAccount(account, getDriverApp())
                }
            }
            getUser()
        }
    }

    private fun getUser() {
        viewModelScope.launch(UserExceptionHandler(this)) {
            val profileResponse = V1RestService.getInstance()?.service?.getUser()

            val driver = profileResponse?.driver
            // A missing driver logs the session out and throws. UserExceptionHandler catches the
            // throw, shows its message and clears busy, so loginComplete stays unset.
            if (driver == null) {
                SessionUtility.logOut2(getDriverApp())
                throw RuntimeException("Unable to sync account")
            }
            AppPreferences.setDriver(driver, getApplication())
            DataSyncManager.syncPending(getDriverApp())
            dranebexRepository.verifyDranebexLogin()
            dranebexRepository.describeCustomer()
            handleUserResponseAndFinish(driver)
            // Busy is cleared only after the steps above finish. The identification coroutine
            // started in handleUserResponseAndFinish may still be running at this point.
            mutableBusy.value = false
        }
    }

    private fun storeSession(session: Session?) {
        // The session is rebuilt from email, token and user type only. A null session stores a
        // Session whose three fields are all null.
        SessionStore.saveSession(
            Session(session?.authEmail, session?.authToken, session?.userType),
            getApplication()
        )
    }

    private fun handleUserResponseAndFinish(driver: Driver) {
        // The user and Segment identification runs in its own coroutine, so the rest of this
        // method does not wait for it.
        viewModelScope.launch {
            IdentifyUserHelper.syncUser(driver, true, getDriverApp())
            HSDDriverApplication.identifySegmentUser(getDriverApp())
        }
        DatadogManager.updateUserData(getDriverApp())
        RideAnalytics.trackLoggedIn(getApplication())
        HSDDriverApplication.initLaunchDarkly(getDriverApp())
        HSDDriverApplication.identifyRefinerUser(getDriverApp())
        // The token is normalized here but is not written to the login log.
        var authToken = SessionStore.getSession(getDriverApp())?.authToken
        if (authToken != null) authToken = authToken.normalizeText()
        AppLogger.logLoginEvent("LogInOut: Driver logged in")
        SignUpStateHelper.resetSignUpData(getDriverApp())
        // This is set before the identification coroutine above has necessarily finished.
        loginComplete.value = true
    }

    override fun onFlowStageResponse(flowStageResponse: FlowStageResponse?) {
        // Any stage other than PASSWORD_RESET_REQUESTED sets flowAdvanced, including a null stage
        // from an unknown or missing response.
        val flowStage = parseFlowStage(flowStageResponse?.flowStage)
        if (flowStage == LoginState.PASSWORD_RESET_REQUESTED) {
            passwordResetRequested.value = true
        } else {
            flowAdvanced.value = true
        }
    }

    fun isFormValid(
        emailEnabled: Boolean,
        emailVisible: Boolean,
        passwordEnabled: Boolean,
        passwordVisible: Boolean,
        emailText: String,
        password: String
    ): Boolean {
        // Returns true when either field is enabled, visible and non-blank. For example, email
        // enabled and visible with "a@b" gives true whatever the password is. With both fields
        // hidden, the result is always false.
        return if (emailEnabled && emailVisible &&
            !emailText.isBlankText()
        ) {
            true
        } else if (passwordEnabled && passwordVisible &&
            !password.isBlankText()
        ) {
            true
        } else {
            false
        }
    }

    fun login(email: String, password: String) {
        // Ignores taps while a sign-in is already running.
        if (mutableBusy.value == true) return
        mutableBusy.value = true
        // Only the email is trimmed; the password is sent as typed.
        val sessionRequest = SessionRequest.getDriverSessionRequest(
            email.trim(),
            password
        )
        viewModelScope.launch(LoginExceptionHandler(this)) {
            val session = V1RestService.getInstance()?.service?.signIn(sessionRequest)
            storeSession(session)
            // getAccount and syncLastHealthCheck launch separate coroutines. The safety check sync
            // therefore runs alongside the account and user steps, and its failures go to the sync
            // error handler without touching busy.
            getAccount()
            syncLastHealthCheck()
        }
    }

    private fun syncLastHealthCheck() {
        viewModelScope.launch(createSyncErrorHandler()) {
            val apiResponse = V1RestService.getInstance()?.service?.getDailySafetyCheck()
            apiResponse?.body()?.let { response ->
                response.submittedAt?.let { submittedAt ->
                    val status = when (response.passedCheck) {
                        true -> CheckStatus.PASSED
                        else -> CheckStatus.FAILED
                    }
                    AppPreferences
                        .setLastSafetyAttestment(
                            SafetyAttestment(status, submittedAt),
                            getDriverApp()
                        )
                }
            }
        }
    }

    /**
     * The mapping from the server's stage string to a LoginState is left entirely to
     * LoginState.fromResponse.
     */
    fun parseFlowStage(stateResponse: String?): LoginState? {
        return LoginState.fromResponse(stateResponse)
    }

    /**
     * The three getters expose the private mutable flags as read-only LiveData.
     */
    fun getLoginComplete(): LiveData<Boolean> {
        return loginComplete
    }

    fun getPasswordResetRequested(): LiveData<Boolean> {
        return passwordResetRequested
    }

    fun getFlowAdvanced(): LiveData<Boolean> {
        return flowAdvanced
    }
}
