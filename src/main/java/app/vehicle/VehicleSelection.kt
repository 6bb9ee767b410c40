/*
 * Every field has a default: the first three default to null and viewType to VEHICLE.
 */
package app.vehicle

class VehicleSelection(
    val title: String? = null,
    val vehicleProperties: List<VehicleProperty>? = null,
    val actionModel: HeaderButton? = null,
    val viewType: ViewType = ViewType.VEHICLE
) {

    enum class ViewType {
        VEHICLE,
        CHANGE_VEHICLE,
        ADD_BOOSTER
    }

}
