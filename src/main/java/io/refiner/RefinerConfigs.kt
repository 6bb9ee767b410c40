/*
 * Holds the project id and the debug flag that initShared reads to set the log level.
 */
package io.refiner

data class RefinerConfigs(
    val projectId: String,
    val enableDebugMode: Boolean,
)
