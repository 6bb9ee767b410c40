/*
 * One stop on a route: its passengers, location and estimated arrival time, each possibly absent.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class SimpleWaypointResponse(
    val id: Int?,
    val passengers: List<SimplePassengerResponse>?,
    val location: SimpleLocationResponse?,
    val estimatedArrivesAt: DateTime?
) : ClientObject()
