// Stand-in for the chat SDK core's knowledge-base category (com.dranebex.core, not in the sources and
// not served).
package com.dranebex.core.models.kb

data class KusKbCategory(
    val id: String,
    val subcategories: List<KusKbCategory>? = null
)
