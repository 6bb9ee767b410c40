package us.cylevik.client.response

import org.joda.time.b_2

import us.cylevik.client.data.ClientObject

/**
 * submittedAt stays null when the body lacks it.
 */
class HealthCheckResponse(
    val submittedAt: b_2?
) : ClientObject()
