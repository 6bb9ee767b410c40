// Stand-in for the Refiner SDK's DataState (io.refiner.shared.model; the SDK is not served and this part
// of it is not in the sources): the state of one SDK call.
package io.refiner.shared.model

data class DataState<T>(
    val data: T? = null,
    val message: String? = null,
    val loading: Boolean = false,
    val idle: Boolean = false
)
