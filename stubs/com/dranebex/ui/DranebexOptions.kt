// Stand-in for the chat SDK's DranebexOptions (com.dranebex.ui; the SDK is not served and this class is
// not in the sources).
package com.dranebex.ui

import java.util.Locale

class DranebexOptions private constructor(
    val brandId: String?,
    val chatAssistantId: String?,
    val userLocale: Locale?,
    val logLevel: Int
) {
    class Builder {
        private var brandId: String? = null
        private var chatAssistantId: String? = null
        private var userLocale: Locale? = null
        private var logLevel: Int = 0

        fun setBrandId(brandId: String) = apply { this.brandId = brandId }

        fun setChatAssistantId(chatAssistantId: String) = apply { this.chatAssistantId = chatAssistantId }

        fun setUserLocale(userLocale: Locale) = apply { this.userLocale = userLocale }

        fun setLogLevel(logLevel: Int) = apply { this.logLevel = logLevel }

        fun build() = DranebexOptions(brandId, chatAssistantId, userLocale, logLevel)
    }
}
