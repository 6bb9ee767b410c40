// Stand-in for the Refiner SDK's BaseResponse (io.refiner.shared.model; the SDK is not served and this
// part of it is not in the sources).
package io.refiner.shared.model

data class BaseResponse(
    val message: String? = null
)
