package app.dorvanex

import com.teltanix.driver.rideFlow.contactRiders.model.RiderInfoModel
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity

/**
 * Maps a [RiderInfoModel] to the UI setup model required by the view management flow in
 * [DorvaNexActivity].
 */
fun RiderInfoModel.toUiSetUpModel(): DorvaNexActivity.UiSetUpModel = DorvaNexActivity.UiSetUpModel(
   riderUuid = this.uuid,
   imageUrl = this.imageUrl,
   riderName = this.name,
   riderDescription = this.description,
   tags = this.tags,
   notes = this.notes
)
