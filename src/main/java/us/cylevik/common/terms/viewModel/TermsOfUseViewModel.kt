/*
 * Backs the terms screen by reading the UiModel passed in the launching intent and publishing its
 * URL for the WebView. Accepting runs in a coroutine: an optional REST call, then a locally
 * recorded acceptance time and an analytics event, ending with busy cleared and accepted set to
 * true. If anything thrown reaches the exception handler, busy is cleared and the dismissed flag
 * is set instead of accepted.
 */
package us.cylevik.common.terms.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.resources.LocalStore
import app.rest.V1RestService
import app.viewmodel.ErrorHandlingViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import us.cylevik.common.terms.view.TermsOfUseActivity

class TermsOfUseViewModel(application: Application, state: SavedStateHandle) :
    ErrorHandlingViewModel(application) {
    /**
     * Construction fails fast when the intent was not built with createIntent.
     */
    val uiModel = state.get<TermsOfUseActivity.UiModel>("ui_model")
        ?: throw IllegalArgumentException(
            "TermsOfUseActivity.UiModel must not be null. Please use the createIntent() method."
        )

    private val _accepted = MutableLiveData<Boolean>()
    private val _url = MutableLiveData<String>()
    private val url: LiveData<String> = _url

    init {
        _url.value = uiModel.url
        state.set("ui_model", uiModel)
    }

    val accepted: LiveData<Boolean>
        get() = _accepted

    val urlLiveData: LiveData<String>
        get() = url

    private fun trackAcceptance() {
        // The analytics event carries the user's slug, id and the terms version from the UiModel.
        val props = com.segment.analytics.Properties().apply {
            put("slug", uiModel.userSlug)
            put("id", uiModel.userId)
            put("termsAcceptedVersion", uiModel.termsVersion)
        }
        com.segment.analytics.Analytics.with(getApplication<Application>())
            .track("Accepted Terms of Service", props)
    }

    fun acceptTerms() {
        // Busy is raised before the coroutine starts and lowered either at its end or in
        // ExceptionHandler.
        mutableBusy.value = true
        val tou = LocalStore.loadTermsOfUse(getApplication())
        val version = tou?.version ?: ""
        val handler = ExceptionHandler(this)
        // The handler catches failures from any step below, so a failing request or storage call
        // skips the remaining steps and accepted is never emitted.
        viewModelScope.launch(handler) {
            val rest = uiModel.sendAcceptedPostRequest
            if (rest) {
                val restService = V1RestService.getInstance().service
                val result = restService?.acceptTerms(version)
            }
            LocalStore.recordTermsAcceptance(org.joda.time.DateTime(), getApplication())
            trackAcceptance()
            mutableBusy.value = false
            _accepted.value = true
        }
    }

    private class ExceptionHandler(val model: TermsOfUseViewModel) :
        CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        /**
         * On failure the handler clears busy and raises dismissed on the owning view model.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val model = model
            model.mutableBusy.value = false
            model.mutableDismissed.value = true
        }
    }

    companion object
}
