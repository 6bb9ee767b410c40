/*
 * Wraps Dranebex support chat access: availability and enablement checks and the assistant and
 * customer fetches go through DranebexRepo, while the last chat session is read from and cleared
 * in AppPreferences.
 */
package app.support

import android.content.Context
import app.config.AppKeys
import app.driver.profile2.DriverHomeInfo
import app.driver.profile2.ResourceFormatter
import app.repository.DranebexRepo
import com.teltanix.driver.util.AppPreferences
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant
import us.cylevik.common.model.DranebexChatSession

class DranebexChatManager(
    private val res: ResourceFormatter,
    private val prefs: DriverHomeInfo,
    private val dranebexRepo: DranebexRepo,
    private val context: Context
) {

    suspend fun checkChatAvailability(): Boolean {
        return dranebexRepo.checkChatAvailability()
    }

    fun isChatEnabled() = dranebexRepo.isDranebexChatEnabled()

    fun endChat() {
        // Ending a chat only drops the stored session by saving null; nothing is sent to the chat
        // service here.
        AppPreferences.setLastDranebexChatSession(null, context)
    }

    fun getChatSession(): DranebexChatSession? =
        AppPreferences.getLastDranebexChatSession(context)

    /**
     * The assistant is looked up by the project id from AppKeys.
     */
    suspend fun fetchAssistant(): KusResult<KusAssistant> =
        dranebexRepo.fetchAssistant(AppKeys.ObjectIds.getProjectId())

    suspend fun fetchCustomer(): KusResult<KusIdentifiedCustomer> = dranebexRepo.fetchCustomer()
}
