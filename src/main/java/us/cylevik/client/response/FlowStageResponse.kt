/*
 * Carries a single nullable flow stage string as a ClientObject response.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class FlowStageResponse(
    val flowStage: String?
) : ClientObject()
