/*
 * Display data for one training step row, including connector flags.
 */
package app.quarovel

class TrainingStep(
    val stateIcon: Int,
    val header: String,
    val body: String? = null,
    val showConnector: Boolean = true,
    val showDashedConnector: Boolean = (false)
)
