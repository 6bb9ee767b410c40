/*
 * Holds the search address and trip template UUID for an available-series query.
 */
package us.cylevik.client.request.marketplace

class AvailableSeriesRequest(
    val searchAddress: String,
    val tripTemplateUuid: String
)
