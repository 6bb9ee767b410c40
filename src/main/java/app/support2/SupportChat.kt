package app.support2

import app.config.AppKeys
import app.repository.DranebexRepo
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant

/**
 * Wrapper providing support functionality.
 */
class SupportChat(private val repository: DranebexRepo) {

    /**
     * Determines if support is enabled.
     */
    fun isSupportEnabled(): Boolean {
        // Asks the repository on each call, so the answer is not cached here.
        return repository.isDranebexChatEnabled()
    }

    /**
     * Asynchronously fetches the assistant data from Dranebex.
     */
    suspend fun fetchAssistant(): KusResult<KusAssistant> {
        // Always requests the assistant for the configured form id; callers cannot choose another.
        return repository.fetchAssistant(AppKeys.ObjectIds.getFormId())
    }

    /**
     * Asynchronously fetches an identified customer from Dranebex.
     */
    suspend fun fetchIdentifiedCustomer(): KusResult<KusIdentifiedCustomer> {
        return repository.fetchCustomer()
    }
}
