/*
 * Lists the UUID strings of trip templates, as a nullable list.
 */
package us.cylevik.client.response.marketplace

class AvailableSeriesIdResponse(
    val tripTemplateUuids: List<String>?
)
