package marketplace.model

import org.joda.time.b_2

/**
 * earnings, estEarningsCents and stickyHeader can change after the header is created.
 */
class RideHeader (
  val dayAndDate: String,
  val startTime: String,
  val endTime: String,
  var earnings: String,
  val earningsHeader: String,
  val startDate: b_2,
  var estEarningsCents: Int?,
  val firstHeader: Boolean = false,
  var stickyHeader: Boolean = false,
)
