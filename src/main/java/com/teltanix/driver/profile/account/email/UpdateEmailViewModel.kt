/*
 * Holds the email being edited in SavedStateHandle, validates it when the user submits, and runs
 * the update through the repo in a coroutine. When the repo reports no pending email, a submit
 * first shows a confirmation dialog; the update only runs on a call with confirmedUpdate true.
 * After a successful update, a verification dialog is shown and a saved flag is set, which
 * syncIfNeeded later reads before refreshing the driver. The sync loading flag and the base busy
 * flag both feed isBusy, and each exception handler resets its own flag when its coroutine fails.
 */
package com.teltanix.driver.profile.account.email

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assets.EmailValidator
import app.dialogs.UpdateEmailDialogs
import app.extensions2.getUserMessage
import app.profile.email.UpdateEmailRepo
import app.validation.ValidationResult
import app.verification.UnverifiedBadgeFactory
import app.viewmodel.ErrorHandlingViewModel
import us.cylevik.common.view.InputEditTextView
import driver.events.DriverEventTracker
import extensions.getDriverApp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class UpdateEmailViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val dialogUseCase: UpdateEmailDialogs,
    private val repo: UpdateEmailRepo,
    val eAnalytics: DriverEventTracker
) : ErrorHandlingViewModel(application) {

    private val emailKey = "email"
    /**
     * Set only after a successful update and kept in saved state, so the flag survives recreation
     * of the view model.
     */
    private val emailUpdatedKey = "email_updated_boolean"

    private val validationState = MutableLiveData<ValidationResult>()
    val validationStateLive = validationState as LiveData<ValidationResult>

    private val inputState = MutableLiveData<InputEditTextView.TagConfig>()
    val inputStateLive = inputState as LiveData<InputEditTextView.TagConfig>

    private val emailText = MutableLiveData<String>()
    val emailTextLive = emailText as LiveData<String>

    private val loading = MutableLiveData<Boolean>()
    val loadingLive = loading as LiveData<Boolean>

    init {
        updateInputState()
        emailText.value = repo.email
    }

    override fun isBusy(): Boolean {
        // Combines the base busy flag from updateEmail with the sync loading flag, so a submit is
        // ignored while either operation is running.
        return super.isBusy() || (loading.value == true)
    }

    fun setEmail(email: String) {
        savedStateHandle[emailKey] = email.trim()
        // Any edit clears a shown error; the check skips re-emitting Valid when nothing needs
        // clearing.
        if (validationState.value !is ValidationResult.Valid) {
            validationState.value = ValidationResult.Valid
        }
    }

    fun syncIfNeeded() {
        // Syncs only after this screen has updated the email and the repo still reports a pending
        // one.
        if(isEmailUpdated() && !repo.hasNoPendingEmail) {
            syncDriver()
        }
    }

    private fun syncDriver() {
        // If repo.syncDriver throws, SyncExceptionHandler clears loading, and the badge refresh
        // below is skipped.
        viewModelScope.launch(SyncExceptionHandler(this)) {
            loading.value = true
            repo.syncDriver()
            updateInputState()
            loading.value  = false
        }
    }

    private fun validateEmail(email: String): ValidationResult {
        // Only errors are published, since setEmail already resets the state to Valid.
        val result = EmailValidator.validateEmail(email, getDriverApp())

        if (result is ValidationResult.Error) {
            validationState.value = result
        }

        return result
    }

    fun updateEmail(confirmedUpdate: Boolean = false) {
        if(isBusy()) return

        // A value that was never set becomes an empty string and goes through the same validation.
        val email = savedStateHandle.get<String>(emailKey).orEmpty()

        if (validateEmail(email) !is ValidationResult.Valid) { return }

        if(repo.hasNoPendingEmail && !confirmedUpdate) {
            mutableDialogModel.value = dialogUseCase.confirmUpdateEmailDialog()
            return
        }
        // The steps below run in order: if repo.updateEmail throws, no dialog is shown from here,
        // the updated flag stays unset and UpdateExceptionHandler clears busy.
        viewModelScope.launch(UpdateExceptionHandler(this)) {
            mutableBusy.value = true
            repo.updateEmail(email)
            updateInputState()
            eAnalytics.trackDriverOnline()
            mutableBusy.value = false
            mutableDialogModel.value = dialogUseCase.verifyEmailDialog(email)
            savedStateHandle[emailUpdatedKey] = true
        }
    }

    private fun updateInputState() {
        inputState.value = UnverifiedBadgeFactory.unverifiedBadge(repo.hasNoPendingEmail, getDriverApp())
    }
    
    class SyncExceptionHandler(private val model: UpdateEmailViewModel):
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Without this reset, isBusy would stay true and block later submits.
            model.loading.value = false
        }
    }

    class UpdateExceptionHandler(private val model: UpdateEmailViewModel):
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableBusy.value = false
            // Shows the failure's user message in a dialog built by the base class.
            model.mutableDialogModel.value = model.createDialogModel(exception.getUserMessage(model.getDriverApp()))
        }
    }

    fun isEmailUpdated(): Boolean {
        // A missing value counts as not updated.
        return savedStateHandle.get<Boolean>(emailUpdatedKey) == true
    }
}
