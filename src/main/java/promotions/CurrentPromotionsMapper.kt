package promotions

import com.teltanix.driver.R
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressModel
import extensions.orZero
import milestone.CurrentPromotionModels
import milestone.MilestoneModel
import milestone.MilestoneState
import milestone.TargetMilestoneModel
import promotions.progress.PromotionProgressMapper
import app.driver.profile2.ResourceFormatter
import app.extensions2.colorSubstring
import us.cylevik.client.response.promotions.IncentiveResponse
import us.cylevik.client.response.promotions.IncentivesResponse
import us.cylevik.client.response.promotions.MilestoneResponse

class CurrentPromotionsMapper(
    private val promotionProgressMapper: PromotionProgressMapper,
    private val res: ResourceFormatter
) {

    /**
     * Determines the completion status of each milestone based on completed rides. Returns a list of
     * [MilestoneModel] representing the completion status of each milestone. The first incomplete
     * milestone is marked as in progress.
     */
    fun buildMilestones(milestones: List<MilestoneResponse>?): List<MilestoneModel> {
        // With no milestones there is nothing in progress, so the list is empty rather than null.
        if (milestones.isNullOrEmpty()) return emptyList()

        // Find the first milestone where user is not yet completed all the required rides.
        val incompleteMilestone =
            milestones.indexOfFirst { it.allTimeCompletedRidesCount.orZero() < it.requiredRidesCount.orZero() }

        // When incompleteMilestone is -1, it means user completed all the milestones.
        val active = if (incompleteMilestone == -1) Int.MAX_VALUE else incompleteMilestone

        // Int.MAX_VALUE keeps every index below active, so all milestones come out COMPLETED.
        // Example: required 5, 10, 20 with 7 completed gives COMPLETED, IN_PROGRESS, UPCOMING.
        return milestones.mapIndexed { index, milestone ->
            val state = when {
                index < active -> MilestoneState.COMPLETED
                index == active -> MilestoneState.IN_PROGRESS
                else -> MilestoneState.UPCOMING
            }
            MilestoneModel(
                rideCount = milestone.requiredRidesCount.orZero().toString(),
                milestoneState = state
            )
        }
    }

    /**
     * Maps [IncentivesResponse] into [CurrentPromotionModels] used across the promotions UI.
     *
     * - Sorts milestones by `requiredRidesCount`.
     * - Builds a [TargetMilestoneModel] from the first incomplete milestone.
     * - Maps each milestone to a [MilestoneModel] with its completion state.
     * - Converts each [IncentiveResponse] into [PromotionProgressModel].
     */
    fun mapProgress(dataModel: IncentivesResponse?): CurrentPromotionModels? {
        if (dataModel == null) return null

        // Both builders take the first incomplete milestone in list order, so this sort must come
        // first. Otherwise a larger milestone could be picked as the target. Null milestones stay
        // null and give a null target and an empty list.
        val milestones = dataModel.milestones?.sortedWith(RequiredRidesComparator())

        // Finds the first incomplete milestone and map it to target milestone data.
        val targetMilestone = buildCurrentMilestone(milestones)

        // Maps promotions.
        val promotions = mapPromotions(dataModel.promotions)

        // Maps milestones and check their completion state.
        val milestonesProgress = buildMilestones(milestones)

        return CurrentPromotionModels(
            targetMilestone = targetMilestone,
            eligiblePromotions = promotions,
            milestones = milestonesProgress
        )
    }

    private fun mapPromotions(promotions: List<IncentiveResponse>?): List<PromotionProgressModel> {
        // A null promotion list maps to an empty list. Each model keeps a link to its source
        // response in incentiveResponse.
        return promotions?.map { promotion ->
            promotionProgressMapper.toProgressModel(promotion).also {
                it.incentiveResponse = promotion
            }
        } ?: emptyList()
    }


    /**
     * Example: 3 gives "3 rides completed", with "3" passed to colorSubstring in the mine_shaft
     * color.
     */
    private fun formatRidesCompleted(completedRidesCount: Int): CharSequence {
        val countString = completedRidesCount.toString()
        val fullString = "$countString rides completed"
        val highlightColor = res.getColor(R.color.mine_shaft)
        return fullString.colorSubstring(highlightColor, countString)
    }

    /**
     * Finds the first milestone in the sorted list where a user has not completed the required rides.
     * This represents the current milestone the user is working towards.
     * The algorithm iterates through existing milestones and returns the first one where:
     * `completedRides < requiredRides`.
     *
     * @param milestones the sorted list of milestones in ascending order
     * @return the first incomplete milestone model, or null if the list is empty or the
     * user has completed all milestones.
     */
    fun buildCurrentMilestone(milestones: List<MilestoneResponse>?): TargetMilestoneModel? {
        if (milestones.isNullOrEmpty()) return null

        // Find the first incomplete milestone
        val incompleteMilestone = milestones.firstOrNull {
            // orZero treats a missing count as 0. A milestone with no required count therefore
            // never counts as incomplete, since 0 < 0 is false.
            it.allTimeCompletedRidesCount.orZero() < it.requiredRidesCount.orZero()
        }
        // Return null when all milestones are completed
            ?: return null

        // This is the all-time count, not the rides made since the previous milestone.
        val completedRides = incompleteMilestone.allTimeCompletedRidesCount.orZero()
        val title = res.getString(R.string.surprise_exclaim)
        val description = incompleteMilestone.terms?.description.orEmpty()
        val termsUrl = incompleteMilestone.terms?.url.orEmpty()
        // ridesRequired holds the required count, the goal the progress is measured
        // against, not the rides already done.
        return TargetMilestoneModel(
            promotionsBadgeModel = MilestoneModel(
                incompleteMilestone.requiredRidesCount.orZero().toString(),
                MilestoneState.IN_PROGRESS
            ),
            ridesCompleted = completedRides,
            ridesCompletedText = formatRidesCompleted(completedRides),
            ridesRequired = incompleteMilestone.requiredRidesCount.orZero(),
            bonusDescription = title,
            termsDescription = description,
            termsUrl = termsUrl
        )
    }

    /**
     * Comparator for sorting [MilestoneResponse] by [MilestoneResponse.requiredRidesCount] for lists.
     */
    class RequiredRidesComparator : Comparator<MilestoneResponse> {
        override fun compare(o1: MilestoneResponse, o2: MilestoneResponse): Int {
            // compareValues puts a null requiredRidesCount before any number, so such milestones
            // sort first.
            return compareValues(o1.requiredRidesCount, o2.requiredRidesCount)
        }
    }
}
