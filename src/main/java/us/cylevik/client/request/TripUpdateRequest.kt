/*
 * Wraps one TripInfo built through its seven-argument overload, so carpool and
 * inviteesMayAddWaypoints stay null. The second constructor does the same with no trip template.
 */
package us.cylevik.client.request

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointsAttribute

class TripUpdateRequest : ClientObject {
  /**
   * Set once by the first constructor and never read in this class.
   */
  @Suppress("unused")
  private val trip: TripInfo

  @Suppress("unused")
  constructor(
    tripTemplateAttributes: TripTemplateAttributes?,
    timeAnchor: TimeAnchor?,
    date: DateTime?,
    attributes: List<WaypointsAttribute>?,
    coupon: String?,
    optimizeRoute: Boolean?,
    ignoreDriverConflict: Boolean?
  ) {
    this.trip = TripInfo(
        tripTemplateAttributes,
        timeAnchor,
        date, attributes, coupon, optimizeRoute,
        ignoreDriverConflict)
  }

  constructor(
    timeAnchor: TimeAnchor?,
    date: DateTime?,
    attributes: List<WaypointsAttribute>?,
    coupon: String?,
    optimizeRoute: Boolean?,
    ignoreDriverConflict: Boolean?
  ) : this(
    null, timeAnchor, date, attributes, coupon, optimizeRoute,
    ignoreDriverConflict)
}
