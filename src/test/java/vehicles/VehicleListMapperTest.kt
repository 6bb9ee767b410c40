/*
 * Checks that VehicleListMapper turns a driver's primary vehicle into a response and then into
 * list items. A driver without a primary vehicle, or no driver at all, gives null.
 */
package vehicles

import android.app.Application
import app.driver.profile2.ResourceFormatter
import app.vehicle.VehicleSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Vehicle

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleListMapperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val mapper = VehicleListMapper(ResourceFormatter(context.resources, context))

    @Test
    fun listsTheDriversPrimaryVehicleThenTheTwoActions() {
        val driver = Driver().apply {
            primaryVehicle = Vehicle().apply {
                make = "Toyota"; model = "Sienna"; year = 2021; color = "Silver"; licensePlate = "8ABC123"
            }
        }

        // toVehicleItems adds two action rows after the vehicle row built from the single
        // response.
        val items = mapper.toVehicleItems(listOf(mapper.toVehicleResponse(driver)!!))!!

        // The title joins year, make and model.
        assertEquals("2021 Toyota Sienna", items[0].title)
        // Property values come in make, model, color, year, plate order. The last value, "0", is
        // not set on the vehicle here.
        assertEquals(listOf("Toyota", "Sienna", "Silver", "2021", "8ABC123", "0"), items[0].vehicleProperties!!.map { it.value })
        assertEquals(
            listOf(VehicleSelection.ViewType.VEHICLE, VehicleSelection.ViewType.CHANGE_VEHICLE, VehicleSelection.ViewType.ADD_BOOSTER),
            items.map { it.viewType }
        )
    }

    @Test
    fun aDriverWithoutAPrimaryVehicleHasNone() {
        assertNull(mapper.toVehicleResponse(Driver()))
        assertNull(mapper.toVehicleResponse(null))
    }
}
