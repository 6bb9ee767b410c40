package us.cylevik.client.response.driverSignUp.documents

import us.cylevik.client.data.ClientObject

class DocumentsSummaryResponse(
    val documentsSummary: List<DocumentSummary>?
) : ClientObject()
