// Stand-in for the chat SDK core's KusChatAvailability (com.dranebex.core, not in the sources and not served).
package com.dranebex.core.models

enum class KusChatAvailability {
    KUS_ONLINE,
    KUS_OFFLINE,
    KUS_DISABLED
}
