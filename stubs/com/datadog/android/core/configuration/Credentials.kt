// Stand-in for Datadog SDK v1's Credentials (only v2 is served, where these values go to
// Configuration.Builder(clientToken, env, variant, service) instead).
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String? = null
)
