/*
 * Display data for one ride card; buttonType is a var, so its action can be reassigned.
 */
package marketplace.model

import us.cylevik.common.map.MapOverview
import models.AddressInfo

class RideCard(
  val startTime: String,
  val endTime: String,
  val riderBoosterText: String?,
  val estEarnings: String,
  val mapOverview: MapOverview,
  val addressList: List<AddressInfo>,
  var buttonType: RideAction,
)
