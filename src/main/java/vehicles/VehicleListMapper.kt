/*
 * Turns driver vehicle responses into VehicleSelection list rows: one VEHICLE row with labelled
 * properties for each vehicle, followed by two action rows for changing the vehicle and adding a
 * booster. It also builds a DriverVehicleResponse from a Driver's primary vehicle.
 */
package vehicles

import extensions.orZero
import app.driver.profile2.ResourceFormatter
import com.teltanix.driver.R
import us.cylevik.client.data.Driver
import us.cylevik.client.response.driverProfile.DriverVehicleResponse
import app.vehicle.HeaderButton
import app.vehicle.VehicleProperty
import app.vehicle.VehicleSelection

class VehicleListMapper internal constructor(private val res: ResourceFormatter) {

  /**
   * In the property rows, a missing make, model, color or plate becomes an empty value and a
   * missing booster count shows as 0.
   */
  private fun toVehicleItem(vehicle: DriverVehicleResponse): VehicleSelection {
    return VehicleSelection(
        title = "${vehicle.year} ${vehicle.make} ${vehicle.model}",
        vehicleProperties = listOf(
            VehicleProperty(res.getString(R.string.make), vehicle.make.orEmpty()),
            VehicleProperty(res.getString(R.string.model), vehicle.model.orEmpty()),
            VehicleProperty(res.getString(R.string.color), vehicle.color.orEmpty()),
            VehicleProperty(res.getString(R.string.year), "${vehicle.year}"),
            VehicleProperty(res.getString(R.string.plate), vehicle.licensePlateNumber.orEmpty()),
            VehicleProperty(res.getString(R.string.boosters), "${vehicle.boosterSeats.orZero()}")
        ),
        viewType = VehicleSelection.ViewType.VEHICLE)
  }

  /**
   * Null input gives null. A non-null list, even an empty one, gets the two action rows appended
   * after every vehicle row.
   */
  fun toVehicleItems(dataModel: List<DriverVehicleResponse>?): List<VehicleSelection>? =
      dataModel?.map(::toVehicleItem)?.toMutableList()?.also {
        it.addAll(createActions())
      }

  /**
   * The order here is the order on screen: change-vehicle first, then add-booster.
   */
  private fun createActions() = listOf(
      VehicleSelection(
          viewType = VehicleSelection.ViewType.CHANGE_VEHICLE,
          actionModel = HeaderButton(
              header = res.getString(R.string.change_vehicle_description),
              buttonText = res.getString(R.string.change_vehicle)
          )),
      VehicleSelection(
          viewType = VehicleSelection.ViewType.ADD_BOOSTER,
          actionModel = HeaderButton(
              header = res.getString(R.string.add_booster_description),
              buttonText = res.getString(R.string.add_booster)
          ))
  )

  /**
   * Null when the driver or its primary vehicle is null. Missing text fields become empty strings,
   * and boosterSeats is always 0 whatever the vehicle holds.
   */
  fun toVehicleResponse(driver: Driver?): DriverVehicleResponse? {
    return driver?.let { driver1 ->
      driver1.primaryVehicle?.let { vehicle ->
        // A missing year falls back to 0
        val year = vehicle.year.orZero()

        DriverVehicleResponse(
          id = vehicle.id,
          make = vehicle.make ?: "",
          model = vehicle.model ?: "",
          color = vehicle.color ?: "",
          year = year,
          licensePlateNumber = vehicle.licensePlate ?: "",
          boosterSeats = 0
        )
      }
    }
  }
}
