/*
 * Exposes eight survey actions to the UI as calls that return at once, with their progress
 * observed through one state flow per action. Each action method builds a request object, launches
 * a coroutine in viewModelScope, and collects the flow that RefinerModel returns using a dedicated
 * collector class. That collector writes every emitted DataState into the action's internal
 * MutableStateFlow, and observers read it through a read-only StateFlow getter. Different actions
 * never overwrite each other's state, but repeated calls of the same action all write into one
 * shared flow.
 */
package io.refiner.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.refiner.shared.LibKoinComponent
import io.refiner.shared.businessmodel.RefinerModel
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.shared.model.request.FormActionRequest
import io.refiner.shared.model.request.IdentifyUserRequest
import io.refiner.shared.model.request.ShowFormRequest
import io.refiner.shared.model.request.SubmitFormRequest
import io.refiner.shared.model.request.TrackEventRequest
import io.refiner.shared.model.request.TrackScreenRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RefinerSurveyViewModel : ViewModel(), LibKoinComponent {

    /**
     * A single RefinerModel per ViewModel instance handles every action, so all requests made
     * through this ViewModel share it.
     */
    private val refinerModel = RefinerModel()

    //region identify user
    internal val _identifyUserStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    /**
     * The backing flow above is internal rather than private so the collector classes in this
     * module can assign to it. Observers see its starting DataState(null, null, false, true) until
     * the first emission arrives.
     */
    val identifyUserStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _identifyUserStateFlow

    /**
     * Returns immediately and delivers results only through identifyUserStateFlow. A second call
     * made while the first is still collecting starts another coroutine. Both then write into the
     * same flow, so the latest emission from either call is what observers see.
     */
    fun identifyUser(
        userId: String,
        traits: Any?,
        token: String?,
        userHash: String?
    ) {
        // viewModelScope cancels this collection when the ViewModel is cleared, so no state is
        // written after that point.
        viewModelScope.launch {
            val identifyUserRequest = IdentifyUserRequest(
                token = token,
                userId = userId,
                traits = traits,
                userHash = userHash
            )
            // Suspends until RefinerModel's flow completes. Each emission replaces the current
            // value, and a StateFlow does not re-emit a value equal to the one it already holds.
            refinerModel.identifyUser(identifyUserRequest).collect(IdentifyUserStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion identify user

    //region track event
    internal val _trackEventStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    /**
     * Follows the same pattern as identifyUserStateFlow and is updated only by
     * TrackEventStateCollector.
     */
    val trackEventStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _trackEventStateFlow

    /**
     * eventName is passed through unchanged; this method does not check for empty names.
     */
    fun trackEvent(eventName: String) {
        viewModelScope.launch {
            val trackEventRequest = TrackEventRequest(eventName = eventName)
            refinerModel.trackEvent(trackEventRequest).collect(TrackEventStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion track event

    //region track screen
    internal val _trackScreenStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    val trackScreenStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _trackScreenStateFlow

    /**
     * Mirrors trackEvent but uses a TrackScreenRequest and its own flow, so screen and event
     * tracking results stay separate.
     */
    fun trackScreen(screenName: String) {
        viewModelScope.launch {
            val trackScreenRequest = TrackScreenRequest(screenName = screenName)
            refinerModel.trackScreen(trackScreenRequest).collect(TrackScreenStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion track screen

    //region show form
    internal val _showFormStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    val showFormStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _showFormStateFlow

    /**
     * ignoreShowOnce is only forwarded in the request; this class does not act on it.
     */
    fun showForm(formUuid: String, ignoreShowOnce: Boolean) {
        viewModelScope.launch {
            val showFormRequest = ShowFormRequest(
                formUuid = formUuid,
                ignoreShowOnce = ignoreShowOnce
            )
            refinerModel.showForm(showFormRequest).collect(ShowFormStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion show form

    //region partial submit form
    internal val _partialSubmitFormStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    /**
     * Kept separate from submitFormStateFlow, so a partial save and a final submit can be observed
     * independently.
     */
    val partialSubmitFormStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _partialSubmitFormStateFlow

    /**
     * Uses the same SubmitFormRequest as submitForm; partial = true is the only field that sets
     * the two apart. answers and formMetadata may be null and are passed on as given.
     */
    fun partialSubmitForm(answers: Any?, formMetadata: Any?, formUuid: String) {
        viewModelScope.launch {
            val partialSubmitFormRequest = SubmitFormRequest(
                answers = answers,
                metadata = formMetadata,
                partial = true,
                formUuid = formUuid
            )
            refinerModel.partialSubmitForm(partialSubmitFormRequest).collect(PartialSubmitFormStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion partial submit form

    //region submit form
    internal val _submitFormStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    val submitFormStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _submitFormStateFlow

    /**
     * Identical to partialSubmitForm except that partial = false and the results go to
     * submitFormStateFlow.
     */
    fun submitForm(answers: Any?, formMetadata: Any?, formUuid: String) {
        viewModelScope.launch {
            val submitFormRequest = SubmitFormRequest(
                answers = answers,
                metadata = formMetadata,
                partial = false,
                formUuid = formUuid
            )
            refinerModel.submitForm(submitFormRequest).collect(SubmitFormStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion submit form

    //region dismiss form
    internal val _dismissFormStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    val dismissFormStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _dismissFormStateFlow

    /**
     * dismissForm and markFormAsShown send the same FormActionRequest shape, carrying only
     * formUuid; which RefinerModel method is called is the only difference between them.
     */
    fun dismissForm(formUuid: String) {
        viewModelScope.launch {
            val dismissFormRequest = FormActionRequest(
                formUuid = formUuid
            )
            refinerModel.dismissForm(dismissFormRequest).collect(DismissFormStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion dismiss form

    //region mark form as shown
    internal val _markFormAsShownStateFlow: MutableStateFlow<DataState<BaseResponse>> =
        MutableStateFlow(DataState(null, null, false, true))
    val markFormAsShownStateFlow: StateFlow<DataState<BaseResponse>>
        get() = _markFormAsShownStateFlow

    /**
     * Nothing here ties this call to an earlier showForm, so the caller decides any order between
     * the two.
     */
    fun markFormAsShown(formUuid: String) {
        viewModelScope.launch {
            val markFormAsShownRequest = FormActionRequest(
                formUuid = formUuid
            )
            refinerModel.markFormAsShown(markFormAsShownRequest).collect(MarkFormAsShownStateCollector(viewModel = this@RefinerSurveyViewModel))
        }
    }
    //endregion mark form as shown
}
