/*
 * Hands support chat requests to DranebexRepo: the customer lookup, the assistant lookup with the
 * form id from AppKeys, and the chat flag. Each KusResult is returned unchanged.
 */
package support.chat

import app.config.AppKeys
import app.repository.DranebexRepo
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusAssistant

class SupportChatRepo(private val dranebexRepo: DranebexRepo) {

    suspend fun getIdentifiedCustomer(): KusResult<KusIdentifiedCustomer> {
        return dranebexRepo.fetchCustomer()
    }

    suspend fun getAssistant(): KusResult<KusAssistant> {
        return dranebexRepo.fetchAssistant(AppKeys.ObjectIds.getFormId())
    }

    /**
     * Only reports DranebexRepo's chat flag. The calls above do not check it.
     */
    fun isAvailable(): Boolean {
        return dranebexRepo.isDranebexChatEnabled()
    }
}
