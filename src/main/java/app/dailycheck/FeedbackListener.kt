package app.dailycheck

import com.teltanix.driver.dailyCheck.model.SafetyCheckType

/**
 * listIndex lets the receiver locate the changed item in the adapter's list.
 */
interface FeedbackListener {
    /**
     * @param safetyCheckType The type of the feedback being modified
     * @param itemText The text that was input
     * @param listIndex The index of the list item
     */
    fun onFeedbackChanged(safetyCheckType: SafetyCheckType, itemText: String, listIndex: Int)
}
