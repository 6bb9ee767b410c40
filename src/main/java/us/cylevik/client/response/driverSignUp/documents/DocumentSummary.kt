/*
 * A section key and title with its list of data fields.
 */
package us.cylevik.client.response.driverSignUp.documents

class DocumentSummary(
    val sectionKey: String?,
    val sectionTitle: String?,
    val dataFields: List<DocumentDataField>?
)
