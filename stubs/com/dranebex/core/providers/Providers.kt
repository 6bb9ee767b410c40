// Stand-ins for the chat SDK core's providers (com.dranebex.core.providers, not in the sources and not
// served): chat settings and the knowledge base.
package com.dranebex.core.providers

import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbCategory
import java.util.Locale

interface KusChatProvider {
    suspend fun getChatSettings(): KusResult<KusChatSetting>
}

interface KusKbProvider {
    suspend fun fetchRootCategory(locale: Locale): KusResult<KusKbCategory>
}
