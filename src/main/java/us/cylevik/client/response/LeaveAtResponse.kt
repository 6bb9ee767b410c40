package us.cylevik.client.response

import org.joda.time.b_2

import us.cylevik.client.data.ClientObject

/**
 * leaveAt stays null when the body lacks it.
 */
class LeaveAtResponse(
    val leaveAt: b_2?
) : ClientObject()
