/*
 * Runs the proceed action of the training screen behind a busy guard. A coroutine either signals
 * SSN collection or calls repo.beginTrainingCourse and then publishes loading. navigate and
 * ssnRequired are one-shot signals: each is set true and immediately reset to null, so observers
 * checking for true act once. Failures go to ProceedErrorHandler, which clears busy and chooses a
 * data reset, an SSN-required signal or an error dialog.
 */
package com.teltanix.driver.signUp.documents.training

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.document.tracking.DocumentAnalytics
import app.error3.ResponseException
import signupverification.SignUpSessionManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import resetdialog.DataResetViewModel
import fenvoDor.SignUpTrainingRepo

class SignUpTrainingViewModel(
    application: Application,
    private val repo: SignUpTrainingRepo,
    private val analytics: DocumentAnalytics,
) : DataResetViewModel(application) {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableSsnRequired = MutableLiveData<Boolean>()
    val ssnRequired: LiveData<Boolean> = mutableSsnRequired

    private val mutableNavigate = MutableLiveData<Boolean>()
    val navigate: LiveData<Boolean> = mutableNavigate

    fun trackScreen() {
        analytics.trackCaptureStarted()
    }

    /**
     * Begins the training course, first checking whether an SSN must be collected for the phone number.
     * @param force Whether to skip the SSN check.
     */
    fun proceed(usPhoneNumber: String?, force: Boolean = false) {
        // Returns early while a previous call is in flight, so repeated taps do not start
        // concurrent requests.
        if (isBusy()) return

        analytics.trackUploadFailed()
        mutableBusy.value = true

        viewModelScope.launch(ProceedErrorHandler(this)) {
            // With force true, repo.shouldRequestSsn is never called.
            if (!force && repo.shouldRequestSsn(usPhoneNumber)) {
                mutableNavigate.value = true
                mutableNavigate.value = null
                mutableBusy.value = false
                return@launch
            }

            // Busy stays true until this returns. If it throws, the handler clears busy and
            // loading is never set.
            repo.beginTrainingCourse()
            mutableLoading.value = true
            mutableBusy.value = false
        }
    }

    /**
     * Passed as a context element to launch, so uncaught exceptions from the proceed coroutine
     * arrive here instead of crashing.
     */
    private class ProceedErrorHandler(
        private val model: SignUpTrainingViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.mutableBusy.value = false

            when {
                // Checked first, so an exception that isForbidden accepts triggers the reset event
                // even if it is also a ResponseException.
                SignUpSessionManager.isForbidden(exception) -> model.mutableResetEvent.value = true
                // Any other ResponseException is treated as needing SSN data. The fragment reacts
                // by calling flowVm.prepareDocumentStep.
                exception is ResponseException -> {
                    model.mutableSsnRequired.value = true
                    model.mutableSsnRequired.value = null
                }

                else -> model.mutableDialog.value = model.createErrorDialog(exception)
            }
        }
    }
}
