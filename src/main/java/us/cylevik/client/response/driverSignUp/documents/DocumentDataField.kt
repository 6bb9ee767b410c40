package us.cylevik.client.response.driverSignUp.documents

import us.cylevik.client.response.ValidationRule

class DocumentDataField(
    val key: String?,
    val title: String?,
    val value: String?,
    val placeholder: String?,
    val type: DataFieldType?,
    val rules: List<ValidationRule>?
)
