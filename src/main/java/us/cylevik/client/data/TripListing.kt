/*
 * A mutable model of one trip listing, with nullable fields for schedule, route, earnings,
 * cancellation, billing and opportunity state. Derived properties pick times from two sources: the
 * actualOrEstimated* properties prefer actual times over the planned route, while the
 * plannedOrActual* properties prefer the planned route. Those start times feed the same-day
 * checks, the anchor time and the sort order. Equality matches on slug or id, while compareTo
 * orders listings by start time, with listings that have no start time last.
 */
package us.cylevik.client.data

import us.cylevik.client.response.CancelRole
import us.cylevik.client.response.DriverEarningsInfo
import us.cylevik.client.response.DriverViewPermission
import us.cylevik.client.response.RegulatoryComplianceResponse
import us.cylevik.client.response.marketplace.RideTag
import org.joda.time.DateTime

/**
 * The natural order is by start time (see compareTo), so sorting orders listings by time while
 * equality goes by slug or id.
 */
open class TripListing : Comparable<TripListing> {
  var id: Int? = null
  var slug: String? = null
  var uuid: String? = null

  /**
   * Returns the driver assigned to this listing. If there is no driver, this property is null.
   *
   */
  var driver: Driver? = null
  var type: SerializedTripType? = null
  var state: TripState? = null
  var tripTemplateId: Int? = null

  var plannedRoute: PlannedRoute? = null
  var updatedAt: DateTime? = null
  var cancellationDescription: String? = null
  var cancellationPayoutReason: String? = null
  var bonusCents: Int? = null
  var instructions: String? = null
  var driverNotDriving: Boolean? = null
  var tags: List<RideTag>? = null
  var caregiverCancelRole: CancelRole? = null
  var driverCanCancel: Boolean? = null

  var driveMiles: Double? = null
  var driveMinutes: Int? = null
  var timeZoneName: String? = null

  /**
   * The earnings fields default to 0 rather than null, so a missing value reads as zero.
   */
  var estimatedEarnings = 0

  var actualEarnings = 0

  var earningsDisclaimer: String? = null

  var earningsInfo: List<DriverEarningsInfo>? = null


  var actualCheckedInAt: DateTime? = null

  var actualStartsAt: DateTime? = null

  var actualEndsAt: DateTime? = null

  var totalPlatformMiles: Double? = null

  var totalPlatformMinutes: Int? = null

  var canceledAt: DateTime? = null

  var billingDetails: BillingDetails? = null

  var waypoints: List<Waypoint>? = null

  var driverViewPermission: DriverViewPermission? = null

  var requiredDriverQualifications: List<DriverQualification>? = null

  var stats: TripStatsReponse? = null

  var tripTemplateAttributes: TripTemplateAttributes? = null
  var regulatoryCompliance: RegulatoryComplianceResponse? = null
  var timeAnchor: TimeAnchor? = null
  var billingEndsAt: DateTime? = null
  var billingStartsAt: DateTime? = null
  var paymentEndsAt: DateTime? = null
  var paymentStartsAt: DateTime? = null

  var claimable: Boolean? = null
  var userIsEmergencyContact: Boolean? = null

  var inCart: Boolean? = null

  var invitationResponseDeadline: DateTime? = null

  var claimedAt: DateTime? = null

  var totalTimeForPaymentSeconds: Long? = null

  var boosterSeatRequirements: BoosterSeatRequirements? = null

  var repeatingTrip: Boolean? = null
  var tripTemplate: TripTemplate? = null
  var tripOpportunity: Boolean? = null
  var tripOpportunityState: TripOpportunityState? = null
  var vehicleSanitizedAt: DateTime? = null

  /**
   * Falls back to actualOrEstimatedStart, which tries actualStartsAt and then the planned start,
   * so this is null only when all three are null.
   */
  fun getActualArrivesAtOrStart(): DateTime? = actualArrivesAt ?: actualOrEstimatedStart

  var actualArrivesAt: DateTime? = null

  val isAcceptedTripOpportunity: Boolean
    get() = tripOpportunityState == TripOpportunityState.ACCEPTED

  /**
   * Only QUEUED and SENT count as available. ETA_CONFLICTED, CANCELED or a null state make all
   * three opportunity checks false.
   */
  val isAvailableTripOpportunity: Boolean
    get() = tripOpportunityState == TripOpportunityState.QUEUED || tripOpportunityState == TripOpportunityState.SENT
  val isDeclinedTripOpportunity: Boolean
    get() = tripOpportunityState == TripOpportunityState.DECLINED

  /**
   * Any one of the four template signals is enough. A null repeatingTrip counts as false.
   */
  val isRepeating: Boolean
    get() = tripTemplate != null || tripTemplateAttributes != null || tripTemplateId != null || repeatingTrip == true


  /**
   * Compares the other listing's actualOrEstimatedStart against this one's, so it is false when
   * either start is missing.
   */
  fun isSameDate(trip: TripListing?): Boolean {
    return trip != null  && isSameDate(trip.actualOrEstimatedStart)
  }

  /**
   * Null when there is no planned route. Unlike plannedOrActualStartTime, this never falls back to
   * an actual time.
   */
  val plannedStartsAt: DateTime?
    get() = if (plannedRoute != null) plannedRoute?.startsAt else null

  val plannedEndsAt : DateTime?
    get() = if (plannedRoute != null) plannedRoute?.endsAt else null

  /**
   * This is the reverse priority of actualOrEstimatedEnd. With a planned end of 10:00 and an
   * actual end of 10:20, this gives 10:00 and that gives 10:20.
   */
  val plannedOrActualEnd : DateTime?
    get() = plannedRoute?.endsAt ?: actualEndsAt

  val plannedOrActualStartTime : DateTime?
    get() = plannedRoute?.startsAt ?: actualStartsAt

  /**
   * False when either time is null; otherwise both the year and the day of the year of the two times must
   * match.
   */
  fun isSameDate(date: DateTime?): Boolean {
    // The computed property is read again inside let because it cannot be smart-cast, and the
    // final return false is reached only if that second read is null.
    if (date == null || actualOrEstimatedStart == null) return false else {
      actualOrEstimatedStart?.let { startTime ->
        return startTime.year == date.year && startTime.dayOfYear == date.dayOfYear
      }
    }
    return false
  }

  /**
   * Returns `true` if the listing has a driver; otherwise `false`
   *
   */
  fun hasDriver(): Boolean {
    return driver != null
  }

  /**
   * Two listings are equal when they are the same class and their non-null slugs match or their
   * non-null ids match. For example, slugs "a" and "b" with id 7 on both are equal, and a listing
   * with neither key equals only itself.
   */
  override fun equals(other: Any?): Boolean {

    if (this === other) return true
    // Because of the class check, a subclass instance is never equal to a plain TripListing, even
    // with the same id.
    if (other == null || javaClass != other.javaClass) return false

    // After the class check this test always passes, and it serves only to smart-cast other.
    if (other is TripListing) {
      if (this.slug != null && other.slug != null) {
        if (this.slug == other.slug) {
          return true
        }
      }
      if (this.id != null && other.id != null) {
        if (this.id == other.id) {
          return true
        }
      }
    }


    return false
  }

  override fun hashCode(): Int {
    // One matching key makes two listings equal, so neither key can feed the hash: all listings
    // hash to 0.
    return 0
  }


  /**
   * PICK_UP uses the start time, and any other anchor, including null, uses the end time.
   */
  val actualOrEstimatedAnchorTime: DateTime?
    get() {
      if (timeAnchor == TimeAnchor.PICK_UP) return actualOrEstimatedStart
      return actualOrEstimatedEnd
    }

  val actualOrEstimatedEnd: DateTime?
    get() {
      actualEndsAt?.let {
        return it
      }

      return plannedRoute?.endsAt
    }

  val actualOrEstimatedStart: DateTime?
    get() {
      if (actualStartsAt != null) {
        return actualStartsAt
      }
      return plannedRoute?.startsAt
    }

  /**
   * Returns n+1 times for n legs: each leg's start, then the last leg's end. Three legs give four
   * entries, some of which may be null. It returns null when there is no route or no legs.
   */
  fun legTimes(): List<DateTime?>? {
      // The local copy reads the getter once, so the null-or-empty check smart-casts the list.
      val legs = legs

      if (legs.isNullOrEmpty()) return null
      val count = legs.size
      val dateTimes: MutableList<DateTime?> =
        ArrayList(count + 1)
      for (i in 0 until count) {
        val l = legs[i]
        dateTimes.add(l.startsAt)
      }
      dateTimes.add(legs.last().endsAt)
      return dateTimes
    }


  val legs: List<Leg>?
    get(){ return plannedRoute?.legs }

  val overviewPolyline: String?
    get() = plannedRoute?.overviewPolyline

  /**
   * The planned route's distance, or null without a route. totalMiles treats this value as meters.
   */
  fun totalMeters(): Float? {
    return plannedRoute?.totalDistance
  }

  fun totalMinutes(): Float? {
    return plannedRoute?.totalTime
  }

  //  totalMiles converts the planned route's total distance from meters to miles
  fun totalMiles(): Double? {
    val totalMeters = totalMeters()
    totalMeters?.let {
      // A Float times a Double gives a Double. For example, 1609 meters × 0.000621371 ≈ 1.0 mile.
      val miles = it * 0.000621371
      return miles
    }
    return null
  }

  /**
   * Only these three states count as started. Any other state, or null, gives false.
   */
  fun wasStarted(): Boolean =
    state == TripState.CHECKED_IN || state == TripState.WAITING || state == TripState.IN_PROGRESS


  /**
   * Listings without a start time sort after those with one, and two without compare as 0. For
   * example, A at 9:00 against B with none gives -1, so A comes first.
   */
  override fun compareTo(other: TripListing): Int {

    // This uses plannedOrActualStartTime, so a trip planned for 9:00 but started at 9:30 sorts at
    // 9:00.
    val myStartTime = plannedOrActualStartTime ?: return if (other.plannedOrActualStartTime == null) 0 else 1
    val theirStartTime = other.plannedOrActualStartTime ?: return -1

    return myStartTime.compareTo(theirStartTime)
  }

}
