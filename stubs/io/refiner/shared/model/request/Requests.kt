// Stand-ins for the Refiner SDK's request models (io.refiner.shared.model.request; the SDK is not served
// and this part of it is not in the sources).
package io.refiner.shared.model.request

data class IdentifyUserRequest(
    val token: String?,
    val userId: String,
    val traits: Any?,
    val userHash: String?
)

data class TrackEventRequest(
    val eventName: String
)

data class TrackScreenRequest(
    val screenName: String
)

data class ShowFormRequest(
    val formUuid: String,
    val ignoreShowOnce: Boolean
)

data class SubmitFormRequest(
    val answers: Any?,
    val metadata: Any?,
    val partial: Boolean,
    val formUuid: String
)

data class FormActionRequest(
    val formUuid: String
)
