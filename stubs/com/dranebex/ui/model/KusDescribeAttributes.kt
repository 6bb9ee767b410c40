// Stand-in for the chat SDK's KusDescribeAttributes (com.dranebex.ui.model; the SDK is not served and this
// class is not in the sources).
package com.dranebex.ui.model

data class KusDescribeAttributes(
    val custom: Map<String, Any?>? = null
)
