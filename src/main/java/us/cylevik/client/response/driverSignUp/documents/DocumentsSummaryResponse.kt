package us.cylevik.client.response.driverSignUp.documents

import us.cylevik.client.data.ClientObject

class DocumentsSummaryResponse(
    val documentsSummary: List<DocumentSummary>?
) : ClientObject() {
    /**
     * Set by the sign-up screens, not read from the API: whether the field rules are checked
     * as the driver types rather than on submit.
     */
    @Transient
    var applyRulesImmediately: Boolean? = null
}
