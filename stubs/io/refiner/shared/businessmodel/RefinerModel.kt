// Stand-in for the Refiner SDK's RefinerModel (io.refiner.shared.businessmodel; the SDK is not served and
// this part of it is not in the sources). Surveys only: no call reaches a service, so every flow
// completes without a state and the callers keep their idle state.
package io.refiner.shared.businessmodel

import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.shared.model.request.FormActionRequest
import io.refiner.shared.model.request.IdentifyUserRequest
import io.refiner.shared.model.request.ShowFormRequest
import io.refiner.shared.model.request.SubmitFormRequest
import io.refiner.shared.model.request.TrackEventRequest
import io.refiner.shared.model.request.TrackScreenRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class RefinerModel {
    fun identifyUser(request: IdentifyUserRequest): Flow<DataState<BaseResponse>> = emptyFlow()

    fun trackEvent(request: TrackEventRequest): Flow<DataState<BaseResponse>> = emptyFlow()

    fun trackScreen(request: TrackScreenRequest): Flow<DataState<BaseResponse>> = emptyFlow()

    fun showForm(request: ShowFormRequest): Flow<DataState<BaseResponse>> = emptyFlow()

    fun partialSubmitForm(request: SubmitFormRequest): Flow<DataState<BaseResponse>> = emptyFlow()

    fun submitForm(request: SubmitFormRequest): Flow<DataState<BaseResponse>> = emptyFlow()

    fun dismissForm(request: FormActionRequest): Flow<DataState<BaseResponse>> = emptyFlow()

    fun markFormAsShown(request: FormActionRequest): Flow<DataState<BaseResponse>> = emptyFlow()
}
