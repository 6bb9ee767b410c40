// Stand-in for the chat SDK core's KusIdentifiedCustomer (com.dranebex.core, not in the sources and not served).
package com.dranebex.core.models

data class KusIdentifiedCustomer(
    val id: String
)
