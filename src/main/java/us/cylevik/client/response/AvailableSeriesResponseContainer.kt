/*
 * Available series templates with their paging meta, both of them possibly null.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class AvailableSeriesResponseContainer(
    val tripTemplates: List<SeriesResponse>?,
    val meta: Meta?
) : ClientObject()
