/*
 * Row model for one environment choice, where only isChecked can change.
 */
package app.env

import us.cylevik.client.util.EnvManager

class EnvOption(
    val name: String,
    var isChecked: Boolean,
    val env: EnvManager.EnvConfig,
    val dynamicEnvValue: String
)
