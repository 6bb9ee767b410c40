/*
 * Wraps a single nullable submittedAt time as a ClientObject.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class HealthCheckResponse(
    val submittedAt: DateTime?
) : ClientObject()
