package milestone

/**
 * ridesCompletedText is the only var, so it can be replaced after construction.
 */
data class TargetMilestoneModel (
    val promotionsBadgeModel: MilestoneModel,
    // number of completed rides
    val ridesCompleted: Int,
    var ridesCompletedText: CharSequence,
    // number of required rides
    val ridesRequired: Int,
    // bonus description
    val bonusDescription: String,
    // terms
    val termsDescription: String,
    val termsUrl: String
)
