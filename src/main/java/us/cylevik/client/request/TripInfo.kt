/*
 * Holds a trip's settings for a request, built either from a template, time anchor, waypoints and
 * options or from only a driver id and update time. The secondary constructors chain down to the
 * eight-argument one, which sets the trip fields and stores the anchor in string form. Two
 * comparisons exist: equals checks nearly every field, while isSameTypeOfTrip leaves out coupon,
 * anchor time, driver and update time, so the same trip shape on two dates still matches.
 */
package us.cylevik.client.request

import org.joda.time.DateTime
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointsAttribute
import us.cylevik.client.util.EqualityUtils

class TripInfo : ClientObject {
  var driverId: Int? = null
  var updatedAt: DateTime? = null
  var tripTemplateAttributes: TripTemplateAttributes? = null
  var timeAnchor: String? = null
  var anchorTime: DateTime? = null
  var waypointsAttributes: List<WaypointsAttribute>? = null
  var coupon: String? = null
  var optimizeRoute: Boolean? = null
  var carpool: Boolean? = null
  var inviteesMayAddWaypoints: Boolean? = null
  /**
   * Stays false unless the nine-argument constructor, or an overload that reaches it, sets it.
   * equals never looks at it.
   */
  var ignoreDriverConflict: Boolean? = false

  /**
   * Forwards to the nine-argument constructor with carpool and inviteesMayAddWaypoints left null.
   * JvmOverloads gives Java callers versions that drop the last one or two arguments, and those
   * then default to false.
   */
  @JvmOverloads
  @Suppress("UNUSED")
  constructor(
    tripTemplateAttributes: TripTemplateAttributes?,
    timeAnchor: TimeAnchor?,
    date: DateTime?,
    attributes: List<WaypointsAttribute>?,
    coupon: String?,
    optimizeRoute: Boolean? = false,
    ignoreDriverConflict: Boolean? = false
  ) : this(tripTemplateAttributes, timeAnchor, date, attributes,
      coupon, optimizeRoute, null, null, ignoreDriverConflict)

  /**
   * Compares fields null-safely and compares waypoints by contents. ignoreDriverConflict is not
   * checked, so two trips that differ only in that flag are equal.
   */
  override fun equals(other: Any?): Boolean {
    return if (other !is TripInfo) {
      false
    } else EqualityUtils.equalsNullSafe(tripTemplateAttributes, other.tripTemplateAttributes) &&
        EqualityUtils.equalsNullSafe(coupon, other.coupon) &&
        EqualityUtils.equalsNullSafe(timeAnchor, other.timeAnchor) &&
        EqualityUtils.equalsNullSafe(anchorTime, other.anchorTime) &&
        EqualityUtils.sameContents(waypointsAttributes, other.waypointsAttributes) &&
        EqualityUtils.equalsNullSafe(inviteesMayAddWaypoints, other.inviteesMayAddWaypoints) &&
        EqualityUtils.equalsNullSafe(carpool, other.carpool) &&
        EqualityUtils.equalsNullSafe(optimizeRoute, other.optimizeRoute) &&
        EqualityUtils.equalsNullSafe(driverId, other.driverId) &&
        EqualityUtils.equalsNullSafe(updatedAt, other.updatedAt)
  }

  /**
   * Compares only the template, anchor, waypoints and the three option flags. Trips with a
   * different anchor time, coupon, driver or update time still count as the same kind.
   */
  fun isSameTypeOfTrip(other: Any?): Boolean {
    return (other is TripInfo
        && EqualityUtils.equalsNullSafe(tripTemplateAttributes, other.tripTemplateAttributes) &&
        EqualityUtils.equalsNullSafe(timeAnchor, other.timeAnchor) &&
        EqualityUtils.sameContents(waypointsAttributes, other.waypointsAttributes) &&
        EqualityUtils.equalsNullSafe(inviteesMayAddWaypoints, other.inviteesMayAddWaypoints) &&
        EqualityUtils.equalsNullSafe(carpool, other.carpool) &&
        EqualityUtils.equalsNullSafe(optimizeRoute, other.optimizeRoute))
  }

  /**
   * Base trip constructor: driverId and updatedAt stay null, and ignoreDriverConflict keeps its
   * false default.
   */
  constructor(
    tripTemplateAttributes: TripTemplateAttributes?,
    timeAnchor: TimeAnchor?,
    date: DateTime?,
    attributes: List<WaypointsAttribute>?,
    coupon: String?,
    optimizeRoute: Boolean?,
    carpool: Boolean?,
    inviteesMayAddWaypoints: Boolean?) {
    this.tripTemplateAttributes = tripTemplateAttributes
    // Stores the anchor as the string from TimeAnchor.toString, so equality compares those
    // strings. A null anchor stays null.
    this.timeAnchor = if (timeAnchor != null) TimeAnchor.toString(timeAnchor) else null
    this.anchorTime = date
    this.waypointsAttributes = attributes
    this.coupon = coupon
    this.optimizeRoute = optimizeRoute
    this.carpool = carpool
    this.inviteesMayAddWaypoints = inviteesMayAddWaypoints
  }

  constructor(
    tripTemplateAttributes: TripTemplateAttributes?,
    timeAnchor: TimeAnchor?,
    date: DateTime?,
    attributes: List<WaypointsAttribute>?,
    coupon: String?,
    optimizeRoute: Boolean?,
    carpool: Boolean?,
    inviteesMayAddWaypoints: Boolean?,
    ignoreDriverConflict: Boolean?
  ) : this(
    tripTemplateAttributes, timeAnchor, date, attributes, coupon, optimizeRoute,
    carpool, inviteesMayAddWaypoints
  ) {
    this.ignoreDriverConflict = ignoreDriverConflict
  }

  /**
   * Describes a trip change by driver and time only. Every trip setting stays null and
   * ignoreDriverConflict stays false.
   */
  constructor(driverId: Int, updatedAt: DateTime?) {
    this.driverId = driverId
    this.updatedAt = updatedAt
  }
}
