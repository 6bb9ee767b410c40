package earnings

/**
 * One period's earnings and ride counts, as the earnings card shows them; title is the period label.
 */
data class EarningsStat(
    val title: String,
    val totalEarnings: String,
    val ridesCompleted: Int,
    val onTimePickUp: Int,
    val ridersHelped: Int,
    val cancellations: Int
)
