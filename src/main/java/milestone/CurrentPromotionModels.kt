/*
 * Groups a target milestone, eligible promotion progress and milestone list; any of the three may
 * be null.
 */
package milestone

import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressModel

data class CurrentPromotionModels(
    val targetMilestone: TargetMilestoneModel?,
    val eligiblePromotions: List<PromotionProgressModel>?,
    val milestones: List<MilestoneModel>?
)
