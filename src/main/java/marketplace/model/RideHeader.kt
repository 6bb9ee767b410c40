/*
 * A day header row's display values; earnings, estEarningsCents and stickyHeader are vars,
 * updatable after creation.
 */
package marketplace.model

import org.joda.time.DateTime

class RideHeader (
  val dayAndDate: String,
  val startTime: String,
  val endTime: String,
  var earnings: String,
  val earningsHeader: String,
  val startDate: DateTime,
  var estEarningsCents: Int?,
  val firstHeader: Boolean = false,
  var stickyHeader: Boolean = false,
)
