/*
 * Promotions and milestones in one ClientObject, with a fail list of ClientObject entries.
 */
package us.cylevik.client.response.promotions

import us.cylevik.client.data.ClientObject

class IncentivesResponse(
    val promotions: List<IncentiveResponse>?,
    val milestones: List<MilestoneResponse>?,
    val fail: List<ClientObject>?
) : ClientObject()
