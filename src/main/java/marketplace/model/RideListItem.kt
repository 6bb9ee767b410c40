/*
 * A list row that can carry a content, header or card model plus trip identifiers; every field is
 * optional, and viewType defaults to 2.
 */
package marketplace.model

import us.cylevik.client.data.Trip
import earnings.RideEarningsSummary

class RideListItem(
  val contentModel: RideEarningsSummary? = null,
  val headerModel: RideHeader? = null,
  val activeModel: RideCard? = null,
  val tripId: Int? = null,
  val tripUuid: String? = null,
  val trip: Trip? = null,
  val viewType: Int = 2,
) {
  companion object {}
}
