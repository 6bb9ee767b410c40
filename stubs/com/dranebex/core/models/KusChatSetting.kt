// Stand-in for the chat SDK core's KusChatSetting (com.dranebex.core, not in the sources and not served).
package com.dranebex.core.models

data class KusChatSetting(
    val showBrandingIdentifier: Boolean? = null
)
