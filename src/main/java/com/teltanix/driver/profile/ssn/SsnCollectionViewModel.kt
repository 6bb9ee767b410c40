/*
 * Drives SSN entry through a VGSCollect form. submitSsn checks busy state and the validation list,
 * then submits the form through the repository in a coroutine guarded by SubmitExceptionHandler.
 * handleResult turns the VGS response into either the submitted flag or an error message built by
 * parseErrorMessage. Thrown exceptions become the network-error flag or a generic dialog. The
 * inherited busy flag also blocks the help links while a submit runs.
 */
package com.teltanix.driver.profile.ssn

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.onboarding.OnboardingAnalytics
import app.viewmodel.ErrorHandlingViewModel
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.util.GsonConfig
import com.verygoodsecurity.vgscollect.core.model.network.VGSResponse
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import models.DialogResult
import com.verygoodsecurity.vgscollect.core.VGSCollect
import signup.auth.WebLinkModels
import signupverification.SignUpSessionManager
import profile.ssn.SsnCollectionRepo
import us.cylevik.client.data.ClientObject
import us.cylevik.client.util.TaggedLogger
import us.cylevik.common.web.WebViewActivity

class SsnCollectionViewModel @Inject constructor(
    application: Application,
    handle: SavedStateHandle,
    private val repo: SsnCollectionRepo,
    private val sAnalytics: OnboardingAnalytics
) : ErrorHandlingViewModel(application) {

    /**
     * Must be assigned by the screen before submitSsn or onCleared runs, because both read it and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vgsForm: VGSCollect
    /**
     * Starts with one placeholder entry, so submitSsn refuses to send until the screen replaces
     * this with an empty list.
     */
    var validationErrors: List<String> = listOf(EMPTY)
    /**
     * Construction fails with IllegalArgumentException if saved state lacks this key.
     */
    private val uiModel: SsnCollectionActivity.UiModel =
        requireNotNull(handle.get(KEY_UI_MODEL)) { "SsnCollectionActivity.UiModel must not be null" }
    private val networkError = MutableLiveData<Boolean>()
    val networkErrorLive: LiveData<Boolean> = networkError
    private val errorMessage = MutableLiveData<DialogResult>()
    val errorMessageLive: LiveData<DialogResult> = errorMessage
    private val submitted = MutableLiveData<Boolean>()
    val submittedLive: LiveData<Boolean> = submitted

    init {
        handle.set(KEY_UI_MODEL, uiModel)
        sAnalytics.logStageUpdate(uiModel.accountStage)
    }

    /**
     * A 404 always maps to a fixed string. Any other code takes the first entry of userMessages
     * from the JSON body, falling back to the generic SSN error when the body is null or the list
     * is null or empty.
     */
    private fun parseErrorMessage(response: VGSResponse.ErrorResponse): String {
        return when {
            (response.code == 404) -> repo.getString(R.string.vgs_error_message_404)
            else -> {
                val body = response.body
                // Prefer the first user-facing message returned by the server
                val message: String? = when {
                    (body != null) -> {
                        val clientData: ClientObject =
                            GsonConfig.gson.fromJson(body, object : TypeToken<ClientObject>() {}.type)
                        clientData.userMessages?.firstOrNull()
                    }
                    else -> null
                }
                message ?: repo.getString(R.string.ssn_generic_error)
            }
        }
    }

    private fun handleResult(result: VGSResponse) {
        when {
            (result is VGSResponse.ErrorResponse) -> {
                TaggedLogger.logWarning(result.toString())
                TaggedLogger.logError(TAG_SSN_ERROR)
                errorMessage.value = DialogResult.Message(parseErrorMessage(result))
                mutableBusy.value = false
            }
            (result is VGSResponse.SuccessResponse) ->
                submitted.value = true
        }
    }

    /**
     * With no argument it acts on the current message. Anything other than Dismissed, including
     * null, becomes Dismissed, so a second call changes nothing.
     */
    fun updateErrorState(state: DialogResult? = errorMessage.value) {
        when (state) {
            DialogResult.Dismissed -> return
            else -> errorMessage.value = DialogResult.Dismissed
        }
    }

    /**
     * Installed through its CoroutineExceptionHandler key. It always clears busy, then sends
     * forbidden-session errors to networkError and everything else to the dialog LiveData.
     */
    private inner class SubmitExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableBusy.value = false
            when {
                SignUpSessionManager.isForbidden(exception) -> networkError.value = true
                else -> mutableDialog.value = createErrorDialog(exception)
            }
        }
    }

    fun openHelpPage() = navigate(WebLinkModels.ssnHelpModel(repo.getRes()))
    fun openFaqPage() = navigate(WebLinkModels.privacyPolicyModel(repo.getRes()))
    fun openContactPage() = navigate(WebLinkModels.termsOfUseModel(repo.getRes()))

    fun submitSsn() {
        // Logged before the busy and validation checks, so every tap is recorded even when nothing
        // is sent.
        sAnalytics.logStageEvent(uiModel.accountStage)
        when {
            isBusy() -> return
            validationErrors.isNotEmpty() -> {
                errorMessage.value = DialogResult.Message(repo.getString(R.string.ssn_generic_error))
                TaggedLogger.logFormatted("submitSsn() - Unable to submit SSN. Errors = ${validationErrors.joinToString()}")
                return
            }
        }
        val exceptionHandler = SubmitExceptionHandler()
        // Busy is raised inside the coroutine, so a repeat tap after it starts returns early at
        // the isBusy check.
        viewModelScope.launch(exceptionHandler) {
            mutableBusy.value = true
            val result: VGSResponse = repo.submitSsn(vgsForm, uiModel.accountStage)
            handleResult(result)
        }
    }

    private fun navigate(model: WebViewActivity.UiModel) {
        when {
            isBusy() -> return
            else -> mutableWebViewUi.value = model
        }
    }

    override fun onCleared() {
        vgsForm.onDestroy()
        super.onCleared()
    }

    companion object {

        private const val KEY_UI_MODEL = "ui_model"

        private const val EMPTY = "Empty validation error"

        private const val TAG_SSN_ERROR = "Failed to submit SSN."
    }
}
