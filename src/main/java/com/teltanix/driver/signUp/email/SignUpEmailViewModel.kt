/*
 * Holds the state of the sign-up email step: the email, its validation state and the terms model
 * for the terms screen. The typed email and the fetched terms version are written to
 * SavedStateHandle, so they come back when the view model is recreated. onEmailChanged and
 * validateEmail both use EmailValidator: the first saves good input, the second posts errors.
 * showTermsIfNecessary fetches the terms in a coroutine, and ExceptionHandler turns a failure into
 * an error dialog and clears busy.
 */
package com.teltanix.driver.signUp.email

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assets.EmailValidator
import app.extensions.intOrZero
import app.driver.profile2.DriverHomeInfo
import app.terms.TermsRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.getDriverApp
import javax.inject.Inject
import app.validation.ValidationResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import models.DialogResult
import resetdialog.DataResetViewModel
import us.cylevik.client.data.Driver
import us.cylevik.client.response.TermsResponse
import us.cylevik.common.terms.view.TermsOfUseActivity.UiModel

@HiltViewModel
class SignUpEmailViewModel @Inject constructor(
    application: Application,
    private val handle: SavedStateHandle,
    private val termsRepo: TermsRepo,
    private val prefs: DriverHomeInfo
) : DataResetViewModel(application) {
    private val termsVersionKey = "terms_version"
    private val emailKey = "email"

    /**
     * Read back from saved state so that getTermsVersion still answers after recreation.
     */
    private var termsVersion: String? = handle[termsVersionKey]
    fun getTermsVersion(): String? = termsVersion

    private val emailData = MutableLiveData<String>()
    fun getEmailData(): LiveData<String> = emailData

    private val validationState = MutableLiveData<DialogResult>()
    fun getValidationState(): LiveData<DialogResult> = validationState

    private val termsModel = MutableLiveData<UiModel>()
    fun getTermsModel(): LiveData<UiModel> = termsModel

    /**
     * The text is trimmed before matching, so whitespace-only input fails the isNotEmpty check.
     */
    private fun isValidEmail(text: CharSequence) =
        text.trim().let { it.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(it).matches() }

    fun onEmailChanged(text: String) {
        if (isValidEmail(text)) {
            val appContext = getDriverApp()
            EmailValidator.validateEmail(text, appContext).let { result ->
                if(result is ValidationResult.Valid){
                    saveEmail(text.trim())
                }
            }
        }

        // The guard skips setting an equal value, which would notify observers again on each
        // keystroke.
        if (validationState.value !is DialogResult.Dismissed) {
            validationState.value = DialogResult.Dismissed
        }
    }

    fun loadEmail(savedLoggedInEmail: String?) {
        // The saved-state email wins over the argument. If both are null, emailData is not
        // touched.
        val email = handle.get<String>(emailKey) ?: savedLoggedInEmail ?: return
        emailData.value = email
    }

    fun showTermsIfNecessary() {
        // If getTerms throws, the reset of busy below is never reached, and ExceptionHandler does
        // it instead.
        viewModelScope.launch(ExceptionHandler(this)) {
            mutableBusy.value = true
            val termsResponse = termsRepo.getTerms()
            termsVersion = termsResponse.version
            handle[termsVersionKey] = termsResponse.version
            termsModel.value = buildTermsModel(termsResponse, prefs.getDriver())
            mutableBusy.value = false
        }
    }

    /**
     * With no driver, the slug is empty and the id is 0. sendAcceptedPostRequest is false because
     * the fragment records acceptance through flowVm.
     */
    private fun buildTermsModel(termsResponse: TermsResponse, driver: Driver?) = UiModel(
        url = termsResponse.url,
        termsVersion = termsResponse.version,
        userSlug = driver?.slug ?: "",
        userId = driver?.id.intOrZero(),
        sendAcceptedPostRequest = false
    )

    fun validateEmail(email: String): Boolean {
        val appContext = getDriverApp()
        val result = EmailValidator.validateEmail(email, appContext)
        // Only an Error result rejects the email. Any other result type counts as valid.
        if(result is ValidationResult.Error){
            validationState.value = DialogResult.Message(result.message)
            return false
        }
        return true
    }

    private fun saveEmail(value: String) {
        handle[emailKey] = value
    }

    class ExceptionHandler(private val model: SignUpEmailViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Runs for an uncaught exception in the terms coroutine. It shows an error dialog and
         * clears busy so the progress indicator hides.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableDialog.value = model.createErrorDialog(exception)
            model.mutableBusy.value = false
        }
    }
}
