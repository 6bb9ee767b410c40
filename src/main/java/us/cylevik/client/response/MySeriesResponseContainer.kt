/*
 * Wraps a nullable list of SeriesResponse items under the tripTemplates name.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class MySeriesResponseContainer(
    val tripTemplates: List<SeriesResponse>?
) : ClientObject()
