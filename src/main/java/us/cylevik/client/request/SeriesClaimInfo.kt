/*
 * Identifies one trip by uuid inside SeriesClaimRequest's trips list.
 */
package us.cylevik.client.request

class SeriesClaimInfo(val uuid: String)
