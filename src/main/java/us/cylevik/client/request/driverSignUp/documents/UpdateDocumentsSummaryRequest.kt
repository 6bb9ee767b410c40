package us.cylevik.client.request.driverSignUp.documents

/**
 * Maps each document key to its DataFieldsObject, sent with fountainId and an auth token.
 */
class UpdateDocumentsSummaryRequest(
    val fountainId: String,
    val documentsSummary: Map<String, DataFieldsObject>,
    val authToken: String
)
