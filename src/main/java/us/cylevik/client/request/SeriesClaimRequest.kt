/*
 * Pairs a trip template uuid with a list of SeriesClaimInfo entries.
 */
package us.cylevik.client.request

class SeriesClaimRequest(val tripTemplateUuid: String, val trips: List<SeriesClaimInfo>)
