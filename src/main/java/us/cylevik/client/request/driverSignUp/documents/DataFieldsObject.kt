package us.cylevik.client.request.driverSignUp.documents

/**
 * Wraps one document's form data as a map from string keys to string values.
 */
class DataFieldsObject(
    val dataFields: Map<String, String>
)
