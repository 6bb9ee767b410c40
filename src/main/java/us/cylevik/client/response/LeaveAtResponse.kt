/*
 * Wraps a single nullable leaveAt time as a ClientObject.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class LeaveAtResponse(
    val leaveAt: DateTime?
) : ClientObject()
