/*
 * Gathers what a support chat needs: chat availability and assistants come from DranebexRepo, the
 * current trip and its slug from the shared TripStateManager, and the driver from AppPreferences
 * using the held Context. Only the assistant fetch suspends.
 */
package driver.dropoff

import android.content.Context
import app.repository.DranebexRepo
import app.trip.state.TripStateManager
import com.teltanix.driver.util.AppPreferences
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Trip

class SupportDataSource(
    private val dranebexRepo: DranebexRepo,
    private val context: Context
) {

    fun isSupportAvailable(): Boolean = dranebexRepo.isDranebexChatEnabled()

    fun getCurrentTrip(): Trip? = TripStateManager.getCurrentTrip()

    fun getCurrentTripSlug(): String? = TripStateManager.getCurrentTrip()?.slug

    fun getCurrentDriver(): Driver? = AppPreferences.getDriver(context)

    suspend fun getDranebexAssistant(assistantId: String): KusResult<KusAssistant> {
        return dranebexRepo.fetchAssistant(assistantId)
    }
}
