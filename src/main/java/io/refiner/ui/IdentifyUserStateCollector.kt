/*
 * Forwards each DataState from the identify-user flow into the view model's identify state flow,
 * replacing whatever value it held.
 */
package io.refiner.ui

import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import kotlinx.coroutines.flow.FlowCollector

class IdentifyUserStateCollector(
    private val viewModel: RefinerSurveyViewModel
) : FlowCollector<DataState<BaseResponse>> {
    override suspend fun emit(value: DataState<BaseResponse>) {
        viewModel._identifyUserStateFlow.value = value
    }
}
